/*
 * Fills the card's four bound fields from the inflated layout, each lookup failing if the id is
 * missing or has another type; unbind nulls them again.
 */
package com.tv.wellavex.ui.search.newsearch.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tv.wellavex.R;
import com.tv.wellavex.common.view.VideoItemTitleView;
import com.tv.wellavex.common.view.baseView.KSImageView;
import com.tv.wellavex.common.view.baseView.KSRelativeLayout;

public class NewSearchResultVideoView_ViewBinding implements Unbinder {
  private NewSearchResultVideoView target;

  /**
   * Created by ButterKnife.bind(this, this) in NewSearchResultVideoView.initView, after the layout
   * has been inflated into the card.
   */
  @UiThread
  public NewSearchResultVideoView_ViewBinding(NewSearchResultVideoView target, View source) {
    this.target = target;

    target.videoViewRootRl = Utils.findRequiredViewAsType(source, R.id.new_search_result_video_view_root_rl, "field 'videoViewRootRl'", KSRelativeLayout.class);
    target.videoViewIv = Utils.findRequiredViewAsType(source, R.id.new_search_result_video_view_iv, "field 'videoViewIv'", KSImageView.class);
    target.hotTagIv = Utils.findRequiredViewAsType(source, R.id.new_search_result_hot_tag_iv, "field 'hotTagIv'", KSImageView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.new_search_result_title_view, "field 'titleView'", VideoItemTitleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewSearchResultVideoView target = this.target;
    // Releases the binding once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoViewRootRl = null;
    target.videoViewIv = null;
    target.hotTagIv = null;
    target.titleView = null;
  }
}
