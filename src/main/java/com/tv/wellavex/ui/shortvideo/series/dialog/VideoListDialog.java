/*
 * Shows a side dialog with two tabs: a menu tab with the entry list in a RecyclerView and a decode
 * tab with three decode mode choices. Focus on or a click of a tab header swaps the visible panel
 * and updates both headers' states. A click or Enter on a mode marks it selected and reports the
 * mode number to VideoListListener. Focus changes inside the list come from DecodeModeAdapter and
 * are passed on as onDecodeChanged. dismiss resets the dialog to the menu tab so the next show
 * starts there.
 */
package com.tv.wellavex.ui.shortvideo.series.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.KeyboardShortcutGroup;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.wellavex.provider.dal.net.http.entity.mainshortvideo.ShortVideoTopItemEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.ShortVideoSubscribeNavView;
import com.tv.wellavex.common.view.leanback.common.DalsariaRecyclerView;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.utils.AppConfigUtils;
import com.tv.wellavex.utils.layout.ScreenAdapter;
import com.tv.wellavex.utils.layout.SizeConverter;

import java.util.List;

public class VideoListDialog extends Dialog implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener, DecodeModeAdapter.ItemActionListener {

    private List<ShortVideoTopItemEntity> entries;
    private DalsariaRecyclerView recyclerView;
    private View softDecodeView;
    private View dxvaDecodeView;
    private View exoDecodeView;
    /**
     * Package-visible because KeyEventInterceptor moves focus to it.
     */
    ShortVideoSubscribeNavView menuNavView;
    private ShortVideoSubscribeNavView decodeNavView;
    private ViewGroup decodeList;

