/*
 * Handles the mall voucher flows: a card list POST, a monthly voucher claim whose server message
 * is turned into a numeric status, and a popup whose two images come from the response's data
 * items. Each chain subscribes through SchedulerCompat and maps the typed response with
 * responseTransformer and a static helper or getter. The constructor registers with the interactor
 * registry, and MallVoucherInteractorMembersInjector must set requestFactory before any method is
 * called.
 */
package com.wellavex.provider.bll.interactor.action;

import android.text.TextUtils;

import com.wellavex.provider.bll.interactor.api.VipCardApi;
import com.wellavex.provider.bll.interactor.base.BaseInteractor;
import com.wellavex.provider.dal.net.http.entity.welfare.CouponDialogEntity;
import com.wellavex.provider.dal.net.http.entity.welfare.VipCardListEntity;
import com.wellavex.provider.dal.net.http.request.RequestFactory;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;
import com.wellavex.provider.dal.net.http.response.welfare.CouponResponse;
import com.wellavex.provider.dal.net.http.response.welfare.VipCardListResponse;
import com.wellavex.provider.dal.util.collection.CollectionUtils;
import com.wellavex.provider.support.bridge.compat.SchedulerCompat;

import java.util.List;

import io.reactivex.Observable;

public class MallVoucherInteractor extends BaseInteractor implements VipCardApi {

    RequestFactory requestFactory;

    public MallVoucherInteractor() {
        getInteractorRegistry().registerMallVoucher(this);
    }

    @Override
    public Observable<List<VipCardListEntity>> getVipCardList() {
        // Sends no parameters and emits the card list from VipCardListResponse unchanged.
        return requestFactory
                .fromUrl("/v2/mall/index")
                .post()
                .observable(VipCardListResponse.class)
                .subscribeOn(SchedulerCompat.mainThreadTransformer())
                .compose(responseTransformer(VipCardListResponse::getData));
    }

    @Override
    public Observable<Integer> getVipStatus(String userId) {
        // Posts the user id and converts the reply's msg text into a status code through
        // parseAddVoucherResult.
        return requestFactory.fromPath("/v2/mall/addvouchers")
                .post()
                .addParameter("user_id", userId)
                .observable(BaseHttpResponse.class)
                .subscribeOn(SchedulerCompat.mainThreadTransformer())
                .compose(responseTransformer(MallVoucherInteractor::parseAddVoucherResult));
    }

    /**
     * Maps the server message to a code: "success" gives 1, the message saying the voucher was
     * already claimed this month gives 2, and any other text gives 3. For example, msg "error"
     * yields 3.
     */
    private static Integer parseAddVoucherResult(BaseHttpResponse baseResponse) {
        String msg = baseResponse.getMsg();
        // Switching on a String calls hashCode on it, so a null msg throws NullPointerException
        // instead of falling to default.
        switch (msg) {
            case "success":
                return 1;
            // Must match the server text exactly, punctuation included; any difference falls
            // through to 3.
            case "本月已经领取过了，请不要重复领取！":
                return 2;
            default:
                return 3;
        }
    }

    @Override
    public Observable<CouponDialogEntity> getCouponDialog(String userId) {
        return requestFactory.fromUrl("/v2/mall/popvouchers")
                .post()
                .addParameter("user_id", userId)
                .observable(CouponResponse.class)
                .subscribeOn(SchedulerCompat.mainThreadTransformer())
                .compose(responseTransformer(MallVoucherInteractor::buildCouponDialog));
    }

    /**
     * Builds the popup entity, or returns null when the data lacks the needed images. For example,
     * items with imgtype "1" (image A) and "2" (image B) give getPic A and succeedPic B; two items
     * that are both imgtype "1" leave succeedPic empty, so null is returned.
     */
    private static CouponDialogEntity buildCouponDialog(CouponResponse couponResponse) {
        List<CouponResponse.DataBean> dataBeans = couponResponse.getData();
        // Fewer than two items cannot supply both images, so the loop is skipped and null is
        // returned at once.
        if (CollectionUtils.isEmpty(dataBeans) || dataBeans.size() < 2) {
            return null;
        }
        CouponDialogEntity couponDialogEntity = new CouponDialogEntity();
        CouponResponse.DataBean dataBean;
        // Later items of the same imgtype overwrite earlier ones, so the last match wins; items
        // with other imgtypes are ignored.
        for (int i = 0; i < dataBeans.size(); i++) {
            dataBean = dataBeans.get(i);
            // Calling equals on the literal means a null imgtype simply fails to match instead of
            // throwing.
            if ("1".equals(dataBean.getImgtype())) {
                // 领取代金券时需要展示的图片
                couponDialogEntity.setGetPic(dataBean.getImg());
            } else if ("2".equals(dataBean.getImgtype())) {
                // 领取代金券成功时需要展示的图片
                couponDialogEntity.setSucceedPic(dataBean.getImg());
            }
        }
        String getPic = couponDialogEntity.getGetPic();
        String succeedPic = couponDialogEntity.getSucceedPic();
        // TextUtils.isEmpty treats both null and "" as missing; a dialog is returned only when
        // both images are present.
        if (TextUtils.isEmpty(getPic) || TextUtils.isEmpty(succeedPic)) {
            return null;
        }
        return couponDialogEntity;
    }
}
