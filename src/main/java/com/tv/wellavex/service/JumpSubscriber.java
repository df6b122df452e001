/*
 * Receives the player list from ExternalJumpService's request and reports the outcome through that
 * service. A router matching the captured package triggers a jump, no match reports 207, and a
 * request error reports 203.
 */
package com.tv.wellavex.service;

import com.wellavex.provider.dal.net.http.entity.video.detail.PlayerItemDetailEntity;
import com.wellavex.provider.support.bridge.compat.CompatObserver;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;

import io.reactivex.disposables.Disposable;

import java.util.List;

class JumpSubscriber extends CompatObserver<List<PlayerItemDetailEntity>> {

    final ExternalJumpService service;
    final String jumpPackage;

    JumpSubscriber(ExternalJumpService service, String jumpPackage) {
        this.service = service;
        this.jumpPackage = jumpPackage;
    }

    @Override
    public void onNextCompat(List<PlayerItemDetailEntity> playerItemList) {
        if (service.findMatchingRouter(playerItemList, jumpPackage) == null) {
            service.sendCallback(207);
        } else {
            // The search runs a second time. For com.ktcp.svideo the first pass already renamed
            // the entry, so this pass matches it by the plain package comparison and returns the
            // same RouterInfo.
            service.jumpTo(service.findMatchingRouter(playerItemList, jumpPackage));
        }
    }

    @Override
    public void onErrorCompat(RxCompatException e) {
        super.onErrorCompat(e);
        service.sendCallback(203);
    }

    @Override
    public void onSubscribeCompat(Disposable d) {

    }
}
