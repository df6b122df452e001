/*
 * Inflates a fixed-size row of seven bound child views and refreshes them from a MineTopComb.
 * setMineTopComb stores the data and, if it is non-null, runs the message-tip, update-badge,
 * package and login-state updates in that order. The market and assistant package names are shared
 * state across calls. They are loaded from preferences when the view is built, and written back
 * whenever the data names a different package. Binding happens in the constructor, so the child
 * fields are set before any update runs.
 */
package com.tv.wellavex.ui.mine.view;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wellavex.provider.dal.net.http.entity.mine.MineInfoEntity;
import com.wellavex.provider.dal.prefs.SpUtil;
import com.wellavex.provider.dal.util.collection.CollectionUtils;
import com.tv.wellavex.R;
import com.tv.wellavex.ui.mine.model.MineTopComb;
import com.tv.wellavex.utils.appUtil.PackageUtil;
import com.tv.wellavex.utils.layout.ScreenAdapter;

public class MineTopRowView extends RelativeLayout {

    @BindView(R.id.layout_mine_row_login)
    MineLoginView layoutMineRowLogin;
    @BindView(R.id.layout_mine_row_speed)
    MineSpeedView layoutMineRowSpeed;
    @BindView(R.id.layout_mine_row_update)
    MineAppUpdateView layoutMineRowUpdate;
    @BindView(R.id.layout_mine_row_record)
    MineRecordView layoutMineRowRecord;
    @BindView(R.id.layout_mine_row_deepclean)
    MineDeepCleanView layoutMineRowDeepclean;
    @BindView(R.id.layout_mine_row_collect)
    MineCollectView layoutMineRowCollect;
    @BindView(R.id.layout_mine_row_setting)
    MineSettingView layoutMineRowSetting;

    /**
     * Counts the listed apps that are installed here and offered at a higher code.
     * updateUpdateView recomputes it from zero on each call.
     */
    private int updateCount;

    /**
     * Starts as an empty object rather than null, so updateLoginState has data to read before
     * setMineTopComb is first called.
     */
    private MineTopComb mineTopComb = new MineTopComb();

    /**
     * Package names whose install state the update and deep-clean views show; updatePackageViews
     * keeps them in step with preferences.
     */
    private String marketPackageName;
    private String assistantPackageName;

    public MineTopRowView(Context context) {
        this(context, null);
    }

    public MineTopRowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MineTopRowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Stored values win so install states reflect the last packages the data named; the
        // literals apply only when nothing is stored yet.
        marketPackageName = SpUtil.getString(SpUtil.SpKey.SP_KEY_SPECIAL_MARKET_PACKAGE_NAME, "com.dalvino");
        assistantPackageName = SpUtil.getString(SpUtil.SpKey.SP_KEY_SPECIAL_ASSISTANT_PACKAGE_NAME, "com.dalsaria.zhushou");

        // Lets child views draw beyond this row's bounds.
        setClipChildren(false);
        View view = inflate(getContext(), R.layout.layout_mine_top_row_view, this);
        // The inflated tree is scaled first, then this row's own size and margins are set on the
        // same scaled basis.
        ScreenAdapter.scaleViewTree(view);
        ScreenAdapter.setScaledLayout(this, 1920, 460, 78, 92, 0, 0);
        // Must follow inflation, because ButterKnife looks up each required child id in the
        // inflated tree and fails if one is missing.
        ButterKnife.bind(this, this);
    }

    public void setMineTopComb(MineTopComb mineTopComb) {
        this.mineTopComb = mineTopComb;
        if (mineTopComb == null)
            return;
        updateLoginView();
        updateUpdateView();
        updatePackageViews();
        updateLoginState();
    }

    //更新登录控件状态
    private void updateLoginView() {
        if (mineTopComb == null)
            return;
        // The tip shows while any message is unread, that is, whenever isMsgAllRead is false.
        layoutMineRowLogin.setMsgTipVisible(!mineTopComb.isMsgAllRead());
    }

    //更新升级控件状态
    private void updateUpdateView() {
        // A missing level or an empty list resets the count and hides the badge, so stale counts
        // never survive new data.
        if (mineTopComb == null || mineTopComb.getMineMoreComb() == null || CollectionUtils.isEmpty(mineTopComb.getMineMoreComb().getList())) {
            updateCount = 0;
            layoutMineRowUpdate.setAppUpdateCountVisible(false);
            return;
        }

        List<MineInfoEntity> list = mineTopComb.getMineMoreComb().getList();

        updateCount = 0;
        for (MineInfoEntity mineInfoEntity : list) {
            PackageInfo packageInfo = PackageUtil.getPackageInfo(mineInfoEntity.baoming);
            // An entry counts only if its package is installed and its appcode, parsed as an int,
            // exceeds the installed versionCode. For example, "12" against 10 counts, but 12
            // against 12 does not. A non-numeric appcode makes parseInt throw.
            if (packageInfo != null && Integer.parseInt(mineInfoEntity.appcode) > packageInfo.versionCode)
                updateCount++;
        }
        if (updateCount > 0)
            layoutMineRowUpdate.setAppUpdateCountVisible(true);
        else
            layoutMineRowUpdate.setAppUpdateCountVisible(false);
    }

    //更新 安装控件 状态, 绑定数据
    private void updatePackageViews() {
        if (mineTopComb == null || mineTopComb.getMineMoreComb() == null)
            return;
        MineInfoEntity mineInfoEntityMarket = mineTopComb.getMineMoreComb().getMarket();
        MineInfoEntity mineInfoEntityZhushou = mineTopComb.getMineMoreComb().getZhushou();

        // A different package name replaces the field and is persisted, so the next construction
        // starts from it. A null entry keeps the previous name.
        if (mineInfoEntityMarket !=null && !marketPackageName.equals(mineInfoEntityMarket.getBaoming())) {
            marketPackageName = mineInfoEntityMarket.getBaoming();
            SpUtil.putString(SpUtil.SpKey.SP_KEY_SPECIAL_MARKET_PACKAGE_NAME, mineInfoEntityMarket.getBaoming());
        }
        if (mineInfoEntityZhushou != null && !assistantPackageName.equals(mineInfoEntityZhushou.getBaoming())) {
            assistantPackageName = mineInfoEntityZhushou.getBaoming();
            SpUtil.putString(SpUtil.SpKey.SP_KEY_SPECIAL_ASSISTANT_PACKAGE_NAME, mineInfoEntityZhushou.getBaoming());
        }


        // Install states are refreshed on every call, even when no name changed; the entries,
        // which may be null, are then bound.
        layoutMineRowUpdate.updateInstallState(marketPackageName);
        layoutMineRowDeepclean.updateInstallState(assistantPackageName);

        layoutMineRowUpdate.setMineInfo(mineInfoEntityMarket);
        layoutMineRowDeepclean.bindData(mineInfoEntityZhushou);

    }


    /**
     * Can be called alone to refresh only the login indicator from the current data.
     */
    public void updateLoginState() {
        layoutMineRowLogin.setLoginState(mineTopComb.isLogin());
    }
}
