package com.example.ace.common.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.example.ace.common.bean.HttpResponseBean;
import com.example.ace.common.bean.User;
import com.google.gson.Gson;
import com.yt.news.ServerRule;
import com.yt.news.func.ResponseCallback;
import com.yt.news.task.newHand.NewHandTaskBean;
import com.yt.news.task.newHand.NewHandTaskRepository;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.util.HashMap;
import java.util.Map;

/** The envelope as the app reads it, and a network error. */
@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {
    @Rule
    public ServerRule serverRule = new ServerRule();

    private static Map<String, String> params(String key, String value) {
        Map<String, String> params = new HashMap<>();
        params.put(key, value);
        return params;
    }

    @Test
    public void envelopeSuccessAndFailure() {
        String url = HttpClient.getBASE_URL() + "/qpp/app/user/weixinBind";

        HttpResponseBean ok = HttpClient.executePost(url, params("code", "open-1.nonce"));
        assertTrue(ok.success());
        assertEquals("200", ok.getCode());
        // An object comes as its JSON text, and the whole body is kept.
        User user = new Gson().fromJson(ok.getData(), User.class);
        assertEquals(serverRule.server.store.forOpenId("open-1").id, user.userId);
        assertTrue(ok.getOriginalString().contains(ok.getData()));
        assertNull(ok.getData2());

        HttpResponseBean refused = HttpClient.executePost(url, params("code", "no-dot"));
        assertFalse(refused.success());
        assertEquals("400", refused.getCode());
        assertEquals("微信授权码无效", refused.getMsg());
        assertNull(refused.getData());
    }

    @Test
    public void networkErrorIsAFailureNotNull() throws Exception {
        int deadPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            deadPort = socket.getLocalPort();
        }
        System.setProperty("news.base_url", "http://127.0.0.1:" + deadPort);

        HttpResponseBean bean = HttpClient.executePost(HttpClient.getBASE_URL() + "/qpp/app/index/NewTask", null);
        assertFalse(bean.success());
        assertEquals("-1", bean.getCode());

        final String[] failure = new String[2];
        new NewHandTaskRepository().getNewHandTaskList(new ResponseCallback<NewHandTaskBean>() {
            @Override
            public void onSuccess(NewHandTaskBean result) {
                failure[0] = "success";
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                failure[0] = code;
                failure[1] = msg;
            }
        });
        ServerRule.waitUntil(() -> failure[0] != null);
        assertEquals("-1", failure[0]);
        assertFalse(failure[1].isEmpty());
    }
}
