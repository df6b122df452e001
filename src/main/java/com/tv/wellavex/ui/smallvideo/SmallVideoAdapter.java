/*
 * Supplies the rows of the full-screen short-video carousel. Each row is inflated from one layout
 * and its view tree is passed through ScreenAdapter. Its SmallVideoView then gets the shared
 * play-state listener and the item at its position. The list passed in is kept by reference, not
 * copied, so addVideos appends to the caller's own list and the caller sees the new size.
 */
package com.tv.wellavex.ui.smallvideo;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellavex.provider.dal.net.http.entity.mainshortvideo.SmallVideoItemEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.ui.smallvideo.view.SmallVideoView;
import com.tv.wellavex.utils.layout.ScreenAdapter;

import java.util.List;

public class SmallVideoAdapter extends RecyclerView.Adapter<SmallVideoAdapter.SmallVideoViewHolder> {

    public class SmallVideoViewHolder extends RecyclerView.ViewHolder {

        SmallVideoView videoView;

        SmallVideoViewHolder(View itemView) {
            super(itemView);
            videoView = itemView.findViewById(R.id.small_video_view);
        }
    }

    private List<SmallVideoItemEntity> videos;
    private SmallVideoView.PlayStateListener listener;

    public SmallVideoAdapter(List<SmallVideoItemEntity> videos) {
        this.videos = videos;
    }

    @Override
    public SmallVideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_small_fullscreen, parent, false);
        ScreenAdapter.scaleViewTree(view);
        return new SmallVideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SmallVideoViewHolder holder, int position) {
        SmallVideoView videoView = holder.videoView;
        // The listener is set on every bind because holders are recycled between positions; it is
        // null if setListener was not called before binding.
        videoView.setStateListener(listener);
        videoView.bind(videos.get(position));
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    public void setListener(SmallVideoView.PlayStateListener listener) {
        this.listener = listener;
    }

    public void addVideos(List<SmallVideoItemEntity> videos) {
        this.videos.addAll(videos);
        notifyDataSetChanged();
    }
}
