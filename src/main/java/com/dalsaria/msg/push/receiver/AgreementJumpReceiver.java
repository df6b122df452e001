/*
 * Receives a broadcast carrying a serialized MessageBean under "bean" and shows it through
 * ApkInstaller, attaching the jump-or-download callback only when the message has a download URL;
 * the broadcast is then aborted.
 */
package com.dalsaria.msg.push.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dalsaria.msg.push.provider.dal.db.model.MessageBean;
import com.dalsaria.msg.push.util.ApkInstaller;

public class AgreementJumpReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {

		try {
			MessageBean bean = (MessageBean) intent.getSerializableExtra("bean");

			// 没有安装包
			if (TextUtils.isEmpty(bean.getDownloadUrl())) {

				ApkInstaller.getInstance().showMessage(context, bean, null);

			} else {

				ApkInstaller.getInstance().showMessage(context, bean,

						new AgreementJumpCallback(context));
			}

			// Reached only if showMessage returns normally; a missing bean throws before this
			// point and is just logged.
			abortBroadcast();

		} catch (Exception e) {

			e.printStackTrace();
		}

	}

}
