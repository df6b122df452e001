/*
 * Shows one star card, with a header image, a name and a focus overlay, and opens the card's item
 * when it is entered. bindData takes the first item model from the row data and picks the focus
 * drawable from the channel id, so setChannelId must be called before bindData. Focus changes are
 * routed through focusCallback, which is this view itself, to scale the card and show or hide the
 * overlay. The directional keys go to ViewFocusHelper, and onEnter reports a click and then jumps
 * to the item.
 */
package com.tv.wellavex.ui.main.home.star;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellavex.provider.dal.net.http.entity.home.HomeItemEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.api.StatisticsApi;
import com.tv.wellavex.common.view.baseView.BaseKeyLayout;
import com.tv.wellavex.common.view.baseView.KSFocusBaseView;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.ui.main.home.vm.HomeAppItemVM;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;
import com.tv.wellavex.utils.JumpHelper;
import com.tv.wellavex.utils.ViewFocusHelper;
import com.tv.wellavex.utils.image.ImageBackgroundUtils;
import com.tv.wellavex.utils.image.ImageLoader;
import com.tv.wellavex.utils.layout.ScreenAdapter;

public class StarAlbumView extends KSFocusBaseView implements BaseKeyLayout.FocusCallback {

    private TextView nameText;
    private View focusImage;
    private ImageView headerImage;

    private HomeItemEntity item;
    private String channelId;
    private String rowId;
    private int position = -1;

    public StarAlbumView(Context context) {
        super(context);
        initViews();
    }

    @SuppressLint("WrongViewCast")
    public void initViews() {
        ScreenAdapter.scaleViewTree(inflateLayout(R.layout.item_child_star_album_view));
        // Fixes the card at 292x334 scaled units, which matches the row height used by
        // StarAlbumAdapter.
        ScreenAdapter.setScaledSize(this, 292, 334);

        focusImage = findViewById(R.id.child_star_img_focus);
        headerImage = findViewById(R.id.iv_child_actors_header);
        nameText = findViewById(R.id.tv_child_name);
        // Registers this view as its own focus callback, so onFocusChange below calls into
        // initListeners and onFocusLost.
        setFocusCallback(this);

        nameText.setEllipsize(TextUtils.TruncateAt.END);
    }

    public void bindData(HomeAppRowVM.HomeAppItemDataVM data) {
        // Only the first item VM is used, so the list must be non-empty, or get(0) throws.
        item = ((HomeAppItemVM) data.getItemVMS().get(0)).getModel();
        rowId = data.getRowId();
        nameText.setText(item.getTitle());
        ImageLoader.loadWithPlaceholder(item.getPic(), headerImage, R.drawable.child_actors_header_default);

        // A null channel id gets the common drawable; a non-null one must be numeric, and "8"
        // selects the child star focus drawable.
        if (channelId != null && Integer.parseInt(channelId) == 8) {
            ImageBackgroundUtils.setBackgroundRes(focusImage, R.drawable.icon_child_star_focus);
        } else {
            ImageBackgroundUtils.setBackgroundRes(focusImage, R.drawable.icon_common_star_focus);
        }
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    @Override
    public void initListeners() {
        // Called on focus gain despite its name: it scales the card to 1.08 and shows the overlay,
        // and onFocusLost reverses both.
        FocusAnimator.animateFocusIn(this, 1.08f);
        focusImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFocusLost() {
        FocusAnimator.animateFocusOut(this, 1.08f);
        focusImage.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (focusCallback != null) {
            if (hasFocus) {
                focusCallback.initListeners();
            } else {
                focusCallback.onFocusLost();
            }
        }
    }

    @Override
    public boolean onEnter() {
        // The click is reported before the jump; item is set only by bindData, so entering an
        // unbound card would hit a null item.
        StatisticsApi.reportNavClick(channelId, rowId, item.getIxId(), this);
        JumpHelper.getInstance().jumpToHomeItem(item, getContext());
        return true;
    }

    @Override
    public boolean onLeft() {
        return ViewFocusHelper.moveToPrevious(this);
    }

    @Override
    public boolean onRight() {
        return ViewFocusHelper.moveToNextAtIndex(this, 1);
    }

    @Override
    public boolean onDown() {
        return ViewFocusHelper.clickIfAtEdgeIndex(this, 1);
    }
}
