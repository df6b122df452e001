/*
 * Builds a bar of focusable items (search, mine, welfare with a new badge, a message view) plus a
 * time label, inflated from a layout and bound through ButterKnife. Focus on the three rounded
 * items swaps their background between a translucent solid fill and a gradient, while the message
 * view styles itself. Clicks open the search, mine or VIP card list screens. D-pad down on search,
 * welfare or the message view is posted to the event bus as a TopRecommendKeyUpEvent. Callers push
 * in message data and the time string, and can move focus by index.
 */
package com.tv.wellavex.ui.main.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.dalsaria.flames.provider.dal.net.http.entity.message.ALLMessagePageData;
import com.dalsaria.flames.ui.main.view.MainMessageView;
import com.wellavex.provider.dal.prefs.SpUtil;
import com.wellavex.provider.support.bus.EventBus;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.baseView.KSImageView;
import com.tv.wellavex.common.view.baseView.KSRelativeLayout;
import com.tv.wellavex.common.view.baseView.KSTextViewRemovePadding;
import com.tv.wellavex.ui.base.event.TopRecommendKeyUpEvent;
import com.tv.wellavex.ui.mine.MineActivity;
import com.tv.wellavex.ui.search.newsearch.NewSearchActivity;
import com.tv.wellavex.ui.welfare.vipcardlist.VipCardListActivity;
import com.tv.wellavex.utils.AppResUtils;
import com.tv.wellavex.utils.DrawableUtils;
import com.tv.wellavex.utils.image.ImageBackgroundUtils;
import com.tv.wellavex.utils.layout.ScreenAdapter;
import com.tv.wellavex.utils.stats.StatisticsReporter;

public class MainTitleView extends KSRelativeLayout implements View.OnKeyListener{
    /**
     * Each bound field is filled by MainTitleView_ViewBinding when ButterKnife.bind runs in
     * initView, so it is null before that call.
     */
    @BindView(R.id.main_title_search_iv)
    KSImageView mainTitleSearchIv;
    @BindView(R.id.main_title_search_tv)
    KSTextViewRemovePadding mainTitleSearchTv;
    @BindView(R.id.main_title_search_rl)
    KSRelativeLayout mainTitleSearchRl;
    @BindView(R.id.main_title_mine_iv)
    KSImageView mainTitleMineIv;
    @BindView(R.id.main_title_mine_tv)
    KSTextViewRemovePadding mainTitleMineTv;
    @BindView(R.id.main_title_mine_rl)
    KSRelativeLayout mainTitleMineRl;
    @BindView(R.id.main_title_welfare_rl)
    KSRelativeLayout mainTitleWelfareRl;
    @BindView(R.id.main_title_welfare_new_iv)
    KSImageView mainTitleWelfareNewIv;
    @BindView(R.id.main_title_msg_view)
    MainMessageView mainMessageView;
    @BindView(R.id.main_title_time_tv)
    KSTextViewRemovePadding mainTitleTimeTv;

    public MainTitleView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MainTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
       inflate(getContext(), R.layout.view_main_title,this);
        // Binding must follow the inflate, because the required views are looked up among this
        // layout's children and a missing one makes the bind throw.
        ButterKnife.bind(this,this);

        // All three items start with the same unfocused look that setFocusStyle restores on focus
        // loss: a translucent white fill with a corner radius of 30 scaled by ScreenAdapter.
        ImageBackgroundUtils.setBackground(mainTitleSearchRl,
                DrawableUtils.createSolidCorner(
                        AppResUtils.getColorRes(R.color.translucent_white_90),
                        ScreenAdapter.toPxWidth(30)));
        ImageBackgroundUtils.setBackground(mainTitleMineRl,
                DrawableUtils.createSolidCorner(
                        AppResUtils.getColorRes(R.color.translucent_white_90),
                        ScreenAdapter.toPxWidth(30)));
        ImageBackgroundUtils.setBackground(mainTitleWelfareRl,
                DrawableUtils.createSolidCorner(
                        AppResUtils.getColorRes(R.color.translucent_white_90),
                        ScreenAdapter.toPxWidth(30)));
        // The badge defaults to visible while the preference has never been written; only a
        // welfare click writes it false, and after that it stays hidden on later inflations.
        boolean isNewWelfare = SpUtil.getBoolean(SpUtil.SpKey.SP_KEY_MAIN_TITLE_WELFARE_NEW, true);
        mainTitleWelfareNewIv.setVisibility(isNewWelfare?View.VISIBLE:View.GONE);

