/*
 * Shows the player apps that can open a chosen set of live channels, and either routes into the
 * picked app if it is installed or offers a download dialog if it is not. start packs each
 * LiveAppInfo as an indexed extra plus a count, and onCreate rebuilds the list from them.
 * loadJumpApps sends the list to ApiRequests with a FindLiveJumpAppsCallback, which stores the
 * reply in jumpApps and then calls showApps or openApp. With one app and no grid to pick from, the
 * activity closes after routing or once the download dialog is dismissed.
 */
package com.tv.wellavex.ui.live.findlive;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bridelor.downloader.entities.DownloadEntry;
import com.wellavex.provider.dal.util.collection.CollectionUtils;
import com.wellavex.provider.support.router.RouterHelper;
import com.tv.wellavex.R;
import com.tv.wellavex.api.ApiRequests;
import com.tv.wellavex.api.StatisticsApi;
import com.tv.wellavex.bean.LiveAppInfo;
import com.tv.wellavex.bean.LiveJumpApp;
import com.tv.wellavex.common.dialog.download.DownloadAppDialog;
import com.tv.wellavex.ui.base.BaseActivity;
import com.tv.wellavex.ui.live.findlive.adapter.FindLiveAppsAdapter;
import com.tv.wellavex.utils.AppConfigUtils;
import com.tv.wellavex.utils.AppLauncher;
import com.tv.wellavex.utils.appUtil.PackageUtil;
import com.tv.wellavex.utils.layout.ScreenAdapter;
import com.tv.wellavex.utils.stats.StatisticsReporter;

import java.util.ArrayList;
import java.util.List;

public class FindLiveAppsActivity extends BaseActivity {
	private GridView gridView;
	private RelativeLayout noNetLayout;
	DownloadAppDialog downloadDialog = null;

	private FindLiveAppsAdapter adapter;
	private TextView titleView;
	private String catId;
	private String catName;

	/**
	 * Returns at once for an empty list. Each app goes under the key "liveApp" plus its index,
	 * with "size" holding the count, so onCreate can rebuild the list in order; three apps give
	 * keys liveApp0 to liveApp2 and size 3.
	 */
	public static void start(List<LiveAppInfo> liveApps, Context context,String catId,String catName ) {
		if (CollectionUtils.isEmpty(liveApps)) {
			return;
		}
		Intent intent = new Intent(context, FindLiveAppsActivity.class);
		intent.putExtra("catid",catId);
		intent.putExtra("catname",catName);
		intent.putExtra("size", liveApps.size());
		for (int i = 0; i < liveApps.size(); i++) {
			// onCreate reads these back with getSerializableExtra, so LiveAppInfo must go through
			// the Serializable overload.
			intent.putExtra("liveApp" + i, liveApps.get(i));
		}
		context.startActivity(intent);
	}

