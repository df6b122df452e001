/*
 * Shows a logo in its inflated base layout and, on first user visibility, moves a separately
 * created HomeVideoScrollView into that layout. The video view outlives the fragment's views.
 * createVideoView must run first, and onDestroyView empties and drops the root. Visibility changes
 * are forwarded to the video view as its loading state, and hide events as a refocus.
 */
package com.tv.wellavex.ui.main.video;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tv.wellavex.R;
import com.tv.wellavex.common.view.leanback.googlebase.VerticalGridView;
import com.tv.wellavex.ui.main.fragment.BaseFragment;
import com.tv.wellavex.ui.main.video.view.HomeVideoScrollView;
import com.tv.wellavex.utils.layout.ScreenAdapter;

public class VideoFragment extends BaseFragment {

    private ViewGroup rootLayout;

    private HomeVideoScrollView videoView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Not attached here, because the fragment machinery attaches the returned view itself.
        rootLayout = (ViewGroup) inflater.inflate(R.layout.fragment_base_layout, container, false);
        View logo = rootLayout.findViewById(R.id.fragment_main_base_logo);
        logo.setVisibility(View.VISIBLE);
        ScreenAdapter.scaleViewTree(logo);
        return rootLayout;
    }

    @Override
    public void onDestroyView() {
        // Removing the children frees the video view, so a later onFirstUserVisible can attach it
        // to a new root.
        rootLayout.removeAllViews();
        // A null root makes onFirstUserVisible skip adding the video view once the views are gone.
        rootLayout = null;
        super.onDestroyView();
    }

    /**
     * Detaches the video view from any previous parent and attaches it to the root layout.
     */
    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();

        // videoView is used without a check, so createVideoView must have run. The old parent
        // loses all its children, not only the video view.
        if (videoView.getParent() != null) {
            ((ViewGroup) videoView.getParent()).removeAllViews();
        }

        if (rootLayout != null) {
            rootLayout.addView(videoView);
        }
    }

    public void createVideoView(Context context) {
        videoView = new HomeVideoScrollView(context);
    }

    public void onRetry() {
        if (videoView != null) {
            videoView.focusCurrent();
        }
    }

    public void setVideoVisible(boolean visible) {
        if (videoView != null) {
            videoView.setLoading(visible);
        }
    }

    @Override
    public void onViewHidden() {
        onRetry();
    }

    @Override
    public void setUserVisible(boolean visible) {
        setVideoVisible(visible);
    }

    @Override
    public VerticalGridView getGridView() {
        // This fragment has no grid, so callers must accept null.
        return null;
    }

    @Override
    public String getFragmentTag() {
        return "video";
    }
}
