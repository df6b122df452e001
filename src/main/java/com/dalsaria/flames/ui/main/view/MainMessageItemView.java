/*
 * A clickable but non-focusable row with an optional icon on the left and a name text. The
 * constructor inflates its layout and finds the child views; callers then size and style it with
 * setHeight and setTextStyle and fill it with setIcon and setName. Clicks go to an optional
 * ItemClickListener.
 */
package com.dalsaria.flames.ui.main.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.dalsaria.flames.R;
import com.dalsaria.flames.provider.dal.util.TextUtil;
import com.dalsaria.flames.ui.base.view.FlaImageView;
import com.dalsaria.flames.ui.base.view.FlaRelativeLayout;
import com.dalsaria.flames.ui.base.view.FlaTextView;
import com.dalsaria.flames.ui.install.ImageLoader;
import com.dalsaria.flames.ui.install.ViewUtil;

public class MainMessageItemView extends FlaRelativeLayout implements View.OnClickListener {
    /**
     * 子控件
     */
    private FlaRelativeLayout rootLayout;
    private FlaImageView iconImage;
    private FlaTextView nameText;

    /**
     * 点击事件监听器
     */
    private ItemClickListener clickListener;

    public void setClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public MainMessageItemView(Context context) {
        super(context);

        initView();
    }

    private void initView() {
        // Focus stays off this view while setClickable and the click listener still let it receive
        // clicks.
        setFocusable(false);
        setClickable(true);
        setOnClickListener(this);

        LayoutInflater.from(getContext()).inflate(R.layout.fla_view_main_message_item, this);
        rootLayout = findViewById(R.id.fla_view_main_message_item_root_rl);
        iconImage = findViewById(R.id.fla_view_main_message_item_icon_iv);
        nameText = findViewById(R.id.fla_view_main_message_item_name_tv);
    }

    /**
     * 设置左边的icon图标
     *
     * @param iconUrl 图标URl
     */
    public void setIcon(String iconUrl) {
        // An empty URL hides the icon instead of loading. A non-empty one shows it first, since an
        // earlier empty call may have hidden it.
        if (TextUtil.isEmpty(iconUrl)) {
            ViewUtil.hide(iconImage);
        } else {
            ViewUtil.show(iconImage);
            ImageLoader.getInstance().loadWithContext(getContext(), iconUrl, iconImage, R.drawable.fla_logo_default);
        }
    }

    /**
     * 设置上面的文本信息
     *
     * @param name text
     */
    public void setName(String name) {
        nameText.setText(name);
    }

    /**
     * 设置当前的高度属性
     *
     * @param height 高度
     */
    public void setHeight(int height) {
        // Both this view and the inner root layout get the height; setting only one would leave
        // them different sizes.
        setScaledHeight(height);
        rootLayout.setScaledHeight(height);
    }

    /**
     * 设置当前文本显示的样式信息
     *
     * @param textSize 文字大小
     * @param color    颜色color
     */
    public void setTextStyle(int textSize, int color) {
        // textSize goes through setScaledTextSize, while color is a color int passed straight to
        // setTextColor, not a resource id.
        nameText.setScaledTextSize(textSize);
        nameText.setTextColor(color);
    }

    @Override
    public void onClick(View v) {
        // Without a listener a click does nothing.
        if (clickListener != null) {
            clickListener.onItemClick(v);
        }
    }

    /**
     * Item点击监听器
     */
    public interface ItemClickListener {
        void onItemClick(View v);
    }
}
