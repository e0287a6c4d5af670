package com.yt.news.func.cpa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.example.ace.common.bean.User;
import com.yt.news.ServerRule;
import com.yt.news.bean.DataResponseBean;
import com.yt.news.func.ResponseCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Store;

/** The try task's reward waits for the try to start and to last its time. */
@RunWith(RobolectricTestRunner.class)
public class CpaServiceTest {
    @Rule
    public ServerRule serverRule = new ServerRule();

    private Store.Account account;
    private final CpaViewModel viewModel = new CpaViewModel();

    @Before
    public void logIn() {
        account = serverRule.server.store.forOpenId("cpa-test");
        User user = new User();
        user.userId = account.id;
        user.token = account.token;
        User.setInstance(user);
    }

    @After
    public void logOut() {
        User.setInstance(null);
    }

    private String[] reward(CpaService service) {
        String[] result = new String[2];
        service.requestReward("1", new ResponseCallback<DataResponseBean>() {
            @Override
            public void onSuccess(DataResponseBean data) {
                result[0] = "200";
            }

            @Override
            public void onFailure(String code, String msg) {
                result[0] = code;
                result[1] = msg;
            }
        });
        ServerRule.waitUntil(() -> result[0] != null);
        return result;
    }

    @Test
    public void rewardNeedsAStartedAndLongEnoughTry() {
        CpaService service = new CpaService(viewModel);
        int goldBefore = account.gold;

        assertEquals("请先打开应用试玩", reward(service)[1]);

        service.requestPlay("1");
        ServerRule.waitUntil(() -> viewModel.getPlayCpaLiveData().getValue() != null);
        assertNotNull(viewModel.getPlayCpaLiveData().getValue());

        String[] early = reward(service);
        assertEquals("400", early[0]);
        assertEquals("试玩满3分钟才可完成任务哦~", early[1]);
        assertEquals(goldBefore, account.gold);
    }
}
