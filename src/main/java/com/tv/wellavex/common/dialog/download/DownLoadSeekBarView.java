/*
 * Custom view that shows download progress as a disabled seek bar with a percentage label that
 * slides along with the progress. The constructor inflates the layout, scales the sizes, records
 * the label's starting left margin and installs SeekBarProgressListener, which calls
 * updateThumbPosition on each progress change. setProgress feeds values in from outside. The
 * label's margin is rebuilt from the current progress and initialMargin on every call, so offsets
 * never pile up between calls.
 */
package com.tv.wellavex.common.dialog.download;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tv.wellavex.R;
import com.tv.wellavex.utils.layout.ScreenAdapter;

/**
 * Description : 下载进度条
 */
public class DownLoadSeekBarView extends RelativeLayout {
    private SeekBar seekBar;
    /**
     * Package-private so SeekBarProgressListener can hide the label when touch tracking stops.
     */
    TextView progressText;
    /**
     * Left margin of the label just after scaling in initView; each repositioning adds it back as
     * a fixed base.
     */
    private int initialMargin = 0;

    public DownLoadSeekBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DownLoadSeekBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);

        // Shows 0% right away; the view widths are still 0 until layout, so the margin reduces to
        // the padding and base offset.
        updateThumbPosition(0);

        // Disabled so the bar only shows progress set in code and does not take user input.
        if (seekBar != null)
            seekBar.setEnabled(false);
    }

    private void setProgressText(String text) {
        progressText.setText(text);
    }

    final void updateThumbPosition(int progress) {
        if (seekBar != null && progressText != null) {
            RelativeLayout.LayoutParams lp = ((RelativeLayout.LayoutParams) progressText.getLayoutParams());
            // Usable track width: the bar's width minus its left and right padding.
            int thumbWidth = seekBar.getWidth() - seekBar.getPaddingLeft() - seekBar.getPaddingRight();
            // Example: progress 50, max 100, bar width 900 and padding 50 on each side give a
            // track of 800 and an offset of 400.
            lp.leftMargin = (int) (progress / (float) seekBar.getMax() * thumbWidth);
            // 进度文字随进度位置偏移
            lp.leftMargin = (int) (lp.leftMargin + (seekBar.getPaddingRight() - progressText.getWidth() * 0.66 + initialMargin));

            // The label width used above is read before this new text is set, so it is the width
            // of the previous text.
            setProgressText(Integer.toString(progress) + "%");
            progressText.setLayoutParams(lp);
        }
    }

    /**
     * Optional outside listener; SeekBarProgressListener passes each callback on to it when it is
     * non-null.
     */
    SeekBar.OnSeekBarChangeListener seekBarListener;

    public void setProgress(int progress) {
        if (seekBar != null) {
            seekBar.setProgress(progress);
            // SeekBar only notifies its listener when the value changes, so a reset to 0 while
            // already at 0 would leave the label as it is; this direct call refreshes it. Other
            // values reach updateThumbPosition through the listener.
            if (progress == 0)
                updateThumbPosition(progress);
        }
    }

    public void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.view_download_seek_bar, this, true);
        seekBar = view.findViewById(R.id.download_seek_bar_view_progress_sb);
        progressText = view.findViewById(R.id.download_seek_bar_view_progress_tv);

        ScreenAdapter.setScaledLayout(seekBar, 800, ViewGroup.LayoutParams.WRAP_CONTENT, 50, 0, 50, 0);
        ScreenAdapter.setScaledTextSize(progressText, 30.0F);
        ScreenAdapter.setScaledMargins(progressText, 98, 48, 50, 0);
        // Read after setScaledMargins so the base is the scaled margin, not the raw layout value.
        initialMargin = ((RelativeLayout.LayoutParams) progressText.getLayoutParams()).leftMargin;

        if (seekBar != null && progressText != null)
            seekBar.setOnSeekBarChangeListener(new SeekBarProgressListener(this));
    }


}
