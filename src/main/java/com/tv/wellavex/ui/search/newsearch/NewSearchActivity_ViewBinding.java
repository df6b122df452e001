/*
 * Binds the five @BindView fields of NewSearchActivity by looking each id up under the source view
 * and checking its type, then clears them on unbind. Utils.findRequiredViewAsType raises an error
 * that names the field when a view is missing or has a different type. After unbind the bound
 * fields are null, and unbinding a second time throws IllegalStateException because target has
 * already been cleared.
 */
package com.tv.wellavex.ui.search.newsearch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tv.wellavex.R;
import com.tv.wellavex.common.view.baseView.KSRelativeLayout;
import com.tv.wellavex.common.view.baseView.KSVerticalGridView;
import com.tv.wellavex.ui.search.newsearch.view.NewKeyboardLayout;

public class NewSearchActivity_ViewBinding implements Unbinder {

    /**
     * Kept until unbind; a null value marks bindings as already cleared.
     */
    private NewSearchActivity target;

    @UiThread
    public NewSearchActivity_ViewBinding(NewSearchActivity target, View source) {
        this.target = target;

        target.newSearchKeyboardView = Utils.findRequiredViewAsType(source,
                R.id.activity_new_search_keyboard_view,
                "field 'newSearchKeyboardView'",
                NewKeyboardLayout.class);
        target.newSearchHotVgv = Utils.findRequiredViewAsType(source,
                R.id.new_search_hot_vgv,
                "field 'newSearchHotVgv'",
                KSVerticalGridView.class);
        target.newSearchHomeRl = Utils.findRequiredViewAsType(source,
                R.id.activity_new_search_home_rl,
                "field 'newSearchHomeRl'",
                KSRelativeLayout.class);
        target.newSearchRootRl = Utils.findRequiredViewAsType(source,
                R.id.activity_new_search_root_rl,
                "field 'newSearchRootRl'",
                KSRelativeLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source,
                R.id.new_search_progress,
                "field 'progressBar'",
                ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewSearchActivity target = this.target;
        // Guards against a second unbind, which would otherwise silently null fields on an
        // activity it no longer owns.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Nulling the bound views drops the activity's references to the view tree once it is
        // destroyed.
        target.newSearchKeyboardView = null;
        target.newSearchHotVgv = null;
        target.newSearchHomeRl = null;
        target.newSearchRootRl = null;
        target.progressBar = null;
    }
}
