/*
 * One titled row of VIP cards inside an outer list. VipCardListAdapter creates the row and calls
 * bind with a VipCardListEntity, whose mark, card type id and items fill the title and the inner
 * horizontal card list. The inner CardAdapter inflates one focusable card per VipCardEntity and
 * loads its image. Clicking a card opens WelfarePayActivity with the card's position and the row's
 * type id, or shows the login dialog when the stored login flag is false. The inner list's key
 * events reach onInterceptKeyEvent, which handles D-pad moves at the row's edges.
 */
package com.tv.wellavex.ui.welfare.vipcardlist.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellavex.provider.dal.net.http.entity.welfare.VipCardEntity;
import com.wellavex.provider.dal.net.http.entity.welfare.VipCardListEntity;
import com.wellavex.provider.dal.prefs.SpUtil;
import com.wellavex.provider.dal.util.collection.CollectionUtils;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.leanback.common.DalsariaHorizontalRecyclerView;
import com.tv.wellavex.common.view.leanback.common.DalsariaRecyclerView;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.common.view.leanback.googlebase.GridViewBase;
import com.tv.wellavex.ui.login.NewLoginDialog;
import com.tv.wellavex.ui.welfare.pay.WelfarePayActivity;
import com.tv.wellavex.utils.DrawableUtils;
import com.tv.wellavex.utils.ViewFocusHelper;
import com.tv.wellavex.utils.image.ImageBackgroundUtils;
import com.tv.wellavex.utils.image.ImageLoader;
import com.tv.wellavex.utils.layout.ScreenAdapter;

import java.util.List;

public class VipCardListView extends LinearLayout implements GridViewBase.OnKeyInterceptListener {

    private TextView titleView;

    private DalsariaHorizontalRecyclerView recyclerView;

    private CardAdapter cardAdapter;

    public VipCardListView(Context context) {
        super(context);
        initView();
    }

    public void initView() {
        setOrientation(VERTICAL);
        setClipChildren(false);
        setFocusable(false);
        ScreenAdapter.setScaledMargins(this, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 44, 56);
        // Inflating with attachToRoot true returns this layout itself, so the lookups below search
        // the children just added to it.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_welfare_vip_card_list, this, true);
        titleView = view.findViewById(R.id.item_welfare_vip_card_list_title_tv);
        ScreenAdapter.scaleViewTree(titleView);
        recyclerView = view.findViewById(R.id.item_welfare_vip_card_list_recyclerview);
        // The card strip is given a fixed height of 308 units before screen scaling.
        ScreenAdapter.setScaledMargins(recyclerView, LayoutParams.MATCH_PARENT, 308, 0, 40);
        recyclerView.addItemDecoration(new LastItemSpaceDecoration(this));
        // This view becomes the inner list's key interceptor, so onInterceptKeyEvent sees its key
        // events; returning true there consumes the key.
        recyclerView.setOnKeyInterceptListener(this);
        cardAdapter = new CardAdapter();
        recyclerView.setAdapter(cardAdapter);
    }

