/*
 * Gives the comment view an empty starting set, so the only comments shown are the live ones the
 * activity adds one by one.
 */
package com.tv.wellavex.ui.main.e_sports.room;

import master.flame.danmaku.danmaku.model.IDanmakus;

class RoomDanmakuParser extends master.flame.danmaku.danmaku.parser.BaseDanmakuParser {

	final RoomActivity hostActivity;

	RoomDanmakuParser(RoomActivity activity) {
		hostActivity = activity;
	}

	@Override
	protected IDanmakus parse() {
		return new master.flame.danmaku.danmaku.model.android.Danmakus();
	}
}
