/*
 * Lays out the short video home list as an optional top section, an optional classify row, one row
 * per extra entry, and a footer that appears only once the row count passes three. View types
 * follow position: 0 for top, 1 for classify, 2 for extra and 3 for footer. Each holder is bound
 * from whatever data the setters last stored. The setters only store data, so the caller has to
 * notify the adapter after changing it.
 */
package com.tv.wellavex.ui.main.shortvideo.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.wellavex.provider.bll.interactor.comb.mainshortvideo.MainShortVideoTopComb;
import com.wellavex.provider.dal.net.http.entity.mainshortvideo.ShortVideoClassifyInfoEntity;
import com.wellavex.provider.dal.net.http.entity.mainshortvideo.ShortVideoExtraDataEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.ui.main.shortvideo.view.ShortVideoClassifyView;
import com.tv.wellavex.ui.main.shortvideo.view.ShortVideoExtraAdapter;
import com.tv.wellavex.ui.main.shortvideo.view.ShortVideoTopView;
import com.tv.wellavex.utils.image.ImageBackgroundUtils;
import com.tv.wellavex.utils.layout.ScreenAdapter;

import java.util.List;

/**
 * 小视频首页adapter
 */
public class ShortVideoAdapter extends RecyclerView.Adapter {

    /**
     * This listener is handed to each top view when it is created, so it only takes effect for top
     * holders created after it is set.
     */
    private ShortVideoTopView.OnEnterFullScreenListener topListener;

    //top区域
    private MainShortVideoTopComb topComb;
    //截取的栏目信息
    private List<ShortVideoClassifyInfoEntity> classifyList;
    //附加内容
    private List<ShortVideoExtraDataEntity> extraList;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindShortVideoViewHolder((ShortVideoViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createShortVideoViewHolder(parent, viewType);
    }

    public void setTopListener(ShortVideoTopView.OnEnterFullScreenListener topListener) {
        this.topListener = topListener;
    }

    public ShortVideoViewHolder createShortVideoViewHolder(ViewGroup parent, int viewType) {
        //创建viewholder
        ShortVideoViewHolder holder;
        // Types match getItemViewType, and an unknown type yields a null holder.
        switch (viewType) {
            case 0:
                //top
                ShortVideoTopView shortVideoTopView = (ShortVideoTopView) LayoutInflater.from(parent.getContext()).inflate(R.layout.view_short_video_top, parent, false);
                // Scales the inflated top layout's view tree to the screen.
                ScreenAdapter.scaleViewTree(shortVideoTopView);
                shortVideoTopView.setFullScreenListener(topListener);
                holder = new ShortVideoViewHolder(shortVideoTopView);
                break;
            case 1:
                //分类选择
                ShortVideoClassifyView shortVideoClassifyView = new ShortVideoClassifyView(parent.getContext());
                holder = new ShortVideoViewHolder(shortVideoClassifyView);
                break;
            case 2:
                //extra
                ShortVideoExtraAdapter shortVideoExtraAdapter = new ShortVideoExtraAdapter(parent.getContext());
                holder = new ShortVideoViewHolder(shortVideoExtraAdapter);
                break;
            case 3:
                //footer
                ViewGroup footerRootVew = (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.view_common_footer, parent, false);
                ImageBackgroundUtils.setImageRes(((ImageView) footerRootVew.getChildAt(0)), R.drawable.main_short_video_extra_bottom);
                // The footer's image is the layout's first child; it gets the bottom drawable and
                // a fixed scaled size.
                ScreenAdapter.setScaledSize(footerRootVew.getChildAt(0), 318, 44);
                holder = new ShortVideoViewHolder(footerRootVew);
                break;
            default:
                holder = null;
                break;
        }
        return holder;
    }

    public void bindShortVideoViewHolder(ShortVideoViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 0:
                //绑定顶部数据
                ((ShortVideoTopView) holder.itemView).setData(topComb);
                break;
            case 1:
                //绑定全部分类数据
                ((ShortVideoClassifyView) holder.itemView).bindRow("", classifyList);
                break;
            // Extra rows start after the headers, so the list index is position minus
            // getHeaderCount(). With top and classify both set, position 2 maps to
            // extraList.get(0).
            case 2:
                //绑定分类
                ShortVideoExtraDataEntity extraDataEntity = extraList.get(position - getHeaderCount());
                ((ShortVideoExtraAdapter) holder.itemView).bindRow(extraDataEntity.getName(), extraDataEntity.getVlist());
                break;
            default:
                break;
        }
    }

    private int getHeaderCount() {
        // Counts one row for each header whose data is non-null, giving 0, 1 or 2.
        return (topComb == null ? 0 : 1) + (classifyList == null ? 0 : 1);
    }

    @Override
    public int getItemCount() {
        int count = getHeaderCount() + (extraList == null ? 0 : extraList.size());
        // Adds the footer only when there are more than three rows. For example, top, classify and
        // two extras make 4 rows, so the list has 5 items with the footer at position 4. Top,
        // classify and one extra make only 3 rows, so there is no footer.
        return count > 3 ? count + 1 : count;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the top section if present, otherwise classify if present. Position 1 is
        // classify only when a top section also exists. Every other case falls through to extra or
        // footer, so with no headers position 0 is an extra row.
        if (position == 0) {
            //判断top 和 全部分类
            if (topComb != null) {
                return 0;
            } else if (classifyList != null) {
                return 1;
            }
        } else if (position == 1) {
            if (topComb != null && classifyList != null) {
                return 1;
            }
        }
        // the footer only exists when getItemCount() added it
        return position == getItemCount() - 1 && getItemCount() > 3 ? 3 : 2;
    }

    public void setExtraList(List<ShortVideoExtraDataEntity> extraList) {
        this.extraList = extraList;
    }

    public void setTopComb(MainShortVideoTopComb topComb) {
        this.topComb = topComb;
    }

    public void setClassifyList(List<ShortVideoClassifyInfoEntity> classifyList) {
        this.classifyList = classifyList;
    }

    class ShortVideoViewHolder extends RecyclerView.ViewHolder {

        ShortVideoViewHolder(View itemView) {
            super(itemView);
        }
    }
}