        // The mine item gets no key listener, so only search, welfare and the message view route
        // their D-pad keys through onKey.
        mainTitleSearchRl.setOnKeyListener(this);
        mainTitleWelfareRl.setOnKeyListener(this);
        mainMessageView.setOnKeyListener(this);
    }
    public void setMessageData(ALLMessagePageData pageData) {
        mainMessageView.setPageData(pageData);
    }
    public void setTime(String time){
        mainTitleTimeTv.setText(time);
    }

    /**
     * Reached through the per-view focus listeners the binding installs; the message view receives
     * the same event so it can apply its own style.
     */
    @OnFocusChange({R.id.main_title_search_rl, R.id.main_title_mine_rl, R.id.main_title_welfare_rl, R.id.main_title_msg_view})
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.main_title_search_rl:
                setFocusStyle(hasFocus, mainTitleSearchRl);
                break;
            case R.id.main_title_mine_rl:
                setFocusStyle(hasFocus, mainTitleMineRl);
                break;
            case R.id.main_title_welfare_rl:
                setFocusStyle(hasFocus , mainTitleWelfareRl);
                break;
            case R.id.main_title_msg_view:
               mainMessageView.onFocusChange(v,hasFocus);
                break;
            default:
                break;
        }
    }

    /**
     * When focused, the item gets a left-to-right gradient of two fixed ARGB colors with the same
     * scaled radius of 30; on focus loss the solid background from initView is rebuilt.
     */
    public void setFocusStyle(boolean hasFocus, RelativeLayout relativeLayout) {
        if (hasFocus) {
            ImageBackgroundUtils.setBackground(relativeLayout,
                    DrawableUtils.createGradientCorner(
                            ScreenAdapter.toPxWidth(30),
                            GradientDrawable.Orientation.LEFT_RIGHT,
                            new int[]{-942334, -99840}));
        } else {
            ImageBackgroundUtils.setBackground(relativeLayout,
                    DrawableUtils.createSolidCorner(
                            AppResUtils.getColorRes(R.color.translucent_white_90),
                            ScreenAdapter.toPxWidth(30)));
        }
    }

    @OnClick({R.id.main_title_search_rl, R.id.main_title_mine_rl, R.id.main_title_welfare_rl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.main_title_search_rl:

                // Search is the only click reported to StatisticsReporter, and it is reported
                // before the activity starts.
                StatisticsReporter.getInstance().reportEvent("click_search");
                NewSearchActivity.start(getContext());
                break;
            case R.id.main_title_mine_rl:
                MineActivity.start(getContext());
                break;
            case R.id.main_title_welfare_rl:
                // The preference is written before the badge is hidden and the card list opens, so
                // the badge also stays hidden the next time this view is created.
                SpUtil.putBoolean(SpUtil.SpKey.SP_KEY_MAIN_TITLE_WELFARE_NEW,false);
                mainTitleWelfareNewIv.setVisibility(GONE);
                VipCardListActivity.start(getContext());
                break;
            default:
                break;
        }
    }

    /**
     * Maps an index to a focus target: 0 is search, 1 is mine, 2 and 3 are both welfare, and 4 or
     * more is the message view. A negative index requests nothing; for example, focusItem(3)
     * focuses welfare.
     */
    public void focusItem(int index) {
        if(index == 0){
            mainTitleSearchRl.requestFocus();
        }else if(index == 1){
            mainTitleMineRl.requestFocus();
        }else if(index == 2 || index == 3){
            mainTitleWelfareRl.requestFocus();
        }else if(index >=4){
            mainMessageView.requestFocus();
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only ACTION_DOWN is examined, so key-up events fall through to the default handling.
        // Consuming D-pad down after posting the event keeps the framework from moving focus
        // downward by itself.
        if(event.getAction() == KeyEvent.ACTION_DOWN){
            if(keyCode == KeyEvent.KEYCODE_DPAD_DOWN){
                EventBus.getInstance().post(new TopRecommendKeyUpEvent());
                return true;
            }else if( keyCode == KeyEvent.KEYCODE_DPAD_RIGHT){
                // The message view is the rightmost item, so the key is consumed there
                if(v.getId() == R.id.main_title_msg_view){
                    return true;
                }
            }
        }
        // Every other key, including right on search or welfare, is left to the normal focus
        // search.
        return false;
    }
}
