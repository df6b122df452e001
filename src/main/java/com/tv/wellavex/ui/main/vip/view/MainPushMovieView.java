/*
 * Full-screen push card for a movie. It inflates its layout and fills the poster, title, score,
 * play count and comment from a MainPushEntity, and it offers two focusable text buttons. Focus
 * changes recolor those buttons. A click and a DPAD_CENTER or ENTER key-down both end in
 * onViewClicked. setData has to run before the query button is used; otherwise jumpConfig is still
 * null and a toast is shown instead of routing.
 */
package com.tv.wellavex.ui.main.vip.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellavex.provider.dal.net.http.entity.mainpush.ExtraPushEntity;
import com.wellavex.provider.dal.net.http.entity.mainpush.MainPushEntity;
import com.wellavex.provider.support.router.RouterHelper;
import com.wellavex.provider.support.router.RouterInfo;
import com.tv.wellavex.R;
import com.tv.wellavex.utils.ToastUtils;
import com.tv.wellavex.utils.image.ImageLoader;
import com.tv.wellavex.utils.layout.ScreenAdapter;

public class MainPushMovieView extends RelativeLayout implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener {

    private TextView titleView, contentView, scoreView, playNumView,
            queryButton, exitHomeButton;
    private ImageView posterView;
    /**
     * Route target copied from the entity in setData; it stays null until then.
     */
    private RouterInfo jumpConfig;

    public MainPushMovieView(Context context) {
        this(context, null);
    }

    public MainPushMovieView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        initListeners();
    }

    private void initViews() {
        // Inflating with this view as the root attaches the layout to it, so findViewById on
        // either view or this finds the same children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.activity_main_push_movie, this);
        ScreenAdapter.scaleViewTree(view);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        posterView = view.findViewById(R.id.iv_main_push_picture);
        titleView = view.findViewById(R.id.tv_main_push_movie_name);
        scoreView = view.findViewById(R.id.tv_main_push_movie_score);
        playNumView = view.findViewById(R.id.tv_main_push_movie_play_number);
        queryButton = findViewById(R.id.tv_main_push_query);
        exitHomeButton = findViewById(R.id.tv_main_push_exit_home);
        contentView = findViewById(R.id.tv_main_push_movie_content);
        // The two buttons are made focusable explicitly so that DPAD navigation can land on them.
        exitHomeButton.setFocusable(true);
        queryButton.setFocusable(true);
    }

    private void initListeners() {
        queryButton.setOnFocusChangeListener(this);
        exitHomeButton.setOnFocusChangeListener(this);
        queryButton.setOnKeyListener(this);
        exitHomeButton.setOnKeyListener(this);
        queryButton.setOnClickListener(this);
        exitHomeButton.setOnClickListener(this);
    }

    /**
     * data must be non-null. When the entity has no extra part, contentView keeps whatever text it
     * had before.
     */
    public void setData(MainPushEntity data) {
        ImageLoader.loadWithPlaceholder(data.getPic(), posterView, R.drawable.img_main_push_movice_default);
        jumpConfig = data.getJumpConfig();
        titleView.setText(data.getTitle());
        scoreView.setText(data.getScore());
        playNumView.setText(data.getAllnum());
        ExtraPushEntity extraEntity = data.getExtra();
        if (extraEntity != null) {
            String comment = extraEntity.getComment();
            contentView.setText(comment);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v instanceof TextView) {
            // Focused buttons take the select color pair and unfocused ones the no_select pair;
            // both are resolved from resources at each change.
            int textColor = hasFocus ? R.color.main_push_select : R.color.main_push_no_select;
            int backgroundColor =
                    hasFocus ? R.color.main_push_select_bg : R.color.main_push_no_select_bg;
            ((TextView) v).setTextColor(getResources().getColor(textColor));
            v.setBackgroundColor(getResources().getColor(backgroundColor));
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key-down is acted on, so one press of a confirm key triggers one click rather than
        // one for the down and one for the up.
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER || event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            onViewClicked(v);
            // The key is consumed only when a listener is set; otherwise the event goes on to the
            // view's default key handling.
            return clickListener != null;
        }
        return false;
    }

    /**
     * Optional; onViewClicked and onKey both check it for null before using it.
     */
    private OnMainPushMovieClickListener clickListener;

    public interface OnMainPushMovieClickListener {
        void mainPushMovieOnclick(View v);
    }

    public void setOnMainPushMovieClickListener(OnMainPushMovieClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void onClick(View view) {
        // Framework clicks take the same path as confirm keys from onKey.
        onViewClicked(view);
    }

    /**
     * Only the query button routes, and a null jumpConfig shows a message instead. Every click,
     * the query one included, then goes to clickListener when one has been set.
     */
    public void onViewClicked(View v) {
        if (v.getId() == R.id.tv_main_push_query) {
            if (jumpConfig == null) {
                ToastUtils.showDialogOrToast("jumpConfig is null MainPushMovieView");
            } else {
                RouterHelper.route(getContext(), jumpConfig);
            }
        }
        if (clickListener != null) {
            clickListener.mainPushMovieOnclick(v);
        }
    }
}
