/*
 * Builds a scrolling row of category tiles, 98 units high to match the tile's scaled height. Each
 * tile receives the model of its item's first entry. No listener is set, so tiles handle Enter
 * themselves.
 */
package com.tv.wellavex.ui.main.home.view.extra;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.tv.wellavex.common.view.baseView.BaseRowView;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;

public class HomeClassifyRowView extends BaseRowView<HomeAppRowVM.HomeAppItemDataVM> {


    public HomeClassifyRowView(Context context) {
        super(context);
        setRowHeight(98).setScrollEnabled(true).setAdapter(new ClassifyRowAdapter()).setSpacing(-28).applyLayout();
    }


    public class ClassifyRowAdapter extends RowAdapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Uses the parent's context rather than the row's.
            HomeClassifyItemView itemView = new HomeClassifyItemView(parent.getContext());
            return new ItemViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Because of the type check, a holder of any other view type is left unbound instead
            // of failing the cast.
            if (holder.itemView instanceof HomeClassifyItemView) {
                ((HomeClassifyItemView) holder.itemView).setEntity(items.get(position).getItemVMS().get(0).getModel());
            }
        }

    }

}
