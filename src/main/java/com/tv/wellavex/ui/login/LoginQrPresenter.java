/*
 * Runs the network and download steps of QR login for QrCodeLoginDialog and reports back through a
 * weak reference, so a dismissed dialog can be collected and late results are dropped. The reply
 * to fetchQrCode goes to LoginDataCallback, and the reply to pollLoginStatus goes to
 * UserInfoCallback. saveQrImage downloads an image on a background task whose result returns to
 * the dialog on the main thread.
 */
package com.tv.wellavex.ui.login;

import android.content.Context;
import android.os.AsyncTask;

import com.dalsaria.www.okhttp.client.HttpClient;
import com.tv.wellavex.api.ApiRequests;
import com.tv.wellavex.utils.dataUtil.FileDownloader;

import java.lang.ref.WeakReference;

/**
 * Presenter for QR code generation.
 * 主要职责把网络请求的结果返回给{@link QrCodeLoginDialog}.
 */
class LoginQrPresenter {

    WeakReference<QrCodeLoginDialog> viewRef;

    LoginQrPresenter(QrCodeLoginDialog loginDialog) {
        viewRef = new WeakReference<>(loginDialog);
    }

    /**
     * 请求二维码
     */
    void fetchQrCode() {
        // The simple class name serves as the request tag, which cancelRequests uses to cancel the
        // request.
        ApiRequests.weixinLogin(getClass().getSimpleName(), new LoginDataCallback(this));
    }

    /**
     * 保存图片
     *
     * @param fileName 文件保存默认路径
     * @param uri      文件下载路径
     */
    void saveQrImage(String fileName, String uri) {
        new SaveImageTask(fileName).execute(uri);
    }

    void cancelRequests() {
        HttpClient.cancel((Object) getClass().getSimpleName());
    }

    /**
     * 请求微信扫码登录的用户信息
     */
    void pollLoginStatus(Context context, String loginId) {
        // The current time in milliseconds, as a decimal string, is sent as the nonce on each
        // poll.
        String nonce = "" + System.currentTimeMillis();
        ApiRequests.getWeixinUserInfo(context, loginId, nonce, new UserInfoCallback(this));
    }

    // 下载图片
    private class SaveImageTask extends AsyncTask<String, Integer, Integer> {

        private String fileName;

        private SaveImageTask(String fileName) {
            this.fileName = fileName;
        }

        @Override
        protected Integer doInBackground(String... params) {
            return saveImage(params);
        }

        protected Integer saveImage(String... params) {
            // Only the first URL argument is used, and the file is saved under the given name with
            // .jpg appended.
            return FileDownloader.download(params[0], fileName + ".jpg");
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Integer integer) {
            onSaveFinished(integer);
        }

        protected void onSaveFinished(Integer result) {
            super.onPostExecute(result);
            final QrCodeLoginDialog loginDialog = viewRef.get();
            if (loginDialog != null) {
                // 如果结果为0，表示下载图片成功
                if (result == 0) {
                    loginDialog.onQrImageDownloaded(FileDownloader.getDownloadedFilePath());
                } else {
                    loginDialog.showQrLoadFailed();
                }
            }
        }
    }

}
