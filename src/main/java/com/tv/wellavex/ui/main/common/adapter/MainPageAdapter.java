/*
 * Adapter for a main page built from a MainPageCommonData: its top rows are placed first and its
 * extra rows after them. It has no leading items and no custom holders, so every position maps
 * straight to a row index and the base class does all view creation and binding. Later data
 * arrives through setTopData and setExtraData, which add rows and redraw the list.
 */
package com.tv.wellavex.ui.main.common.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.dalsaria.xlog.XLog;
import com.wellavex.provider.dal.util.collection.CollectionUtils;
import com.tv.wellavex.ui.main.common.model.MainPageCommonData;

public class MainPageAdapter extends BaseHomeRowAdapter{
    public static final String TAG = "b";
    private MainPageCommonData pageData;
    private final int sentinelIndex = -2;
    private final int startIndex = 0;



    public MainPageAdapter(MainPageCommonData pageData,String pageId) {
        super(pageId);
        this.pageData = pageData;
        // A null pageData leaves rows null, so the list shows only the footer.
        if (this.pageData != null) {
            if (!CollectionUtils.isEmpty(this.pageData.getHomeNewTopData())) {
                XLog.debug(TAG,"topData:"+this.pageData.getHomeNewTopData().size());
            }
            if (!CollectionUtils.isEmpty(this.pageData.getHomeExtraData())) {
                XLog.debug(TAG,"extraData:"+this.pageData.getHomeExtraData().size());
            }

            // Top data is added first. If it is non-empty, its own list becomes rows and the extra
            // rows are then appended into that same list.
            addRows(this.pageData.getHomeNewTopData(),true);
            addRows(this.pageData.getHomeExtraData(),false);
        }
    }




    public void setExtraData(MainPageCommonData pageData) {
        if(pageData == null) return;
        this.pageData = pageData;
        XLog.debug(TAG,"setExtraData开始去赋值！");
        XLog.debug(TAG,"setExtraData size:"+this.pageData.getHomeExtraData().size());
        addRows(this.pageData.getHomeExtraData(),false);
        XLog.debug(TAG,"setExtraData结束去赋值！");
        notifyDataSetChanged();
    }

    public void setTopData(MainPageCommonData pageData) {
        if(pageData == null) return;
        this.pageData = pageData;
        XLog.debug(TAG,"setTopData开始去赋值topData！");
        XLog.debug(TAG,"setTopData size:"+this.pageData.getHomeNewTopData().size());
        // Top rows go in front of every row already present, and, as in setExtraData, the whole
        // list is redrawn with notifyDataSetChanged.
        addRows(this.pageData.getHomeNewTopData(),true);
        XLog.debug(TAG,"setTopData结束去赋值topData！");
        notifyDataSetChanged();
    }


    @Override
    protected int getLeadingCount() {
        return 0;
    }

    @Override
    protected RecyclerView.ViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected boolean bindCustomViewHolder(RecyclerView.ViewHolder holder, int position) {
        return false;
    }


}
