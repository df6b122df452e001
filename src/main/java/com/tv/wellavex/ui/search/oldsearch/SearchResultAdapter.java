/*
 * Backs the search result list: each row shows a title with the typed keyword highlighted, a year
 * in brackets, a category label chosen from the item's top id and a hot badge. getView first lines
 * up the item's pinyin with its title and writes the result back to the item, then binds views
 * through a recycled SearchResultViewHolder that also sizes the row with ScreenAdapter. setKeyword
 * must run before any row with a non-empty title is drawn, because highlightKeyword reads the
 * keyword to choose between matching the title and matching the pinyin.
 */
package com.tv.wellavex.ui.search.oldsearch;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tv.wellavex.R;
import com.tv.wellavex.bean.SearchDataBean;
import com.tv.wellavex.utils.layout.ScreenAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchResultAdapter extends BaseAdapter {
    private Context context;
    /**
     * Starts as an empty ArrayList, so getCount is 0 until setItems or addItems runs.
     */
    private List<SearchDataBean> items;
    /**
     * Compared case-insensitively against the pinyin, or as typed against the title when it holds
     * a CJK character.
     */
    private String keyword;

    public SearchResultAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    /**
     * 判断字符串是否不满足“汉字+字母”的格式
     *
     * @param title 这个字符
     */
    private boolean isInvalidTitle(String title) {
        // Matches the empty string or a run of CJK characters, then lowercase, then uppercase
        // letters. For the single characters getView passes in, one CJK character or one ASCII
        // letter counts as valid, and digits, spaces and punctuation count as invalid.
        Pattern p = Pattern.compile("^[\u4E00-\u9FA5]*[a-z]*[A-Z]*$");
        Matcher m = p.matcher(title);
        return !m.matches();
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Keeps the given list object itself, so later addItems calls append into the caller's list.
     */
    public void setItems(List<SearchDataBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Appends to whatever list is current and refreshes the view.
     */
    public void addItems(List<SearchDataBean> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    public SearchDataBean getItemAt(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchResultViewHolder holder;
        final SearchDataBean item = items.get(position);
        String pinyin = item.getPingy();
        // Each title character that is not CJK, a letter or a digit is inserted into the pinyin at
        // the same index. Pinyin offsets then line up with the title, which highlightKeyword
        // relies on. For example, title "A·B" with pinyin "ab" becomes "a·b". The result is stored
        // back on the item, so a character already present at that index is not inserted again.
        StringBuilder stringBuilder = new StringBuilder(pinyin);
        try {
            // 将标题中非汉字、非字母且非数字的字符插入拼音的对应位置
            int length = item.getTitle("").length();
            for (int i = 0; i < length; i++) {
                // Only indexes below the trimmed title length minus one are examined, so the last
                // character of the trimmed title is not checked.
                if (i < (item.getTitle("").trim().length() - 1)) {
                    int firstLength = i;
                    String firstWord = String.valueOf(item.getTitle().charAt
                            (firstLength));
                    // Digits fail isInvalidTitle as well, so they are ruled out here by name and
                    // never inserted into the pinyin.
                    if (isInvalidTitle(firstWord) && !"0123456789".contains(firstWord)
                            && (i >= stringBuilder.length() || stringBuilder.charAt(i) != firstWord.charAt(0))) {
                        stringBuilder.insert(i, firstWord);
                    }
                    item.setPingy(stringBuilder.toString());
                }

            }
        } catch (Exception e) {
            // If insert throws, for example when i passes the end of the pinyin by more than one,
            // the loop stops here. The item keeps whatever setPingy stored in earlier passes, and
            // the row is still bound.
            Log.e(SearchResultAdapter.class.getSimpleName(), "getView", e);
        }
        // A recycled row reuses the holder stored in its tag, so findViewById and the scaling in
        // the holder run once per inflated row.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_search, parent, false);
            holder = new SearchResultViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SearchResultViewHolder) convertView.getTag();
        }

        // The plain title is set first; highlightKeyword replaces it with a spanned copy only when
        // a match is found.
        holder.title.setText(item.getTitle());
        highlightKeyword(holder.title, item);
        // The brackets format gets two arguments, and the first one is an empty string.
        holder.year.setText(context.getString(R.string.brackets, "", item.getYear()));

        String type;

        // Maps each listed top id to a fixed category label. Any id not listed falls back to the
        // same label as "1969".
        switch (item.getTopId()) {
            case "1969":
                type = "电影";
                break;
            case "1970":
                type = "电视剧";
                break;
            case "1971":
                type = "综艺";
                break;
            case "1972":
                type = "动漫";
                break;
            case "1973":
                type = "少儿";
                break;
            case "1974":
                type = "纪录片";
                break;
            case "2263":
                type = "体育";
                break;
            case "2264":
                type = "MV";
                break;
            default:
                type = "电影";
                break;
        }

        // Both branches set visibility because rows are recycled; INVISIBLE hides the badge but
        // keeps its space in the layout.
        if (item.getIs_hot() != null && item.getIs_hot().equals("1")) {
            holder.hotTag.setVisibility(View.VISIBLE);
        } else {
            holder.hotTag.setVisibility(View.INVISIBLE);
        }

        holder.tag.setText(type);

        return convertView;
    }

    /**
     * Colors the matched part of the title; the span offsets are always title offsets, even when
     * the match is found in the pinyin.
     */
    private void highlightKeyword(TextView viewById, SearchDataBean item) {
        if (item == null) {
            return;
        }
        String content = item.getTitle();
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // One CJK character anywhere in the keyword is enough to search the title itself instead
        // of the pinyin.
        boolean isChinese = false;
        for (int i = 0; i < keyword.length(); i++) {
            Pattern p = Pattern.compile("^[\u4E00-\u9FA5]*$");
            Matcher m = p.matcher(keyword.substring(i, i + 1));
            if (m.matches()) {
                isChinese = true;
                break;
            }
        }
        String searchString;
        if (isChinese) {
            searchString = content;
        } else {
            // Lowercased to match the lowercased keyword. Because getView padded the pinyin with
            // the title's symbols, an index in it points at the same place in the title: keyword
            // "b" in "a·b" gives start 2, end 3, which colors "B" in "A·B".
            searchString = item.getPingy().toLowerCase();
        }
        int start = searchString.indexOf(keyword.toLowerCase());
        if (start == -1) {
            // When there is no match, the title stays as plain text.
            return;
        }
        // The pinyin can be longer than the title, so both offsets are clamped. For example, start
        // 7 in a five-character title becomes 5, which gives an empty span.
        if (start > content.length()) {
            start = content.length();
        }
        int end = start + keyword.toLowerCase().length();
        if (end > content.length()) {
            end = content.length();
        }
        SpannableString sp = new SpannableString(content);

        // EXCLUSIVE_INCLUSIVE means text inserted at the end of the span would take the color too;
        // text inserted at its start would not.
        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#ffae00")), start, end, Spannable
                .SPAN_EXCLUSIVE_INCLUSIVE);

        viewById.setText(sp);
    }

    /**
     * Created once per inflated row; its constructor also rewrites the row's size and the margins
     * and text sizes of its children in scaled pixels.
     */
    private static class SearchResultViewHolder {
        private final View divider;
        private final TextView tag;
        private final TextView title;
        private final TextView year;
        private final ImageView hotTag;

        SearchResultViewHolder(View convertView) {
            // The cast relies on the row having been inflated with a list as its parent, which
            // getView does by passing parent to inflate.
            AbsListView.LayoutParams params = (AbsListView.LayoutParams) convertView.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ScreenAdapter.toPxHeight(90);

            RelativeLayout rl = convertView.findViewById(R.id.rl_search_content);
            // The container gets a negative scaled margin of 50 in its last margin argument.
            ScreenAdapter.setScaledMargins(rl, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0, -50);

            title = convertView.findViewById(R.id.txt_search_content);
            ScreenAdapter.setScaledMargins(title, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 50, 0);
            ScreenAdapter.setScaledTextSize(title, 34.0F);
            title.setMaxWidth(ScreenAdapter.toPxWidth(500));

            year = convertView.findViewById(R.id.txt_search_year);
            ScreenAdapter.setScaledMargins(year, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 10, 0);
            ScreenAdapter.setScaledTextSize(year, 32.0F);

            tag = convertView.findViewById(R.id.txt_search_tag);
            ScreenAdapter.setScaledLayout(tag, 140, 44, 0, 0, 50, 0);
            ScreenAdapter.setScaledTextSize(tag, 30.0F);

            hotTag = convertView.findViewById(R.id.img_search_hotTag);
            ScreenAdapter.setScaledLayout(hotTag, 68, 34, 20, 0, 20, 0);

            divider = convertView.findViewById(R.id.view_search_line);
            ScreenAdapter.setScaledLayout(divider, ViewGroup.LayoutParams.MATCH_PARENT, 2, 30, 20, 30, 0);
        }
    }
}
