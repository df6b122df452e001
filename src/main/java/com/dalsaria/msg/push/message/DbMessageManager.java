/*
 * Handles one pushed message end to end. It logs the raw JSON, hands it to observers, parses it,
 * reports receipt and records each advertised package. A presenter then checks the store, and only
 * a message not stored before is added and shown on the main thread. Showing picks one of three
 * routes: an explicit ordered broadcast when there is a jump URL, the push dialog for poptype "1",
 * or the message screen.
 */
package com.dalsaria.msg.push.message;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dalsaria.msg.push.dialog.PushDialog;
import com.dalsaria.msg.push.observer.MessageObservable;
import com.dalsaria.msg.push.provider.callback.MessageCallback;
import com.dalsaria.msg.push.provider.dal.db.model.MessageBean;
import com.dalsaria.msg.push.provider.dal.db.model.MessageRecord;
import com.dalsaria.msg.push.provider.interactor.LazyMessageInteractor;
import com.dalsaria.msg.push.receiver.AgreementJumpReceiver;
import com.dalsaria.msg.push.statistic.MessageStatistics;
import com.dalsaria.msg.push.ui.DBMessageActivity;
import com.dalsaria.msg.push.ui.message.MessagePresenter;
import com.dalsaria.msg.push.util.ApkInstaller;
import com.dalsaria.msg.push.util.function.Action;
import com.dalsaria.msg.push.util2.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Takes a pushed message: reports its receipt, stores it once, and shows it. A message with a jump
 * URL goes out as the ordered agreement-jump broadcast; otherwise poptype "1" shows the push
 * dialog and any other poptype the message screen.
 */
public class DbMessageManager {
    private static final String TAG = "DbMessageManager";

    /**
     * Action of the ordered broadcast that AgreementJumpReceiver handles.
     */
    public static final String ACTION_AGREEMENT_JUMP = "com.dalsaria.msg.push.AGREEMENT_JUMP";

    private static DbMessageManager instance;

    public static synchronized DbMessageManager getInstance() {
        if (instance == null) {
            instance = new DbMessageManager();
        }
        return instance;
    }

    /**
     * Messages that advertise a package; DBAppReceiver reports installs and removals against them.
     */
    private final List<MessageRecord> records = new ArrayList<>();

    /**
     * Bound to the main looper, so show always runs on the main thread, whatever thread the store
     * check calls back on.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Created on the first message and reused. Its listener is replaced on each handleMessage
     * call.
     */
    private MessagePresenter presenter;

    private DbMessageManager() {
    }

    public List<MessageRecord> getRecords() {
        return records;
    }

    public void handleMessage(final Context context, String json, String source) {
        Logger.logDebug(TAG, "handleMessage from " + source + ": " + json);
        // Observers get the raw text before parsing, so they see it even when it is not a valid
        // message.
        MessageObservable.getInstance().dispatch(json);
        final MessageBean bean = MessageBean.toMessageBean(json);
        if (bean == null) {
            return;
        }
        // Falls back to the given context when there is no application context. PushManager keeps
        // the first context it receives.
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        PushManager.getInstance().attach(appContext);
        String msgId = String.valueOf(bean.getId());
        MessageStatistics.getInstance().reportReceiveSuccess(appContext, bean.getPackageName(), msgId, appContext.getPackageName());
        if (!TextUtils.isEmpty(bean.getPackageName())) {
            // Each comma-separated package gets its own record under the same message id. For
            // example, "a.b,c.d" adds two records. Duplicate messages still add records, since
            // this step runs before the stored-copy check.
            for (String packageName : bean.getPackageName().split(",")) {
                records.add(new MessageRecord(packageName, msgId));
            }
        }

        if (presenter == null) {
            presenter = new MessagePresenter(new LazyMessageInteractor());
        }
        presenter.setListener(new MessageCallback() {
            @Override
            public void onSuccess(MessageBean message) {
                Logger.logDebug(TAG, "message stored " + (message != null ? message.getId() : null));
            }

            @Override
            public void onError(Throwable thr) {
                Logger.logException(TAG, thr);
            }
        });
        // CheckExistsCallback runs its first action when the store reports no stored copy of the
        // message, and its second when the message was stored before (see CheckMessageTask).
        presenter.checkMessageNotExists(bean, new Action() {
            @Override
            public void invoke() {
                // Storing and showing happen only on this not-stored branch, so a message
                // delivered twice is shown once.
                presenter.addMessage(bean);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        show(appContext, bean);
                    }
                });
            }
        }, new Action() {
            @Override
            public void invoke() {
                Logger.logDebug(TAG, "message " + bean.getId() + " already shown");
            }
        });
    }

    private void show(final Context context, final MessageBean bean) {
        MessageStatistics.getInstance().reportMessageInfo(context, String.valueOf(bean.getId()), "1-1");
        if (!TextUtils.isEmpty(bean.getJumpUrl())) {
            Intent intent = new Intent(ACTION_AGREEMENT_JUMP);
            // Naming the receiver class makes the ordered broadcast explicit, so only
            // AgreementJumpReceiver gets it.
            intent.setClass(context, AgreementJumpReceiver.class);
            intent.putExtra("bean", bean);
            context.sendOrderedBroadcast(intent, null);
        } else if ("1".equals(bean.getPoptype())) {
            PushDialog.create(context, false)
                    .setMessage(bean.getText())
                    .setData(bean)
                    .setListener(new PushDialog.OnConfirmListener() {
                        @Override
                        public void accept(Object data) {
                            MessageBean message = (MessageBean) data;
                            if (!TextUtils.isEmpty(message.getDownloadUrl())) {
                                // Confirming downloads only when the message carries a download
                                // URL; otherwise the dialog simply closes.
                                ApkInstaller.getInstance().download(context, message.getId(), message.getDownLoadEntry(), false);
                            }
                        }
                    })
                    .show();
        } else {
            Intent intent = new Intent(context, DBMessageActivity.class);
            intent.putExtra("bean", bean);
            // NEW_TASK is required here, since the context is usually the application context and
            // not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
