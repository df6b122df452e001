/*
 * Wraps an album data entity and keeps a "has more" flag that starts from the entity's view-more
 * field and that callers can overwrite later.
 */
package com.tv.wellavex.ui.video.album.vm;

import android.support.annotation.NonNull;

import com.wellavex.provider.bll.vm.VM;
import com.wellavex.provider.dal.net.http.entity.album.AlbumDataEntity;
import com.wellavex.provider.dal.util.StringUtils;

public class AlbumInfoVM extends VM<AlbumDataEntity> {

    private boolean isHasMore;

    public AlbumInfoVM(@NonNull AlbumDataEntity albumDataEntity) {
        super(albumDataEntity);
        // The flag starts true only when StringUtils.isEqual finds the view-more value equal to
        // "1". Any other value starts it false.
        isHasMore = StringUtils.isEqual("1", getModel().getViewmore());
    }

    public void setHasMore(boolean hasMore) {
        isHasMore = hasMore;
    }

    public boolean isHasMore() {
        return isHasMore;
    }
}
