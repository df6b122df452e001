/*
 * Binds NewKeyboardLayout's views through ButterKnife. The constructor finds each bound id in the
 * inflated source view, casts it to its declared type and stores it in the target's field, then
 * installs listener objects on the back, clear, delete and two input-mode buttons.
 * ButterKnife.bind in NewKeyboardLayout.init creates it, so every field is set before init goes on
 * to use them. unbind reverses this once, nulling the target's fields and removing listeners from
 * the five saved views.
 */
package com.tv.wellavex.ui.search.newsearch.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tv.wellavex.R;
import com.tv.wellavex.common.view.baseView.KSEditText;
import com.tv.wellavex.common.view.baseView.KSImageView;
import com.tv.wellavex.common.view.baseView.KSLinearLayout;
import com.tv.wellavex.common.view.baseView.KSRelativeLayout;
import com.tv.wellavex.common.view.baseView.KSTextViewRemovePadding;
import com.tv.wellavex.common.view.baseView.KSView;

public class NewKeyboardLayout_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null, which is how a second unbind is detected.
     */
    private NewKeyboardLayout target;

    /**
     * These views are kept apart from the target's fields because unbind nulls those first and
     * still needs these views to remove their listeners.
     */
    private View backIvView;
    private View clearRlView;
    private View deleteRlView;
    private View keyInputRlView;
    private View systemInputRlView;

    /**
     * findRequiredView and castView throw when an id is missing from the source view or its view
     * has another type, so a layout change that drops or retypes a bound view fails here at
     * construction.
     */
    @UiThread
    public NewKeyboardLayout_ViewBinding(NewKeyboardLayout target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.new_keyboard_back_iv, "field 'newKeyboardBackIv' and method 'onClick'");
        target.newKeyboardBackIv = Utils.castView(view, R.id.new_keyboard_back_iv, "field 'newKeyboardBackIv'", KSImageView.class);
        backIvView = view;
        // Back gets only a click listener; clear, delete and the two mode buttons also get focus
        // listeners, matching the id lists of onClick and onFocusChange.
        view.setOnClickListener(new KeyboardLayoutClickListener(this, target));
        target.newKeyboardEdit = Utils.findRequiredViewAsType(source, R.id.new_keyboard_edit, "field 'newKeyboardEdit'", KSEditText.class);
        target.newKeyboardEditLine = Utils.findRequiredViewAsType(source, R.id.new_keyboard_edit_line, "field 'newKeyboardEditLine'", KSView.class);
        target.newKeyboardClearIv = Utils.findRequiredViewAsType(source, R.id.new_keyboard_clear_iv, "field 'newKeyboardClearIv'", KSImageView.class);
        target.newKeyboardClearTv = Utils.findRequiredViewAsType(source, R.id.new_keyboard_clear_tv, "field 'newKeyboardClearTv'", KSTextViewRemovePadding.class);
        view = Utils.findRequiredView(source, R.id.new_keyboard_clear_rl, "field 'newKeyboardClearRl', method 'onClick', and method 'onFocusChange'");
        target.newKeyboardClearRl = Utils.castView(view, R.id.new_keyboard_clear_rl, "field 'newKeyboardClearRl'", KSRelativeLayout.class);
        clearRlView = view;
        // Each button gets its own listener instances, built with this binding and the target.
        view.setOnClickListener(new KeyboardLayoutTapListener(this, target));
        view.setOnFocusChangeListener(new KeyboardLayoutFocusListener(this, target));
        target.newKeyboardDeleteIv = Utils.findRequiredViewAsType(source, R.id.new_keyboard_delete_iv, "field 'newKeyboardDeleteIv'", KSImageView.class);
        target.newKeyboardDeleteTv = Utils.findRequiredViewAsType(source, R.id.new_keyboard_delete_tv, "field 'newKeyboardDeleteTv'", KSTextViewRemovePadding.class);
        view = Utils.findRequiredView(source, R.id.new_keyboard_delete_rl, "field 'newKeyboardDeleteRl', method 'onClick', and method 'onFocusChange'");
        target.newKeyboardDeleteRl = Utils.castView(view, R.id.new_keyboard_delete_rl, "field 'newKeyboardDeleteRl'", KSRelativeLayout.class);
        deleteRlView = view;
        view.setOnClickListener(new KeyboardLayoutPressListener(this, target));
        view.setOnFocusChangeListener(new KeyboardLayoutHoverListener(this, target));
        target.newKeyboardLlKeys = Utils.findRequiredViewAsType(source, R.id.new_keyboard_ll_keys, "field 'newKeyboardLlKeys'", KSLinearLayout.class);
        target.newKeyboardKeyInputCheck = Utils.findRequiredViewAsType(source, R.id.new_keyboard_key_input_check, "field 'newKeyboardKeyInputCheck'", KSImageView.class);
        target.newKeyboardKeyInputTv = Utils.findRequiredViewAsType(source, R.id.new_keyboard_key_input_tv, "field 'newKeyboardKeyInputTv'", KSTextViewRemovePadding.class);
        view = Utils.findRequiredView(source, R.id.new_keyboard_key_input_rl, "field 'newKeyboardKeyInputRl', method 'onClick', and method 'onFocusChange'");
        target.newKeyboardKeyInputRl = Utils.castView(view, R.id.new_keyboard_key_input_rl, "field 'newKeyboardKeyInputRl'", KSRelativeLayout.class);
        keyInputRlView = view;
        view.setOnClickListener(new KeyboardLayoutSelectListener(this, target));
        view.setOnFocusChangeListener(new KeyboardLayoutFocusChangeListener(this, target));
        target.newKeyboardSystemInputCheck = Utils.findRequiredViewAsType(source, R.id.new_keyboard_system_input_check, "field 'newKeyboardSystemInputCheck'", KSImageView.class);
        target.newKeyboardSystemInputTv = Utils.findRequiredViewAsType(source, R.id.new_keyboard_system_input_tv, "field 'newKeyboardSystemInputTv'", KSTextViewRemovePadding.class);
        view = Utils.findRequiredView(source, R.id.new_keyboard_system_input_rl, "field 'newKeyboardSystemInputRl', method 'onClick', and method 'onFocusChange'");
        target.newKeyboardSystemInputRl = Utils.castView(view, R.id.new_keyboard_system_input_rl, "field 'newKeyboardSystemInputRl'", KSRelativeLayout.class);
        systemInputRlView = view;
        view.setOnClickListener(new KeyboardLayoutActivateListener(this, target));
        view.setOnFocusChangeListener(new KeyboardLayoutFocusAwareListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        NewKeyboardLayout target = this.target;
        // A second unbind throws IllegalStateException instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The target's fields become null, which is why hasInput, focusDeleteKey and hasNoKeyFocus
        // check for null.
        target.newKeyboardBackIv = null;
        target.newKeyboardEdit = null;
        target.newKeyboardEditLine = null;
        target.newKeyboardClearIv = null;
        target.newKeyboardClearTv = null;
        target.newKeyboardClearRl = null;
        target.newKeyboardDeleteIv = null;
        target.newKeyboardDeleteTv = null;
        target.newKeyboardDeleteRl = null;
        target.newKeyboardLlKeys = null;
        target.newKeyboardKeyInputCheck = null;
        target.newKeyboardKeyInputTv = null;
        target.newKeyboardKeyInputRl = null;
        target.newKeyboardSystemInputCheck = null;
        target.newKeyboardSystemInputTv = null;
        target.newKeyboardSystemInputRl = null;

        // Listeners are removed only from the five views that got them in the constructor; the
        // other bound views had none set here.
        backIvView.setOnClickListener(null);
        backIvView = null;
        clearRlView.setOnClickListener(null);
        clearRlView.setOnFocusChangeListener(null);
        clearRlView = null;
        deleteRlView.setOnClickListener(null);
        deleteRlView.setOnFocusChangeListener(null);
        deleteRlView = null;
        keyInputRlView.setOnClickListener(null);
        keyInputRlView.setOnFocusChangeListener(null);
        keyInputRlView = null;
        systemInputRlView.setOnClickListener(null);
        systemInputRlView.setOnFocusChangeListener(null);
        systemInputRlView = null;
    }
}
