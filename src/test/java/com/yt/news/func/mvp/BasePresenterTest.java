package com.yt.news.func.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.arch.lifecycle.MutableLiveData;
import android.os.Looper;

import com.example.ace.common.bean.User;
import com.yt.news.ServerRule;
import com.yt.news.bean.DataResponseBean;
import com.yt.news.func.RequestParams;
import com.yt.news.func.ResponseCallback;
import com.yt.news.func.cpa.DownloadResponse;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import server.Store;

/** requestData: the parsed bean on success, the server's code and msg on failure, on the main thread. */
@RunWith(RobolectricTestRunner.class)
public class BasePresenterTest {
    @Rule
    public ServerRule serverRule = new ServerRule();

    private final BasePresenter<RequestModel> presenter = new BasePresenter<>(new RequestModel());

    /** What a callback received, and on which thread. */
    static class Outcome<T> extends ResponseCallback<T> {
        T data;
        String code;
        String msg;
        boolean done;
        boolean onMainThread;

        @Override
        public void onSuccess(T data) {
            this.data = data;
            finish();
        }

        @Override
        public void onFailure(String code, String msg) {
            this.code = code;
            this.msg = msg;
            finish();
        }

        private void finish() {
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
            done = true;
        }
    }

    @Before
    public void logIn() {
        Store.Account account = serverRule.server.store.forOpenId("presenter-test");
        User user = new User();
        user.userId = account.id;
        user.token = account.token;
        User.setInstance(user);
    }

    @After
    public void logOut() {
        User.setInstance(null);
    }

    private static Map<String, String> cpa(String id) {
        Map<String, String> params = RequestParams.newMap();
        params.put("cpa_id", id);
        return params;
    }

    @Test
    public void successParsesDataIntoTheBean() {
        Outcome<DownloadResponse> outcome = new Outcome<>();
        presenter.requestData("/qpp/app/cpa/download", cpa("1"), DownloadResponse.class, outcome);
        ServerRule.waitUntil(() -> outcome.done);

        assertTrue(outcome.onMainThread);
        assertNull(outcome.code);
        assertEquals(serverRule.server.baseUrl() + "/qpp/app/cpa/apk?cpa_id=1", outcome.data.getApkUrl());
    }

    @Test
    public void failureGivesTheServersCodeAndMsg() {
        Outcome<DownloadResponse> outcome = new Outcome<>();
        presenter.requestData("/qpp/app/cpa/download", cpa("no-such-task"), DownloadResponse.class, outcome);
        ServerRule.waitUntil(() -> outcome.done);

        assertTrue(outcome.onMainThread);
        assertNull(outcome.data);
        assertEquals("404", outcome.code);
        assertEquals("任务不存在", outcome.msg);

        User.setInstance(null);
        Outcome<DownloadResponse> refused = new Outcome<>();
        presenter.requestData("/qpp/app/cpa/download", cpa("1"), DownloadResponse.class, refused);
        ServerRule.waitUntil(() -> refused.done);
        assertEquals("401", refused.code);
    }

    @Test
    public void envelopeAndJsonTypesAndLiveData() {
        Outcome<DataResponseBean> envelope = new Outcome<>();
        presenter.requestData("/qpp/app/task/signWelfare", DataResponseBean.class, envelope);
        Outcome<JSONObject> json = new Outcome<>();
        presenter.requestData("/qpp/app/index/version", JSONObject.class, json);
        MutableLiveData<DownloadResponse> liveData = new MutableLiveData<>();
        presenter.requestData("/qpp/app/cpa/download", cpa("1"), DownloadResponse.class, liveData);
        ServerRule.waitUntil(() -> envelope.done && json.done && liveData.getValue() != null);

        assertTrue(envelope.data.success());
        assertTrue(envelope.data.getData().contains("go_money"));
        assertTrue(json.data.has("hasUpdate"));
        assertNotNull(liveData.getValue().getApkUrl());
    }

    @Test
    public void subclassModelFieldIsUsedForRequests() {
        BasePresenter<RequestModel> viaModel = new BasePresenter<RequestModel>() {
            {
                model = new RequestModel();
            }
        };
        Outcome<DataResponseBean> outcome = new Outcome<>();
        viaModel.requestData("/qpp/app/task/signWelfare", DataResponseBean.class, outcome);
        ServerRule.waitUntil(() -> outcome.done);
        assertTrue(outcome.data.success());
        assertSame(viaModel.model, viaModel.requestModel);
    }
}
