/*
 * Serializable bundle of what one hot-showing section needs: three titles plus lists of top-movie,
 * player and extra view models. It only stores references through plain getters and setters, with
 * no checks. Any field stays null until it is set, and callers share the list objects they pass
 * in.
 */
package com.tv.wellavex.ui.hotshowing.vm;

import java.io.Serializable;
import java.util.List;

/**
 * 热点ViewModel包裹类
 */

public class HotShowingVMComb implements Serializable {
  private String title;
  private String playerTitle;
  private String moreTitle;
  private List<HotShowingTopVM> topVMList;
  private List<HotShowingPlayerVM> playerVMList;
  private List<HotShowingExtraVM> extraVMList;

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getPlayerTitle() {
    return playerTitle;
  }

  public void setPlayerTitle(String playerTitle) {
    this.playerTitle = playerTitle;
  }

  public String getMoreTitle() {
    return moreTitle;
  }

  public void setMoreTitle(String moreTitle) {
    this.moreTitle = moreTitle;
  }

  public List<HotShowingTopVM> getTopVMList() {
    return topVMList;
  }

  public void setTopVMList(List<HotShowingTopVM> topVMList) {
    this.topVMList = topVMList;
  }

  public List<HotShowingPlayerVM> getPlayerVMList() {
    return playerVMList;
  }

  public void setPlayerVMList(List<HotShowingPlayerVM> playerVMList) {
    this.playerVMList = playerVMList;
  }

  /**
   * These accessors are named getExtraList and setExtraList, but they read and write extraVMList.
   */
  public List<HotShowingExtraVM> getExtraList() {
    return extraVMList;
  }

  public void setExtraList(List<HotShowingExtraVM> extraVMList) {
    this.extraVMList = extraVMList;
  }

  /**
   * Each list prints through its elements' own toString, and unset fields print as null.
   */
  @Override
  public String toString() {
    return "HotShowingVMComb{" +
        "title='" + title + '\'' +
        ", playerTitle='" + playerTitle + '\'' +
        ", moreTitle='" + moreTitle + '\'' +
        ", topVMList=" + topVMList +
        ", playerVMList=" + playerVMList +
        ", extraVMList=" + extraVMList +
        '}';
  }
}