	private ArrayList<LiveAppInfo> liveApps;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_apps);
		titleView = findViewById(R.id.title);
		titleView.setText("请选择播放器打开");
		// The title stays hidden until showApps has bound the grid.
		titleView.setVisibility(View.INVISIBLE);
		ScreenAdapter.setScaledTextSize(titleView, 40);
		gridView = findViewById(R.id.applist);
		noNetLayout = findViewById(R.id.layout_no_net);

		Intent intent = getIntent();
		if (intent != null) {
			catId = intent.getStringExtra("catid");
			catName = intent.getStringExtra("catname");
			int size = intent.getIntExtra("size", 0);
			// A count of 0 returns before any request, so no progress, grid or error view is ever
			// shown.
			if (size == 0) {
				return;
			}
			liveApps = new ArrayList<>(size);
			for (int i = 0; i < size; i++) {
				liveApps.add((LiveAppInfo) intent.getSerializableExtra("liveApp" + i));
			}
		}

		loadJumpApps();
	}

	/**
	 * Package-private so the callback's retry handlers can call it again; the callback hides the
	 * progress shown here on both success and failure.
	 */
	void loadJumpApps() {
		showProgress("正在请求播放器数据");
		ApiRequests.getLiveJumpApps(liveApps, new FindLiveJumpAppsCallback(this));
	}

	/**
	 * Written by FindLiveJumpAppsCallback before it calls showApps or openApp; openApp and the
	 * dialog handlers read it afterwards.
	 */
	ArrayList<LiveJumpApp> jumpApps;

	void showApps() {
		// A single-entry list opens its app at once, and the grid is still built below.
		openIfSingle();
		noNetLayout.setVisibility(View.INVISIBLE);
		adapter = new FindLiveAppsAdapter(this, jumpApps, false);
		gridView.setAdapter(adapter);
		// Under five apps, there is one column per app at 388 scaled units each, so 3 apps give 3
		// columns and a width of 1164. Five or more apps use 4 columns at 1552 (4 × 388), and the
		// extra apps wrap onto more rows.
		if (jumpApps.size() < 5) {
			gridView.setNumColumns(jumpApps.size());
			ScreenAdapter.setScaledSize(gridView, 388 * jumpApps.size(), ViewGroup.LayoutParams.WRAP_CONTENT);
		} else {
			gridView.setNumColumns(4);
			ScreenAdapter.setScaledSize(gridView, 1552, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		gridView.setVisibility(View.VISIBLE);
		gridView.requestFocus();
		gridView.setOnItemClickListener(this::onItemClick);
		titleView.setVisibility(View.VISIBLE);
	}

	private void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		openApp(position);
	}

	/**
	 * Reached from grid clicks, openIfSingle and the callback. Any exception thrown here is caught
	 * and printed, so a bad position or missing app data leaves the screen as it was.
	 */
	void openApp(int position) {
		try {
			// The live-add request goes out on every pick, before the install check.
			AppLauncher.sendLiveAddRequest(catId, jumpApps.get(position).getApp().getAppid(), catName);
			boolean isInstall = PackageUtil.isPackageInstalled(FindLiveAppsActivity.this,
					jumpApps.get(position).getApp().getPackname());
			if (isInstall) {
				if (jumpApps.get(position).getApp().getPackname().equals("com.fasthdtv.com")) {
					StatisticsReporter.getInstance().reportEvent("APP_live_flash");
				}
				RouterHelper.route(this, jumpApps.get(position).getJumpConfig());
				StatisticsApi.noOp(jumpApps.get(position).getApp().getApptitle(),
						jumpApps.get(position).getJumpConfig().getPackageName());

				// With a single choice there is no grid to come back to, so the activity closes
				// after routing; with several it stays open for another pick.
				if (CollectionUtils.isEmpty(jumpApps) || jumpApps.size() == 1) {
					finish();
				}
			} else { // show general download dialog
				// The dialog's finish callback closes both the dialog and the activity once the
				// download completes.
				DownloadEntry entry = AppConfigUtils.toDownloadEntry(jumpApps.get(position).getApp());
				downloadDialog = new DownloadAppDialog(this, entry, jumpApps.get(position).getApp().getApptitle(),
						jumpApps.get(position).getJumpConfig(), packageName -> {
					onDownloadFinished(packageName);
				});
				downloadDialog.setOnDismissListener(dialog -> {
					onDialogDismissed(dialog);
				});
				downloadDialog.show();
				// getFadeInAnimation is called only in the single-app case.
				if (!CollectionUtils.isEmpty(jumpApps) && jumpApps.size() == 1) {
					downloadDialog.getFadeInAnimation();
				}
				downloadDialog.startBlur(FindLiveAppsActivity.this);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Refreshing the adapter makes getView recheck install status, so the labels update. The
	 * dialog is dismissed only if it is still showing, and the activity then finishes whatever the
	 * list size.
	 */
	private void onDownloadFinished(String packageName) {
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		if (downloadDialog != null && downloadDialog.isShowing()) {
			downloadDialog.dismiss();
			downloadDialog = null;
		}
		finish();
	}

	/**
	 * Dismissing the dialog closes the activity only in the single-app case, the same rule openApp
	 * uses after routing.
	 */
	private void onDialogDismissed(DialogInterface dialog) {
		if (CollectionUtils.isEmpty(jumpApps) || jumpApps.size() == 1) {
			finish();
		}
	}

	private void openIfSingle() {
		if (jumpApps.size() == 1) {
			openApp(0);
		}
	}

	/**
	 * downloadDialog is not cleared here, so a later onDownloadFinished sees it as not showing and
	 * goes straight to finish.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		if (downloadDialog != null && downloadDialog.isShowing()) {
			downloadDialog.dismiss();
		}
	}
}
