package com.tv.wellavex.ui.hotshowing.vm;

import android.support.annotation.NonNull;

import com.wellavex.provider.bll.vm.VM;
import com.wellavex.provider.dal.net.http.entity.hotshowing.HotShowingMovieEntity;

/**
 * ViewModel of one movie in the "more" list.
 */

public class HotShowingExtraVM extends VM<HotShowingMovieEntity> {
  public HotShowingExtraVM(@NonNull HotShowingMovieEntity item) {
    super(item);
  }
}
