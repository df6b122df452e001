/*
 * Wraps the live rooms for the title section. On construction it fills in a play URL for each of
 * the first five rooms, taking it from the room's first URL entry and preferring the
 * super-high-definition address over the standard one. It also keeps a recommendation list of up
 * to three rooms, and lets the caller decide whether room 0 starts out playing.
 */
package com.tv.wellavex.ui.main.e_sports.detail.vm;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.wellavex.provider.bll.vm.VM;
import com.wellavex.provider.dal.net.http.entity.e_sports.LiveRoomEntity;
import com.wellavex.provider.dal.net.http.entity.e_sports.LiveUrlEntity;
import com.wellavex.provider.dal.util.collection.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class TitleVM extends VM<List<LiveRoomEntity>> {

    public static final int E_SPORTS_TITLE = 1;

    private List<LiveRoomEntity> recommendList;

    public TitleVM(@NonNull List<LiveRoomEntity> list) {
        super(list);
        initUrl();
    }

    /**
     * Only the first five rooms get a URL. For example, with 8 rooms, rooms 5–7 keep whatever URL
     * they already had.
     */
    private void initUrl() {
        List<LiveRoomEntity> list = getModel();
        int size = list.size() < 5 ? list.size() : 5;
        for (int i = 0; i < size; i++) {
            LiveRoomEntity liveRoomEntity = list.get(i);
            // Room 0 starts with its flag off, and setFirstPlay switches it on later.
            if(i==0){
                liveRoomEntity.setFirst(false);
            }
            if (liveRoomEntity != null) {
                List<LiveUrlEntity> urls = liveRoomEntity.getRoom_urls();
                if (!CollectionUtils.isEmpty(urls)) {
                    // Only the first URL entry is read, and any further entries are ignored.
                    LiveUrlEntity liveUrlEntity = urls.get(0);
                    liveRoomEntity.setUrl(getLiveUrl(liveUrlEntity));
                }
            }
        }
    }

    /**
     * 获取播放URL
     */
    private String getLiveUrl(LiveUrlEntity urlEntity) {
        // Returns the super-high-definition URL if present, otherwise the standard one, otherwise
        // an empty string; a null entity also yields an empty string.
        String shd_play_url = "";
        String sd_play_url = "";
        if (urlEntity != null) {
            shd_play_url = urlEntity.getShdPlayUrl();
            sd_play_url = urlEntity.getSdPlayUrl();
        }
        if (!TextUtils.isEmpty(shd_play_url)) {
            return shd_play_url;
        } else if (!TextUtils.isEmpty(sd_play_url)) {
            return sd_play_url;
        } else {
            return "";
        }
    }

    /**
     * Picks up to three rooms, preferring those after index 3. With 6 rooms it takes rooms 4 and
     * 5, then pads from the start with room 0. With 7 rooms it takes rooms 4–6.
     */
    private void initRecommendList() {
        List<LiveRoomEntity> list = getModel();
        int size = list.size();
        recommendList = new ArrayList<>();
        if (size > 4 && size <= 7) {
            int mSize = size - 4;
            for (int i = 0; i < mSize; i++) {
                recommendList.add(list.get(i + 4));
                if (recommendList.size() == 3) {
                    return;
                }
            }
            if (recommendList.size() < 3) {
                int mSCount = 3 - recommendList.size();
                for (int i = 0; i < mSCount; i++) {
                    recommendList.add(list.get(i));
                }
            }
        } else if (size <= 4) {
            for (int i = 0; i < size; i++) {
                recommendList.add(list.get((size - i) - 1));
                if (recommendList.size() == 3) {
                    return;
                }
            }

        } else {
            // Reached only for 8 or more rooms, so indices 4–6 exist and the loop returns after
            // three adds.
            for (int i = 0; i < size; i++) {
                recommendList.add(list.get(i + 4));
                if (recommendList.size() == 3) {
                    return;
                }
            }
        }
    }

    public List<LiveRoomEntity> getRecommendList() {
        return recommendList;
    }

    public void setRecommendList(List<LiveRoomEntity> recommendList) {
        this.recommendList = recommendList;
    }

    /**
     * 设置第0项是否滚动播放
     */
    public void setFirstPlay(boolean isFirstPlay){
        // Only room 0's flag changes, and an empty model is left untouched.
        List<LiveRoomEntity> list = getModel();
        if (!CollectionUtils.isEmpty(list)){
            list.get(0).setFirst(isFirstPlay);
        }
    }

    @Override
    public int getViewType() {
        return E_SPORTS_TITLE;
    }
}
