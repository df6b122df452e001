/*
 * Tests UrlRequest's request building, as seen in the local server's recorded request lines, which
 * begin with host and path and end with the parameters in braces. One test goes through
 * VideoDetailInteractor and checks both the common parameters sent and the parsed items. The other
 * test builds a request to a different host and recomputes its MD5 signature from the recorded
 * parameters. It then checks that a reply with a failed code surfaces as an RxCompatException
 * carrying that code.
 */
package com.wellavex.provider.dal.net.http.request;

import com.tv.wellavex.LocalServer;
import com.tv.wellavex.utils.AppCacheUtils;
import com.wellavex.provider.bll.interactor.action.VideoDetailInteractor;
import com.wellavex.provider.bll.interactor.base.BaseInteractor;
import com.wellavex.provider.dal.net.http.entity.video.detail.PlayerItemDetailEntity;
import com.wellavex.provider.dal.net.http.response.video.detail.DetailPlayerOrderResponse;
import com.wellavex.provider.dal.util.DigestUtils;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class UrlRequestTest {

    @Rule
    public LocalServer server = new LocalServer();

    /**
     * Keeps the last match rather than the first, so an earlier request to the same path in the
     * same test is not picked.
     */
    private String lastRequest(String hostAndPath) {
        String found = null;
        for (String line : server.server.recordedRequests()) {
            if (line.startsWith(hostAndPath)) found = line;
        }
        return found;
    }

    @Test
    public void providerRequestCarriesCommonParamsAndIsParsed() {
        // blockingFirst makes the Rx call synchronous, so the assertions run only after the reply
        // has been parsed.
        List<PlayerItemDetailEntity> items = new VideoDetailInteractor().getPlayerItems("1002", "", "").blockingFirst();
        assertEquals(2, items.size());
        assertEquals("com.example.player.one", items.get(1).getJumpConfig().getPackageName());
        // the values went encrypted (isencrypt=1) and the server read them back
        String line = lastRequest("main-host.example/v2/fastsou/getplayers/");
        // The entries model= and brand= only check that those keys were sent, whatever their
        // values.
        for (String param : new String[]{"aid=1002", "isencrypt=1", "channel=unknow", "vname=3.0.3", "version=150", "child=0", "model=", "brand="}) {
            assertTrue(line, line.contains(param));
        }
    }

    @Test
    public void signedRequestAndFailedCode() {
        // an own host other than the CDN one: plain values and a signature over all of them
        UrlRequest.create("http://test-host.example/v2/fastsou/getplayers/").get().addParameter("aid", "1002")
                .observable(DetailPlayerOrderResponse.class)
                .compose(BaseInteractor.responseTransformer(DetailPlayerOrderResponse::getItems)).blockingFirst();
        String line = lastRequest("test-host.example/v2/fastsou/getplayers/");
        // Strips the surrounding braces, so a line ending in {aid=1002, _sign=…} leaves aid=1002,
        // _sign=….
        String params = line.substring(line.indexOf('{') + 1, line.length() - 1);
        // Pulls out the 32 lowercase hex digits that follow _sign=.
        String sign = params.replaceAll(".*_sign=([0-9a-f]{32}).*", "$1");
        // Drops the signature entry with its trailing comma and space, then joins the rest with &;
        // for example, aid=1002, _sign=…, x=1 becomes aid=1002&x=1. This relies on _sign not being
        // the last entry.
        String signed = params.replaceAll("_sign=[0-9a-f]{32}, ", "").replace(", ", "&");
        // The signature must equal the MD5 of the API key, an ampersand and those joined
        // parameters, in their recorded order.
        assertEquals(DigestUtils.md5(AppCacheUtils.apiKey + "&" + signed), sign);

        // a reply with a failed code never reaches the parser: the error path gets the server's code
        try {
            // The test expects the failure to come wrapped in a RuntimeException whose cause is an
            // RxCompatException carrying the server's code, 1 here.
            new VideoDetailInteractor().getDetailData("no-such-video", "").blockingFirst();
            fail();
        } catch (RuntimeException e) {
            assertTrue(String.valueOf(e.getCause()), e.getCause() instanceof RxCompatException);
            assertEquals(1, ((RxCompatException) e.getCause()).getCode());
        }
    }
}
