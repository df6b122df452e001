/*
 * Shows a side dialog with two tabs: the clarities the episode has urls for, and three decode
 * modes. Focus on a tab header swaps which item group is visible. Pressing center or enter on an
 * item marks it selected and reports it through Listener, but only if it was not already selected.
 * Initial marks come from the episode's clarity and the stored play mode. Choices are reported
 * only once setListener has been called.
 */
package com.tv.wellavex.ui.video.playvideo.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.wellavex.provider.dal.net.http.entity.AnthologyEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.ShortVideoSubscribeNavView;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.utils.AppConfigUtils;
import com.tv.wellavex.utils.layout.ScreenAdapter;

public class ClarityDialog extends Dialog implements View.OnFocusChangeListener, View.OnKeyListener{

    /**
     * Containers for the clarity items and the decode-mode items; one is shown at a time, chosen
     * by the tab header whose focus last changed.
     */
    private ViewGroup definitionGroup;
    private ViewGroup decodeModeGroup;

    /**
     * Tab headers; their selected flag and focus state follow which group is shown.
     */
    private ShortVideoSubscribeNavView definitionNavView;
    private ShortVideoSubscribeNavView decodeModeNavView;

    private View softModeView;
    private View dxvaModeView;
    private View exoModeView;

    private View stView;
    private View hdView;
    private View fhdView;

    /**
     * Episode whose clarity and urls drive the clarity tab; when it is null, that tab is hidden.
     */
    private AnthologyEntity anthology;
    /**
     * Receives choices; it is null until setListener, and presses made before then only update the
     * selection marks.
     */
    private Listener listener;

