/*
 * Lazily reads the ROM code from a settings content provider and caches it in a static field
 * shared by every caller of the singleton. getRomCode calls loadRomInfo only while romCode is
 * null. A null cursor or any query error sets the fallback code "0".
 */
package com.tv.wellavex.utils.dataUtil;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import com.tv.wellavex.TV_application;

public class RomInfo {

	public static final Uri romInfoUri = Uri.parse("content://com.dalsaria.mimir.setting/romcurrentinfo");
	private static RomInfo instance;
	private RomInfo() {}
	public static RomInfo getInstance() {
		if(instance == null) {
			instance = new RomInfo();
		}
		return instance;
	}
	
	//ROM版本号
	private static String romCode = null;
	/* 没有用到romName
	 * */
	private static String romName = null;
	
	public String getRomCode() {
		if(romCode == null) {
			loadRomInfo();
		}
		return romCode;
	}
	
	
	private void loadRomInfo() {
		ContentResolver contentResolver = TV_application.getInstance().getContentResolver();
		try {
			Cursor cursor = contentResolver.query(romInfoUri, null, null, null, null);
			if(null != cursor) {
				try {
				// When several rows come back, the last one wins. An empty cursor leaves romCode
				// null, so the next getRomCode queries the provider again.
				while (cursor.moveToNext()) {
					romCode = cursor.getString(cursor.getColumnIndex("rom_code"));
					romName = cursor.getString(cursor.getColumnIndex("rom_name"));
					
				}
				} finally {
					cursor.close();
				}
			} else {
				romCode = "0";
				romName = "0.0";
			}
		} catch (Exception e){
			e.printStackTrace();
			romCode = "0";
			romName = "0.0";
		}
	}
}
