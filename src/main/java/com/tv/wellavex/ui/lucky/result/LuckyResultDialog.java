/*
 * Shows the outcome of a lucky draw in a dialog styled with BaseDialog. The result code picks an
 * icon and decides whether the caller's title and content or fixed text are shown, and an optional
 * prize image URL is loaded over that icon. The constructors only store values; the views are
 * filled in onCreate, and the OK button dismisses the dialog.
 */
package com.tv.wellavex.ui.lucky.result;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tv.wellavex.R;
import com.tv.wellavex.ui.lucky.LuckyActivity;
import com.tv.wellavex.utils.image.ImageBackgroundUtils;
import com.tv.wellavex.utils.image.ImageLoader;
import com.tv.wellavex.utils.layout.ScreenAdapter;

public class LuckyResultDialog extends Dialog
{
    /**
     * Positive values index LuckyActivity.prizeIcons, 0 keeps the default icon, -2 and -3 get
     * their own layouts, and any other value sets no preset icon.
     */
    private int resultCode;

    private String titleText;

    private String contentText;

    private String prizeImageUrl;

    private ImageView imageView;

    public LuckyResultDialog(@NonNull final Context context, final int resultCode)
    {
        this(context, resultCode, null, null);
    }

    /**
     * Title and content may be null, as the two-argument constructor passes them; without an image
     * URL nothing is loaded from the network.
     */
    public LuckyResultDialog(@NonNull final Context context, final int resultCode, final String titleText, final
    String contentText)
    {
        super(context, R.style.BaseDialog);
        this.resultCode = resultCode;
        this.titleText = titleText;
        this.contentText = contentText;
    }

    public LuckyResultDialog(@NonNull final Context context, final int resultCode, final String titleText, final
    String contentText, final String prizeImageUrl)
    {
        this(context, resultCode, titleText, contentText);
        this.prizeImageUrl = prizeImageUrl;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_lucky_result);
        // Scaling runs before updateViews, so the views are already sized when their text, icon
        // and padding are set.
        ScreenAdapter.scaleViewTree(getWindow().getDecorView());
        updateViews();
    }

    private void updateViews()
    {
        // Stays in effect for code 0; the other branches set their own value.
        int resourceId = R.drawable.ic_lucky_dialog_no_chance;
        if (resultCode > 0) {
            // resultCode must be below prizeIcons.length; for example, code 3 uses prizeIcons[3].
            resourceId = LuckyActivity.prizeIcons[resultCode];
            ((TextView) findViewById(R.id.lucky_dialog_title)).setText(titleText);
            ((TextView) findViewById(R.id.lucky_dialog_content)).setText(contentText);
        } else if (resultCode == 0) {
            ((TextView) findViewById(R.id.lucky_dialog_title)).setText(titleText);
            ((TextView) findViewById(R.id.lucky_dialog_content)).setText(contentText);
        } else if (resultCode == -2) {
            // This fixed text says the draw chances are used up, and it replaces any title or
            // content passed in.
            resourceId = R.drawable.ic_lucky_dialog_no_chance;
            ((TextView) findViewById(R.id.lucky_dialog_title)).setText("抽奖机会已用完");
            ((TextView) findViewById(R.id.lucky_dialog_content)).setText("快去完成任务，每日签到和下载指定应用可以获得额外机会哦");
        } else if (resultCode == -3) {
            // Code -3 is a text-only notice: the image is hidden, and the content is left-aligned
            // with 1.2x line spacing and its parent pushed down by a scaled top padding.
            resourceId = 0;
            findViewById(R.id.lucky_dialog_img).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.lucky_dialog_title)).setText(titleText);
            TextView dialogTextView = findViewById(R.id.lucky_dialog_content);
            dialogTextView.setText(contentText);
            dialogTextView.setGravity(Gravity.LEFT);
            dialogTextView.setLineSpacing(0, 1.2f);
            ((View) dialogTextView.getParent()).setPadding(0, ScreenAdapter.toPxHeight(160), 0, 0);
        } else {
            // Other negative codes leave the title and content as the layout defines them and set
            // no icon.
            resourceId = 0;
        }

        imageView = findViewById(R.id.lucky_dialog_img);
        if (resourceId != 0) {
            ImageBackgroundUtils.setImageRes(imageView, resourceId);
        }
        findViewById(R.id.lucky_dialog_ok).setOnClickListener(v -> onOkClicked(v));

        // This runs after the resource icon is set, so a non-empty URL replaces it and shows the
        // default prize drawable until loading finishes; it also runs for code -3, where the image
        // is hidden.
        if (!TextUtils.isEmpty(prizeImageUrl)) {
            ImageLoader.loadWithPlaceholder(prizeImageUrl, imageView, R.drawable.ic_lucky_prize_default);
        }
    }

    private void onOkClicked(final View v)
    {
        dismiss();
    }
}
