/*
 * Handles the confirm action for a message that carries a jump target: if a listed package is
 * already installed it jumps at once, otherwise it saves the message and starts a download so the
 * jump can resume when DBAppReceiver sees the install.
 */
package com.dalsaria.msg.push.receiver;

import android.content.Context;

import com.dalsaria.msg.push.dialog.PushDialog;
import com.dalsaria.msg.push.provider.dal.db.model.MessageBean;
import com.dalsaria.msg.push.util.ApkInstaller;
import com.dalsaria.msg.push.util2.PackageUtil;
import com.dalsaria.msg.push.util2.PushPreferences;

/**
 * 协议跳转回调监听
 */
class AgreementJumpCallback implements PushDialog.OnConfirmListener {

	private final Context context;

	AgreementJumpCallback(Context context) {
		this.context = context;
	}

	@Override
	public void accept(Object obj) {

		MessageBean bean = (MessageBean) obj;

        // Package names are comma-separated, so "a.b,c.d" is checked as two candidates.
        String[] packageNames = bean.getPackageName().split(",");

        if (PackageUtil.hasInstalledPackage(context, packageNames)) {
            ApkInstaller.getInstance().jumpToUrl(context, bean);
        } else {
            // Stored under the key DBAppReceiver reads on install; commit() writes synchronously,
            // so the entry exists before the download starts.
            PushPreferences.getEditor(context).putString("agreement_jump_bean", bean.toJson()).commit();

            ApkInstaller.getInstance().download(context.getApplicationContext(),
                    bean.getId(), bean.getDownLoadEntry(), true);
        }
    }
}
