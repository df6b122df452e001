package com.tv.wellavex.ui.main.e_sports.room;

import master.flame.danmaku.danmaku.model.l;

/**
 * Passed to the danmaku view in RoomActivity.initDanmaku. hostActivity is not read here.
 */
class RoomDanmakuParser extends master.flame.danmaku.danmaku.a.a_2 {

	final RoomActivity hostActivity;

	RoomDanmakuParser(RoomActivity activity) {
		hostActivity = activity;
	}

	@Override
	protected l a() {
		return new master.flame.danmaku.danmaku.model.android.e();
	}
}