    public ClarityDialog(@NonNull Context context, AnthologyEntity anthology) {
        super(context, R.style.VideoListDialog);
        this.anthology = anthology;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_clarity_select);
        Window window = getWindow();
        if(window != null){
            window.setGravity(Gravity.START);
            window.setWindowAnimations(R.style.VideoListDialogAnim);
        }
        // initViews must run after setContentView because it looks up views in that layout.
        initViews();
    }

    private void initViews(){
        definitionNavView = findViewById(R.id.dialog_clarity_select_definition);
        // Scales the clarity header's parent and the views under it to the screen.
        ScreenAdapter.scaleViewTree((View)definitionNavView.getParent());
        decodeModeNavView = findViewById(R.id.dialog_clarity_select_decode_mode);
        definitionGroup = findViewById(R.id.dialog_clarity_select_definition_group);
        decodeModeGroup = findViewById(R.id.dialog_clarity_select_mode_group);
        softModeView = findViewById(R.id.dialog_clarity_select_mode_soft);
        dxvaModeView = findViewById(R.id.dialog_clarity_select_mode_DXVA);
        exoModeView = findViewById(R.id.dialog_clarity_select_mode_exo);
        stView = findViewById(R.id.dialog_clarity_select_definition_st);
        hdView = findViewById(R.id.dialog_clarity_select_definition_hd);
        fhdView = findViewById(R.id.dialog_clarity_select_definition_fhd);
        // All headers and items share one focus listener. Only the six items get the key listener,
        // so pressing on a header does nothing here.
        definitionNavView.setOnFocusChangeListener(this);
        decodeModeNavView.setOnFocusChangeListener(this);
        softModeView.setOnFocusChangeListener(this);
        dxvaModeView.setOnFocusChangeListener(this);
        exoModeView.setOnFocusChangeListener(this);
        stView.setOnFocusChangeListener(this);
        hdView.setOnFocusChangeListener(this);
        fhdView.setOnFocusChangeListener(this);

        softModeView.setOnKeyListener(this);
        dxvaModeView.setOnKeyListener(this);
        exoModeView.setOnKeyListener(this);
        stView.setOnKeyListener(this);
        hdView.setOnKeyListener(this);
        fhdView.setOnKeyListener(this);

        if(anthology != null) {

            definitionNavView.setSelected(true);

            // Marks the episode's current clarity, then hides each item whose url is empty.
            setClaritySelected(anthology.clarity);
            stView.setVisibility(TextUtils.isEmpty(anthology.playUrlSt) ? View.GONE : View.VISIBLE);
            hdView.setVisibility(TextUtils.isEmpty(anthology.playUrlHd) ? View.GONE : View.VISIBLE);
            fhdView.setVisibility(TextUtils.isEmpty(anthology.playUrlFhd) ? View.GONE : View.VISIBLE);

            // An item's second offset grows by 96 for each visible item ahead of it in fhd, hd, st
            // order. With all three shown, hd gets 96 and st gets 192; with hd hidden, st gets 96.
            ScreenAdapter.applyScaledMargins(hdView, 17, fhdView.getVisibility() == View.VISIBLE ? 96 : 0, 0, 0);
            ScreenAdapter.applyScaledMargins(stView, 17, (fhdView.getVisibility() == View.VISIBLE ? 96 : 0) + (hdView.getVisibility() == View.VISIBLE ? 96 : 0), 0, 0);
            // When hd is hidden between two visible items, focus links fhd directly down to st and
            // st back up to fhd.
            if(hdView.getVisibility() == View.GONE && fhdView.getVisibility() == View.VISIBLE && stView.getVisibility() == View.VISIBLE){
                fhdView.setNextFocusDownId(R.id.dialog_clarity_select_definition_st);
                stView.setNextFocusUpId(R.id.dialog_clarity_select_definition_fhd);
            }


            // Initial focus goes to the first visible item in fhd, hd, st order; if none is
            // visible, no focus is requested.
            if(fhdView.getVisibility() == View.VISIBLE){
                fhdView.requestFocus();
            }else if(hdView.getVisibility() == View.VISIBLE){
                hdView.requestFocus();
            }else if(stView.getVisibility() == View.VISIBLE){
                stView.requestFocus();
            }

        }else{
            // Without an episode the clarity header is hidden and no clarity item takes focus.
            definitionNavView.setVisibility(View.GONE);
        }
        // Decode-mode marks are set whether or not an episode was given.
        setDecodeModeSelected(AppConfigUtils.getPlayMode());
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // A view is scaled up when it gains focus and scaled down when it loses it, before the
        // per-view handling below.
        if(hasFocus){
            FocusAnimator.scaleUp(view);
        }else{
            FocusAnimator.scaleDown(view);
        }
        int id = view.getId();
        // Clarity header: on gaining focus it shows the focus state and resets the mode header; on
        // losing focus it shows the moved state. In both cases its group is shown and it stays
        // selected, so moving from the header into its items keeps the list open.
        if(id == R.id.dialog_clarity_select_definition){
            if(hasFocus){
                definitionNavView.setStateFocus();
                decodeModeNavView.setStateNormal();
            }else{
                definitionNavView.setStateMove();
            }
            decodeModeGroup.setVisibility(View.GONE);
            definitionGroup.setVisibility(View.VISIBLE);
            definitionNavView.setSelected(true);
            decodeModeNavView.setSelected(false);
        }else if(id == R.id.dialog_clarity_select_decode_mode){
            if(hasFocus) {
                decodeModeNavView.setStateFocus();
                definitionNavView.setStateNormal();
            }else{
                decodeModeNavView.setStateMove();
            }
            decodeModeGroup.setVisibility(View.VISIBLE);
            definitionGroup.setVisibility(View.GONE);
            definitionNavView.setSelected(false);
            decodeModeNavView.setSelected(true);
        }else if(id == R.id.dialog_clarity_select_mode_soft
                || id == R.id.dialog_clarity_select_mode_DXVA
                || id == R.id.dialog_clarity_select_mode_exo
                || id == R.id.dialog_clarity_select_definition_st
                || id == R.id.dialog_clarity_select_definition_hd
                || id == R.id.dialog_clarity_select_definition_fhd){
            // For an item, the inner background view follows focus through setSelected, separately
            // from the item's own selected mark.
            view.findViewById(R.id.video_list_dialog_item_decode_bg).setSelected(hasFocus);
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Acts only on key down of center or enter, so each press is handled once and the key up
        // is ignored.
        if(event.getAction() == KeyEvent.ACTION_DOWN && (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER)){
            int id = v.getId();
            if(id == R.id.dialog_clarity_select_mode_soft){
                // A mode that is already selected is ignored; otherwise the marks are updated
                // before the listener is told.
                if(!softModeView.isSelected()){
                    setDecodeModeSelected(2);
                    if(listener != null){
                        listener.onDecodeModeSelected(2);
                    }
                }
            }else if(id == R.id.dialog_clarity_select_mode_DXVA){
                if(!dxvaModeView.isSelected()){
                    setDecodeModeSelected(1);
                    if(listener != null){
                        listener.onDecodeModeSelected(1);
                    }
                }
            }else if(id == R.id.dialog_clarity_select_mode_exo){
                if(!exoModeView.isSelected()){
                    setDecodeModeSelected(3);
                    if(listener != null){
                        listener.onDecodeModeSelected(3);
                    }
                }
            }else if(id == R.id.dialog_clarity_select_definition_st){
                // Clarity items compare against anthology.clarity rather than the view's mark, and
                // pass the url that matches the chosen clarity.
                if(anthology.clarity != AnthologyEntity.Clarity.ST){
                    setClaritySelected(AnthologyEntity.Clarity.ST);
                    if(listener != null){
                        listener.onClaritySelected(anthology.playUrlSt, AnthologyEntity.Clarity.ST);
                    }
                }
            }else if(id == R.id.dialog_clarity_select_definition_hd){
                if(anthology.clarity != AnthologyEntity.Clarity.HD){
                    setClaritySelected(AnthologyEntity.Clarity.HD);
                    if(listener != null){
                        listener.onClaritySelected(anthology.playUrlHd, AnthologyEntity.Clarity.HD);
                    }
                }
            }else if(id == R.id.dialog_clarity_select_definition_fhd){
                if(anthology.clarity != AnthologyEntity.Clarity.FHD){
                    setClaritySelected(AnthologyEntity.Clarity.FHD);
                    if(listener != null){
                        listener.onClaritySelected(anthology.playUrlFhd, AnthologyEntity.Clarity.FHD);
                    }
                }
            }
        }
        // Returning false leaves the event unconsumed, so the view's normal key handling still
        // runs.
        return false;
    }

    /**
     * The listener is read on every key press, so it can be set after the dialog is shown.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    //解码模式：1 DXVA，2 软解，3 EXO
    private void setDecodeModeSelected(int playMode){
        switch (playMode){
            case 1:
                softModeView.setSelected(false);
                dxvaModeView.setSelected(true);
                exoModeView.setSelected(false);
                break;
            case 2:
                softModeView.setSelected(true);
                dxvaModeView.setSelected(false);
                exoModeView.setSelected(false);
                break;
            case 3:
                softModeView.setSelected(false);
                dxvaModeView.setSelected(false);
                exoModeView.setSelected(true);
                break;
            default:
                break;
        }
    }

    /**
     * For ST, HD or FHD, exactly one of the three clarity marks is set and the other two are
     * cleared; any other value changes nothing.
     */
    private void setClaritySelected(AnthologyEntity.Clarity clarity){
        switch (clarity){
            case ST:
                stView.setSelected(true);
                hdView.setSelected(false);
                fhdView.setSelected(false);
                break;
            case HD:
                stView.setSelected(false);
                hdView.setSelected(true);
                fhdView.setSelected(false);
                break;
            case FHD:
                stView.setSelected(false);
                hdView.setSelected(false);
                fhdView.setSelected(true);
                break;
            default:
                break;
        }
    }

    /**
     * onClaritySelected receives the url for the chosen clarity, and onDecodeModeSelected receives
     * 1, 2 or 3.
     */
    public interface Listener{

        void onClaritySelected(String url, AnthologyEntity.Clarity clarity);
        void onDecodeModeSelected(int playMode);
    }
}
