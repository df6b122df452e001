/*
 * Shows payment entries in a RecyclerView, one row per PayEntity with an icon, category name,
 * price and an optional voucher line. The caller supplies the listener at construction and the
 * data through setEntities. Rows are inflated from item_welfare_pay_list and filled in
 * onBindViewHolder. Each row's holder restyles itself on focus and reports focus changes and
 * clicks to the listener with the row's adapter position, so the listener decides what focusing or
 * pressing a row means.
 */
package com.tv.wellavex.ui.welfare.pay.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.wellavex.provider.dal.net.http.entity.welfare.PayEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.baseView.KSImageView;
import com.tv.wellavex.common.view.baseView.KSRelativeLayout;
import com.tv.wellavex.common.view.baseView.KSTextView;
import com.tv.wellavex.common.view.baseView.KSView;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.ui.welfare.pay.PayContract;
import com.tv.wellavex.utils.AppResUtils;
import com.tv.wellavex.utils.DrawableUtils;
import com.tv.wellavex.utils.image.ImageBackgroundUtils;
import com.tv.wellavex.utils.image.ImageLoader;
import com.tv.wellavex.utils.layout.ScreenAdapter;

import java.util.List;

public class PayListAdater extends RecyclerView.Adapter<PayListAdater.PayListViewHolder>{

    /**
     * Used to inflate rows, and by the inner holder to build the focus stroke drawable.
     */
    private Context context;
    private List<PayEntity> entities;
    private PayContract.PayCountdownListener listener;
    public PayListAdater(Context context, PayContract.PayCountdownListener listener){
        this.context=context;
        this.listener=listener;
    }

    /**
     * Only replaces the reference and does not notify the RecyclerView, so the caller must request
     * a refresh after calling this. A null list shows zero rows.
     */
    public void setEntities(List<PayEntity> entities){
        this.entities=entities;
    }



    @Override
    public PayListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_welfare_pay_list,parent,false);
        return new PayListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PayListViewHolder holder, int position) {
        // Runs only for positions below getItemCount, which is 0 while entities is null, so this
        // get is reached only once a list is set.
        PayEntity entity=entities.get(position);
        ImageLoader.loadWithPlaceholder(entity.getIcon(), holder.itemPayListPicIv,R.drawable.icon_welfare_app_icon_default);
        holder.itemPayListNameTv.setText(entity.getCatename());
        holder.itemPayListPriceTv.setText(formatPrice(entity.getOrigin_price()));
        // The discount line is shown only when the entity has a voucher object with a non-null
        // amount. Both other branches hide it explicitly, because a recycled holder may still show
        // the line from an earlier row.
        if(entity.getUservouchers()!=null){//代金券不为空
            if(entity.getUservouchers().getAmount()!=null){
                holder.itemPayListPriceDiscountTv.setVisibility(View.VISIBLE);
                holder.itemPayListPriceDiscountTv.setText("代金券可抵扣"+entity.getUservouchers().getAmount()+"元");
            }else {
                holder.itemPayListPriceDiscountTv.setVisibility(View.GONE);
            }
        }else {
            holder.itemPayListPriceDiscountTv.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return entities!=null?entities.size():0;
    }


    /**
     * Non-static so it can reach the adapter's context and listener.
     */
    class PayListViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.item_pay_list_focus_view)
        KSView itemPayListFocusView;
        @BindView(R.id.item_Pay_list_pic_iv)
        KSImageView itemPayListPicIv;
        @BindView(R.id.item_pay_list_name_tv)
        TextView itemPayListNameTv;
        @BindView(R.id.item_pay_list_price_tv)
        KSTextView itemPayListPriceTv;
        @BindView(R.id.item_pay_list_price_discount_tv)
        KSTextView itemPayListPriceDiscountTv;
        @BindView(R.id.item_pay_list_item_rl)
        KSRelativeLayout itemPayListItemRl;
        @BindView(R.id.item_pay_list_arrow_iv)
        KSImageView itemPayListArrowIv;
        @BindView(R.id.item_pay_list_root_rl)
        KSRelativeLayout itemPayListRootRl;
        /**
         * Built once per holder and reused on every focus gain rather than creating a new gradient
         * each time.
         */
        private final Drawable focusBackground;

        public PayListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            ScreenAdapter.scaleViewTree(itemPayListNameTv);
            // The stroke frame is set on the focus view once here; onFocusChanged only toggles
            // that view's visibility.
            ImageBackgroundUtils.setBackground(itemPayListFocusView,
                    DrawableUtils.createDefaultRectStrokeLayer(context));
            focusBackground = DrawableUtils.createGradientCorner(0,
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    new int[]{Color.parseColor("#9963FF"), Color.parseColor("#88CDFF")});
        }

        @OnFocusChange(R.id.item_pay_list_root_rl)
        public void onFocusChanged(View view, boolean hasFocus) {
            // The listener hears about both gaining and losing focus, before the row restyles.
            // getAdapterPosition gives RecyclerView.NO_POSITION (-1) if the row is no longer in
            // the adapter.
            if (null != listener) {
                listener.onFinished(hasFocus, getAdapterPosition());
            }
            // Gain and loss mirror each other: gradient versus translucent_white_70 background,
            // focus frame and arrow shown versus gone, and scale up versus down by the same 1.03
            // factor. A row that loses focus therefore returns to its unfocused look.
            if (hasFocus) {
                ImageBackgroundUtils.setBackground(itemPayListItemRl,
                        focusBackground);
                itemPayListFocusView.setVisibility(View.VISIBLE);
                FocusAnimator.scaleUp(itemPayListItemRl, 1.03f);
                itemPayListArrowIv.setVisibility(View.VISIBLE);
            } else {
                itemPayListItemRl.setBackgroundColor(AppResUtils.getColorRes(R.color.translucent_white_70));
                itemPayListFocusView.setVisibility(View.GONE);
                FocusAnimator.scaleDown(itemPayListItemRl, 1.03f);
                itemPayListArrowIv.setVisibility(View.GONE);
            }
        }

        @OnClick(R.id.item_pay_list_root_rl)
        public void onClick(View view) {
            if (null != listener) {
                // A click only forwards the position; nothing in the row changes.
                listener.onTick(getAdapterPosition());
            }
        }
    }

    /**
     * Appends 元 and sets every character except that last one to a pixel size of 48 scaled by
     * ScreenAdapter. For "30" the text is "30元" and the span covers indexes 0 to 2, which is "30".
     * A null price becomes "null元".
     */
    private SpannableString formatPrice(String price){

        SpannableString spannableString=new SpannableString(price+"元");
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan((int) ScreenAdapter.scaleFloat(48));
        spannableString.setSpan(sizeSpan, 0, spannableString.length()-1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }
}
