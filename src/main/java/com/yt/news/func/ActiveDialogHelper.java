package com.yt.news.func;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.ace.common.bean.User;
import com.yt.news.R;
import com.yt.news.bean.EntryBean;
import com.yt.news.func.dialog.DialogCallbacks;
import com.yt.news.func.mvp.BasePresenter;
import com.yt.news.func.mvp.RequestModel;
import com.yt.news.func.utils.DialogManager;

import java.util.Map;

/**
 * The activity popup of a screen: asks the server (/qpp/app/index/activePop) whether an entry
 * waits at the screen's position; the screen's callback may take it over (onHandle true),
 * otherwise it shows as a picture dialog that opens the entry.
 */
public class ActiveDialogHelper {
    static final String PATH = "/qpp/app/index/activePop";

    public interface ActiveDialogCallback {
        /** True when the screen handled the entry itself. */
        boolean onHandle(EntryBean bean);
    }

    private final Activity activity;
    private final String position;
    private final BasePresenter<RequestModel> requester = new BasePresenter<>(new RequestModel());
    private ActiveDialogCallback callback;
    private Dialog dialog;

    public ActiveDialogHelper(Activity activity, String position) {
        this.activity = activity;
        this.position = position;
    }

    public void setCallback(ActiveDialogCallback callback) {
        this.callback = callback;
    }

    public void queryData(String position) {
        if (!User.isLogin()) {
            return;
        }
        Map<String, String> params = RequestParams.newMap();
        params.put("position", TextUtils.isEmpty(position) ? this.position : position);
        requester.requestData(PATH, params, EntryBean.class, new ResponseCallback<EntryBean>() {
            @Override
            public void onSuccess(EntryBean bean) {
                onEntry(bean);
            }

            @Override
            public void onFailure(String code, String msg) {
                // no popup this time
            }
        });
    }

    void onEntry(final EntryBean bean) {
        if (bean == null || TextUtils.isEmpty(bean.type) || activity.isFinishing()) {
            return;
        }
        if (callback != null && callback.onHandle(bean)) {
            return;
        }
        if (!bean.isSupport() || (dialog != null && dialog.isShowing())
                || DialogManager.getInstance().isDialogShowing(activity)) {
            return;
        }
        final Activity host = activity.getParent() != null ? activity.getParent() : activity;
        DialogCallbacks popup = new DialogCallbacks(host, R.layout.func_dialog_active);
        popup.setTitleText(bean.title);
        popup.setConfirmText("去看看");
        ImageView image = popup.getRootView().findViewById(R.id.iv_image);
        if (!TextUtils.isEmpty(bean.image_url)) {
            Glide.with(host).load(bean.image_url).into(image);
        }
        DialogCallbacks.DialogClickListener open = new DialogCallbacks.DialogClickListener() {
            @Override
            public boolean onConfirmClick(Dialog d) {
                bean.jump(activity);
                return false;
            }

            @Override
            public boolean onImageClick(Dialog d) {
                bean.jump(activity);
                return false;
            }
        };
        popup.setOnItemClickListener(open);
        dialog = popup;
        popup.show();
    }
}