    public VideoListDialog(@NonNull Context context, List<ShortVideoTopItemEntity> entries) {
        super(context, R.style.VideoListDialog);
        this.entries = entries;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.START);
            window.setWindowAnimations(R.style.VideoListDialogAnim);
        }

        setContentView(R.layout.dialog_video_list);
        initViews();
    }

    private void initViews() {
        recyclerView = findViewById(R.id.dialog_video_list_recycler_view);
        ScreenAdapter.scaleViewTree((View) recyclerView.getParent());
        recyclerView.setTopOffset(SizeConverter.toWidthPx(-50));
        DecodeModeAdapter adapter = new DecodeModeAdapter(entries);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemSpacing(150);

        menuNavView = findViewById(R.id.dialog_video_menu_list);
        decodeNavView = findViewById(R.id.dialog_video_decode_mode);
        menuNavView.setClickable(true);
        decodeNavView.setClickable(true);
        menuNavView.setOnClickListener(this);
        decodeNavView.setOnClickListener(this);
        softDecodeView = findViewById(R.id.dialog_video_decode_mode_soft);
        dxvaDecodeView = findViewById(R.id.dialog_video_decode_mode_DXVA);
        exoDecodeView = findViewById(R.id.dialog_video_decode_mode_exo);
        decodeList = findViewById(R.id.dialog_video_decode_mode_list);

        menuNavView.setOnFocusChangeListener(this);
        decodeNavView.setOnFocusChangeListener(this);
        softDecodeView.setOnFocusChangeListener(this);
        dxvaDecodeView.setOnFocusChangeListener(this);
        exoDecodeView.setOnFocusChangeListener(this);

        softDecodeView.setOnKeyListener(this);
        dxvaDecodeView.setOnKeyListener(this);
        exoDecodeView.setOnKeyListener(this);
        softDecodeView.setOnClickListener(this);
        dxvaDecodeView.setOnClickListener(this);
        exoDecodeView.setOnClickListener(this);

        // Starts on the menu tab, with the menu header selected in its move state and the list
        // visible, matching what dismiss restores.
        menuNavView.setSelected(true);
        menuNavView.setStateMove();

        // Marks the option for the stored play mode; a value other than 1, 2 or 3 leaves all three
        // unselected.
        selectDecodeMode(AppConfigUtils.getPlayMode());

        // Lets a Left press inside the list jump back to the menu tab header.
        recyclerView.setChildFocusListener(new KeyEventInterceptor(this));
    }

    @Override
    public void dismiss() {
        // Restores the menu tab before closing, since the same dialog may be shown again with the
        // decode panel left open.
        decodeList.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        // Focus goes back to the list before the dialog closes.
        recyclerView.requestFocus();
        menuNavView.setSelected(true);
        decodeNavView.setSelected(false);
        menuNavView.setStateMove();
        decodeNavView.setStateNormal();
        super.dismiss();
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Menu closes the dialog, and the key still goes to the base class afterwards.
        if (event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
            dismiss();
        }
        return super.onKeyDown(keyCode, event);
    }

    private VideoListListener listener;
    public void setListener(VideoListListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDecodeChanged(boolean isFocused, int position) {
        if (listener != null) {
            listener.onDecodeChanged(isFocused, position);
        }
    }

    public void scrollTo(int position) {
        recyclerView.scrollToItem(position);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // Every view registered here, headers and mode rows alike, gets the focus animation.
            FocusAnimator.focusIn(v);
        } else {
            FocusAnimator.focusOut(v);
        }

        int id = v.getId();
        // Focusing a header switches panels at once, so moving onto the decode header with the
        // remote shows the modes without a click. Losing focus leaves the header in its move
        // state. The other header is set to normal only when a header gains focus.
        if (id == R.id.dialog_video_menu_list) {
            if (hasFocus) {
                menuNavView.setStateFocus();
                decodeNavView.setStateNormal();
            } else {
                menuNavView.setStateMove();
            }
            // The panel is switched whether focus was gained or lost, so moving from the menu
            // header into the list keeps the list showing.
            decodeList.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            menuNavView.setSelected(true);
            decodeNavView.setSelected(false);
        } else if (id == R.id.dialog_video_decode_mode) {
            if (hasFocus) {
                decodeNavView.setStateFocus();
                menuNavView.setStateNormal();
            } else {
                decodeNavView.setStateMove();
            }
            // The decode panel stays visible after focus leaves this header for one of the mode
            // rows.
            decodeList.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            menuNavView.setSelected(false);
            decodeNavView.setSelected(true);
        } else if (id == R.id.dialog_video_decode_mode_soft
                || id == R.id.dialog_video_decode_mode_DXVA
                || id == R.id.dialog_video_decode_mode_exo) {
            // Mode rows show focus through the selected state of their background child. This is
            // separate from the row's own selected state, which marks the chosen mode.
            v.findViewById(R.id.video_list_dialog_item_decode_bg).setSelected(hasFocus);
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Registered only on the three mode rows, so Enter or center there selects the mode and
        // consumes the key.
        if (event.getAction() == KeyEvent.ACTION_DOWN && (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER)) {
            handleItemClick(v.getId());
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        handleItemClick(id);
    }

    /**
     * Clicks, and Enter from onKey, arrive here with the view id. Mode rows map soft to 2, DXVA to
     * 1 and exo to 3; each marks its row and reports its number. Header ids switch panels the same
     * way focus does.
     */
    private void handleItemClick(int id) {
        if (id == R.id.dialog_video_decode_mode_soft) {
            selectDecodeMode(2);
            if (listener != null) {
                listener.onDecodeModeSelected(2);
            }
        } else if (id == R.id.dialog_video_decode_mode_DXVA) {
            selectDecodeMode(1);
            if (listener != null) {
                listener.onDecodeModeSelected(1);
            }
        } else if (id == R.id.dialog_video_decode_mode_exo) {
            selectDecodeMode(3);
            if (listener != null) {
                listener.onDecodeModeSelected(3);
            }
        } else if (id == R.id.dialog_video_menu_list) {
            menuNavView.setStateFocus();
            decodeNavView.setStateNormal();
            decodeList.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            menuNavView.setSelected(true);
            decodeNavView.setSelected(false);
        } else if (id == R.id.dialog_video_decode_mode) {
            decodeNavView.setStateFocus();
            menuNavView.setStateNormal();
            decodeList.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            menuNavView.setSelected(false);
            decodeNavView.setSelected(true);
        }
    }

    public interface VideoListListener {
        void onDecodeChanged(boolean isFocused, int position);
        /**
         * Receives the decode mode number (1, 2 or 3), not a list position.
         */
        void onDecodeModeSelected(int position);
    }

    public DalsariaRecyclerView getRecyclerView(){
        return recyclerView;
    }

    // 1: DXVA, 2: soft, 3: exo
    private void selectDecodeMode(int mode) {
        // For a known mode exactly one of the three rows ends up selected; any other value changes
        // nothing.
        switch (mode) {
            case 1:
                softDecodeView.setSelected(false);
                dxvaDecodeView.setSelected(true);
                exoDecodeView.setSelected(false);
                break;
            case 2:
                softDecodeView.setSelected(true);
                dxvaDecodeView.setSelected(false);
                exoDecodeView.setSelected(false);
                break;
            case 3:
                softDecodeView.setSelected(false);
                dxvaDecodeView.setSelected(false);
                exoDecodeView.setSelected(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onProvideKeyboardShortcuts(List<KeyboardShortcutGroup> data, @Nullable Menu menu, int deviceId) {

    }
}
