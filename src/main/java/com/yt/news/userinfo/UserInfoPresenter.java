/*
 * Runs profile edits and the inviter lookup on the app's shared thread pool, where
 * UserInfoRepository makes its blocking calls. After a successful edit, the new value is written
 * into the User singleton and saved locally; a failed edit shows a long toast. The inviter lookup
 * reaches the activity by posting to UserInfoViewModel's LiveData, because it finishes off the
 * main thread.
 */
package com.yt.news.userinfo;

import android.text.TextUtils;

import com.example.ace.common.app.AppContext;
import com.example.ace.common.bean.HttpResponseBean;
import com.example.ace.common.bean.User;
import com.example.ace.common.util.ToastUtils;
import com.yt.news.bean.AssetsBean;

class UserInfoPresenter {
    private final UserInfoActivity activity;
    UserInfoRepository repository;

    public UserInfoPresenter(UserInfoActivity activity) {
        this.activity = activity;
        repository = new UserInfoRepository();
    }

    public void modifyBirthday(String birthday) {
        AppContext.getInstance().getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                // The blocking POST runs on a pool thread, and the returned bean is used without a
                // null check.
                HttpResponseBean bean = repository.modifyBirthday(birthday);
                // On failure the User keeps its old value, even though the screen already shows
                // the new one.
                if (bean.success()) {
                    User.getInstance().birthday = birthday;
                    User.getInstance().saveToLocal();
                } else {
                    ToastUtils.showLongMsg("生日修改失败");
                }
            }
        });
    }

    public void modifySex(String sex) {
        AppContext.getInstance().getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                HttpResponseBean bean = repository.modifySex(sex);
                if (bean.success()) {
                    User.getInstance().sex = sex;
                    User.getInstance().saveToLocal();
                } else {
                    ToastUtils.showLongMsg("性别修改失败");
                }
            }
        });
    }

    public void modifyJob(String job) {
        AppContext.getInstance().getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                HttpResponseBean bean = repository.modifyJob(job);
                if (bean.success()) {
                    User.getInstance().job = job;
                    User.getInstance().saveToLocal();
                } else {
                    ToastUtils.showLongMsg("职业修改失败");
                }
            }
        });
    }

    /**
     * An empty inviter id posts nothing, so the screen keeps what it already shows.
     */
    public void queryInviterId(UserInfoViewModel viewModel) {
        AppContext.getInstance().getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                HttpResponseBean bean = repository.queryUserAssets();
                if (bean.success()) {
                    // repository.assets was filled by queryUserAssets on this same thread just
                    // before, and only on the success path.
                    AssetsBean assets = repository.assets;
                    if (!TextUtils.isEmpty(assets.inviterId)) {
                        // postValue delivers the id to the main thread, where the activity's
                        // observer receives it.
                        viewModel.getInviterIdLiveData().postValue(assets.inviterId);
                    }
                } else {
                    ToastUtils.showLongMsg("邀请人查询失败");
                }
            }


        });
    }

}
