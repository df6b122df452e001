/*
 * Wraps an album list result and keeps a mutable end-of-list flag. The flag is copied once from
 * the result at construction, so setEnd changes only this view model's copy.
 */
package com.tv.wellavex.ui.video.album.vm;

import android.support.annotation.NonNull;

import com.wellavex.provider.bll.interactor.comb.album.AlbumListBeanComb;
import com.wellavex.provider.bll.vm.VM;

public class AlbumListBeanVM extends VM<AlbumListBeanComb> {

    private boolean isEnd;

    public AlbumListBeanVM(@NonNull AlbumListBeanComb albumListEntities) {
        super(albumListEntities);
        this.isEnd = albumListEntities.getIsEnd();
    }

    public boolean isEnd() {
        return isEnd;
    }

    public void setEnd(boolean end) {
        isEnd = end;
    }
}
