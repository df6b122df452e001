/*
 * Wraps a hot-showing movie entity and decides once, in the constructor, whether it has two extra
 * pictures. The flag is true only when both pic2 and pic3 are non-empty, so one missing picture
 * leaves it false, and setInstalled overwrites that same flag.
 */
package com.tv.wellavex.ui.hotshowing.vm;

import android.support.annotation.NonNull;

import com.wellavex.provider.bll.vm.VM;
import com.wellavex.provider.dal.util.StringUtils;
import com.wellavex.provider.dal.net.http.entity.hotshowing.HotShowingMovieEntity;

/**
 * ViewModel
 */

public class HotShowingTopVM extends VM<HotShowingMovieEntity> {
  private boolean isTwoPic;
  public HotShowingTopVM(@NonNull HotShowingMovieEntity item) {
    super(item);
    isTwoPic=!StringUtils.isEmpty(item.getPic2()) && !StringUtils.isEmpty(item.getPic3());
  }
  public boolean isTwoPic(){
    return isTwoPic;
  }

  public void setInstalled(boolean isTwoPic) {
    this.isTwoPic = isTwoPic;
  }
}
