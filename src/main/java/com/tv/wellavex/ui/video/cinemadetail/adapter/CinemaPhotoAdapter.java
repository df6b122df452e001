/*
 * Feeds the header's photo strip by repeating the photo list LOOP times, so the strip can scroll
 * far in either direction. getItemCount multiplies the size, and bindViewHolder wraps the position
 * back with a modulo. The holder constructor reads the focus and click listeners only once, so
 * they must be set before the adapter creates holders. Each bound item view carries its photo
 * object as its tag, and those listeners read it from there.
 */
package com.tv.wellavex.ui.video.cinemadetail.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.wellavex.provider.bll.interactor.comb.cinemadetail.CinemaMoviePhotoComb;
import com.tv.wellavex.R;
import com.tv.wellavex.utils.image.ImageLoader;
import com.tv.wellavex.utils.layout.ScreenAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 剧照适配器
 */
public class CinemaPhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<CinemaMoviePhotoComb> photos = new ArrayList<>();
    private View.OnFocusChangeListener focusListener;
    private View.OnClickListener clickListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((PhotoViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public PhotoViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_detail_header_scroll_view, parent, false);
        ScreenAdapter.scaleViewTree(view);
        return new PhotoViewHolder(view);
    }

    public void bindViewHolder(PhotoViewHolder viewHolder, int position) {
        // Example: 4 photos give 400 rows, and position 203 shows photo 3. An empty list reports
        // zero rows, so this modulo is never reached.
        position = position % photos.size();
        CinemaMoviePhotoComb photoComb = photos.get(position);

        // 可以通过tag知道是那张剧照
        viewHolder.itemView.setTag(photoComb);
        // 设置蒙板为可见
        viewHolder.shadeView.setVisibility(View.VISIBLE);
        // The default drawable shows until the picture loads.
        ImageLoader.loadWithPlaceholder(photoComb.getPic(), viewHolder.imageView,R.drawable.ic_cinema_image_default);

        // The play icon is shown only for entries that are not plain pictures.
        viewHolder.playView.setVisibility(photoComb.isPic() ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return photos.size() * LOOP;
    }

    /**
     * Copies the entries into the adapter's own list. It sends no notification, so the caller
     * must.
     */
    public void setPhotos(List<CinemaMoviePhotoComb> photos) {
        this.photos.clear();
        this.photos.addAll(photos);
    }

    public void setFocusListener(View.OnFocusChangeListener onFocusListener) {
        this.focusListener = onFocusListener;
    }

    public class PhotoViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        public View shadeView;
        View playView;

        PhotoViewHolder(View itemView) {
            super(itemView);

            if (focusListener != null) {
                itemView.setOnFocusChangeListener(focusListener);
            }

            if (clickListener != null){
                itemView.setOnClickListener(clickListener);
            }

            shadeView = itemView.findViewById(R.id.item_image_shade);
            imageView = itemView.findViewById(R.id.item_image);
            playView = itemView.findViewById(R.id.item_play);
        }
    }

    /**
     * CinemaHeaderView selects the photo count times 50, which is the middle of this range.
     */
    private static final int LOOP = 100;

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