    @Override
    public boolean onInterceptKeyEvent(KeyEvent event) {
        if (recyclerView == null) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // Index of the selected card in this row, compared below with the row's first and last
            // index.
            int position = recyclerView.getSelectedPosition();
            switch (event.getKeyCode()) {
                // On the last row of the enclosing DalsariaRecyclerView, down shakes the selected
                // card instead of moving focus. This applies only when that list is the direct
                // parent.
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    ViewParent parent = getParent();
                    if (parent instanceof DalsariaRecyclerView) {
                        DalsariaRecyclerView recycler = (DalsariaRecyclerView) parent;
                        if (recycler.getSelectedPosition() == recycler.getAdapter().getItemCount() - 1) {
                            FocusAnimator.shake(recyclerView.getLayoutManager().findViewByPosition(position));
                            return true;
                        }
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    // At the first card, left hands focus to the view ViewFocusHelper chooses as
                    // previous and consumes the key.
                    if (position == 0) {
                        ViewFocusHelper.moveToPrevious(recyclerView.getLayoutManager().findViewByPosition(position));
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    // Mirrors the left case at the last card; for a row of 5 cards this matches
                    // position 4, and focus goes to the view ViewFocusHelper chooses as next.
                    if (position == recyclerView.getAdapter().getItemCount() - 1) {
                        ViewFocusHelper.moveToNext(recyclerView.getLayoutManager().findViewByPosition(position));
                        return true;
                    }
                    break;
            }
        }
        // Key-up events and every case not consumed above return false, leaving the event to the
        // list's own handling.
        return false;
    }

    /**
     * The type id is stored before the cards so every card click in this row carries it. The inner
     * list is told of the new cards, since the outer list may recycle this row for another entity.
     */
    public void bind(VipCardListEntity entity) {
        titleView.setText(entity.getMark());
        cardAdapter.setCardTypeId(entity.getCardtypeid());
        cardAdapter.setCards(entity.getItems());
        cardAdapter.notifyDataSetChanged();
    }

    /**
     * Holds one row's cards. bind replaces cards and cardTypeId together, and the view holders
     * read both at click time, so a click always uses the row's current data.
     */
    public class CardAdapter extends RecyclerView.Adapter<CardAdapter.CardItemViewHolder> {
        private List<VipCardEntity> cards;
        private String cardTypeId;

        @Override
        public CardItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createCardViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(CardItemViewHolder holder, int position) {
            bindCardViewHolder(holder, position);
        }

        public CardItemViewHolder createCardViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_welfare_vip_card_item, parent, false);
            return new CardItemViewHolder(view);
        }

        public void bindCardViewHolder(CardItemViewHolder holder, int position) {
            // Only positions below getItemCount reach this lookup, so a null or empty cards list
            // is never indexed.
            VipCardEntity entity = cards.get(position);
            if (entity != null) {
                // A null entity leaves the image the recycled holder last showed; for a non-null
                // one the default drawable stands in while loading.
                ImageLoader.loadWithPlaceholder(entity.getImg(), holder.bgImage, R.drawable.icon_welfare_vip_card_list_default);
            }
        }

        @Override
        public int getItemCount() {
            return CollectionUtils.isEmpty(cards) ? 0 : cards.size();
        }

        public void setCards(List<VipCardEntity> cards) {
            this.cards = cards;
        }

        public void setCardTypeId(String cardTypeId) {
            this.cardTypeId = cardTypeId;
        }

        public class CardItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnFocusChangeListener {

            private final ImageView bgImage;
            private final View focusView;

            public CardItemViewHolder(View itemView) {
                super(itemView);
                // Cards are focusable so D-pad selection lands on them; the focus listener then
                // scales the card and toggles its stroke overlay.
                itemView.setFocusable(true);
                itemView.setOnFocusChangeListener(this);
                itemView.setOnClickListener(this);
                bgImage = itemView.findViewById(R.id.view_welfare_vip_card_item_bg_iv);
                // The default image is set at creation so a new card shows it before any bind
                // loads a real picture.
                ImageBackgroundUtils.setImageRes(bgImage, R.drawable.icon_welfare_vip_card_list_default);
                focusView = itemView.findViewById(R.id.view_welfare_vip_card_item_focus);
                focusView.setBackgroundDrawable(DrawableUtils.createDefaultRectStrokeLayer(getContext()));
            }

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    FocusAnimator.scaleUp(v);
                    focusView.setVisibility(VISIBLE);
                } else {
                    focusView.setVisibility(INVISIBLE);
                    FocusAnimator.scaleDown(v);
                }
            }

            @Override
            public void onClick(View v) {
                // The login flag is read from preferences on each click, so a login finished
                // elsewhere takes effect without rebinding the row.
                if (!SpUtil.getBoolean(SpUtil.SpKey.IS_LOGIN, false)) {
                    NewLoginDialog loginDialog = new NewLoginDialog(getContext());
                    loginDialog.show();
                    return;
                }
                // The adapter position is what WelfarePayActivity receives as the card index,
                // together with the row's type id.
                int position = getAdapterPosition();
                VipCardEntity entity = cards.get(position);
                WelfarePayActivity.start(getContext(), position, cardTypeId);
            }
        }
    }

}
