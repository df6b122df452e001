/*
 * Shows the message list screen: onCreate inflates the layout, sets up a vertical grid with an
 * empty adapter, then asks MessageManager for messages through a MessagePageCallback. When a page
 * comes back, showMessages switches between the empty-state image and text and the grid. A
 * non-empty list goes through an Rx chain whose MessageListSubscriber writes the result into the
 * shared adapter field on the main thread. initViews must run before loadMessages because the
 * callback path reads the views and the adapter it creates.
 */
package com.dalsaria.flames.ui.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.dalsaria.flames.MessageManager;
import com.dalsaria.flames.R;
import com.dalsaria.flames.provider.dal.net.http.entity.message.MessageData;
import com.dalsaria.flames.provider.dal.util.collection.CollectionUtil;
import com.dalsaria.flames.ui.base.BaseActivity;
import com.dalsaria.flames.ui.base.leanbacksource.VerticalGridView;
import com.dalsaria.flames.ui.base.view.FlaImageView;
import com.dalsaria.flames.ui.base.view.FlaTextView;
import com.dalsaria.flames.ui.install.ScreenAdapter;
import com.dalsaria.flames.ui.install.ViewUtil;
import com.dalsaria.flames.ui.list.adapter.MessageListAdapter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MessageListActivity extends BaseActivity {
    private FlaImageView emptyImageView;
    private FlaTextView emptyTextView;
    private VerticalGridView recyclerView;

    /**
     * Package-private so MessageListSubscriber can swap its list and redraw it from the Rx chain.
     */
    MessageListAdapter adapter;

    /**
     * No extras are put on the Intent; the screen fetches its own data in onCreate.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, MessageListActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fla_activity_message_list);
        initViews();
        loadMessages();
    }

    /**
     * 初始化View
     */
    private void initViews() {
        emptyImageView = findViewById(R.id.activity_message_list_empty_iv);
        emptyTextView = findViewById(R.id.activity_message_list_empty_tv);
        recyclerView = findViewById(R.id.activity_message_list_rv);
        // Clipping is off so items that scale up on focus can draw past their cell and the
        // padding.
        recyclerView.setClipChildren(false);
        recyclerView.setClipToPadding(false);
        recyclerView.setVerticalSpacing(ScreenAdapter.scaleHeight(0));

        adapter = new MessageListAdapter();
        // Starts with an empty list so the grid has zero rows until showMessages delivers data.
        adapter.setMessages(new ArrayList<MessageData>());
        recyclerView.setAdapter(adapter);
        recyclerView.requestFocus();
    }

    /**
     * 加载消息
     */
    private void loadMessages() {
        MessageManager.getInstance().requestMessages(new MessagePageCallback(this));
    }

    /**
     * 展示消息列表
     *
     * @param messages 消息列表
     */
    void showMessages(List<MessageData> messages) {
        if (CollectionUtil.isEmpty(messages)) {
            ViewUtil.show(emptyImageView);
            ViewUtil.show(emptyTextView);
            ViewUtil.hide(recyclerView);
        } else {
            ViewUtil.hide(emptyImageView);
            ViewUtil.hide(emptyTextView);
            ViewUtil.show(recyclerView);

            // The whole list is emitted as one item on the io scheduler, flatMap with
            // MessageListMapper splits it into single messages, toList gathers them back, and
            // observeOn hands the result to the main thread; for example a three-message list
            // leaves as one three-message list.
            Observable.just((Object) messages)
                    .subscribeOn(Schedulers.io())
                    .flatMap(new MessageListMapper(this))
                    .toList()
                    .toObservable()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new MessageListSubscriber(this));
        }
    }
}
