/*
 * Builds the screen for withdrawing the user's balance to WeChat, where the user picks an amount,
 * sees any sign-in, reading or privilege condition attached to it, and submits. WithdrawPresenter
 * loads the data into presenter.model; initViews must run only once modelBean is filled, because
 * it reads the nickname from it and then selects the one-yuan tab. Clicking any WithdrawItemHolder
 * stores it in selectedHolder, which every later step reads: the condition panel, the submit
 * button's state and text, getWithdrawAmount and the success dialog. onClick then routes submit
 * either to the invite screen or to submitWithdraw, which calls the presenter or first asks for a
 * real name.
 */
package com.yt.news.withdraw;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.ace.common.app.AppContext;
import com.example.ace.common.base.BaseListActivity;
import com.example.ace.common.bean.User;
import com.example.ace.common.custom_view.CommonHead;
import com.example.ace.common.util.CommonDialog;
import com.example.ace.common.util.ScreenUtil;
import com.example.ace.common.utils.SharedPrefsUtil;
import com.example.ace.common.util.ToastUtil;
import com.ff.imgloader.ImageLoader;
import com.yt.news.R;
import com.yt.news.bean.EntryBean;
import com.yt.news.bean.TransferOutToWXModelBean;
import com.yt.news.bean.WithdrawItemBean;
import com.yt.news.countdown_view.WithdrawConditionProgress;
import com.yt.news.func.dialog.RewardDialog;
import com.yt.news.func.utils.TimeUtils;
import com.yt.news.invite.InviteActivity;

import java.util.List;

/**
 * 转账至微信
 **/
public class TransferOutToWXActivity extends BaseListActivity implements View.OnClickListener {

    /**
     * The view fields below are assigned by TransferOutToWXActivity_ViewBinding and set back to
     * null by its unbind.
     */
    CommonHead layout_head;

    TextView tv_nick_name;
    View btn_one_cny;
    View btn_withdraw_list;
    View layout_1CNY;
    RecyclerView rv;
    TextView tv_balance;
    Button btn_submit;
    View layout_condition;
    TextView tv_activate_condition;
    View layout_read;
    TextView tv_privilege_info;
    View layout_need_activate;
    TextView tv_activate_info;
    View layout_success;
    ImageView iv_lottery;
    TextView tv_read_progress;
    WithdrawConditionProgress withdraw_condition_progress;
    WithdrawConditionProgress withdraw_condition_read_progress;


    WithdrawPresenter presenter;
    List<WithdrawItemBean> withdrawItems;
    /**
     * The holder the user last clicked, and the only one whose view is marked selected; its item
     * gives the amount that is withdrawn and shown in the success dialog, so an item must be
     * selected before submitting.
     */
    WithdrawItemHolder selectedHolder;
    /**
     * Wraps the fixed layout_1CNY view directly rather than coming from the adapter, so the
     * one-yuan tab reuses the same click and selection logic as the grid.
     */
    WithdrawItemHolder oneCnyHolder;


    /**
     * Supplies the error, loading and success views that BaseListActivity works with.
     */
    @Override
    public View getErrorView() {
        return findViewById(R.id.layout_error);
    }

    @Override
    public View getLoadingView() {
        return findViewById(R.id.pb);
    }

    @Override
    public View getSuccessView() {
        return layout_success;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_out_to_wx);
        layout_head.setTitle("提现");
        layout_head.setBtnLeftOnClickListener(this);
        findViewById(R.id.fail_btn).setOnClickListener(this);
        addDetailButton();
        oneCnyHolder = new WithdrawItemHolder(layout_1CNY);
        // Shows the withdrawal amounts three per row.
        rv.setLayoutManager(new GridLayoutManager(this, 3));
        rv.setAdapter(new WithdrawAdapter(this));
        presenter = new WithdrawPresenter(this);
        // Starts the data load; the model is read later by initViews, the tabs and submit.
        presenter.loadData();

        // Shows the withdrawal tip dialog with the user's gold at most once per calendar day,
        // judged by TimeUtils.isToday on the time stored under key_withdrawal_tip_time.
        SharedPrefsUtil sp = SharedPrefsUtil.getInstance();
        long lastPopTime = sp.getLong("key_withdrawal_tip_time");
        if (!TimeUtils.isToday(lastPopTime)) {
            RewardDialog myVideoRedRainDialog = new RewardDialog(this, R.layout.dialog_withdrawal_tip);
            TextView textView = (TextView) myVideoRedRainDialog.getRootView().findViewById(R.id.tv_today_gold);
            String gold = User.getInstance().getGold();
            textView.setText(gold);
            myVideoRedRainDialog.show();
            // Storing the current time makes later visits on the same day skip the dialog.
            sp.putLong("key_withdrawal_tip_time", System.currentTimeMillis());
        }
    }


    /**
     * Starts with submit disabled and faded; a holder click then recomputes its state.
     */
    public void initViews() {
        btn_submit.setEnabled(false);
        btn_submit.setAlpha(0.25f);

        tv_nick_name.setText(presenter.model.modelBean.nickName);
        withdrawItems = presenter.model.getWithdrawItems();
        // Triggers the one-yuan tab so that a first item is selected and the button state is set
        // without user input.
        btn_one_cny.performClick();
    }


    private void addDetailButton() {
        LinearLayout rightBt = new LinearLayout(this);
        rightBt.setGravity(Gravity.CENTER);
        rightBt.setOnClickListener(new DetailClickListener(this));
        rightBt.setOrientation(LinearLayout.HORIZONTAL);
        TextView textView = new TextView(this);
        textView.setText("明细");
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        textView.setTextColor(Color.parseColor("#171719"));
        textView.setPadding(ScreenUtil.getInstance().dp2px(5), 0, 0, 0);
        rightBt.addView(textView);
        layout_head.setRightLayout(rightBt);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the balance is refreshed after returning from another screen,
        // such as the invite screen.
        tv_balance.setText(User.getInstance().getMoney());
    }


    private void hideCondition() {
        layout_condition.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_head_left:
                finish();
                break;
            // Hides the grid, binds the one-yuan item and clicks it so it becomes selectedHolder
            // and updates the condition panel and submit button.
            case R.id.btn_one_cny:
                rv.setVisibility(View.GONE);
                layout_1CNY.setVisibility(View.VISIBLE);
                oneCnyHolder.bind(presenter.model.getOneCnyItem());
                oneCnyHolder.itemView.performClick();
                btn_one_cny.setSelected(true);
                btn_withdraw_list.setSelected(false);
                break;
            case R.id.btn_withdraw_list:
                rv.setVisibility(View.VISIBLE);
                layout_1CNY.setVisibility(View.GONE);
                // Rebinds the grid items when the list tab is shown.
                rv.getAdapter().notifyDataSetChanged();
                btn_one_cny.setSelected(false);
                btn_withdraw_list.setSelected(true);
                break;
            case R.id.btn_submit:
                // The holder's click sets this exact text when the balance is below the amount,
                // and keeps the button enabled for that case, so the text decides between inviting
                // friends and withdrawing.
                if ("余额不足  马上邀请好友赚钱".equals(btn_submit.getText().toString())) {
                    InviteActivity.start(this);
                } else {
                    submitWithdraw();
                }
                break;
            //刷新请求
            case R.id.fail_btn:
                presenter.loadData();
                break;
            default:
                break;
        }
    }


    /**
     * Reloads instead of submitting when the model is not loaded yet; otherwise it withdraws with
     * the stored real name, or asks for one first.
     */
    private void submitWithdraw() {
        TransferOutToWXModelBean wxModelBean = presenter.model.modelBean;
        if (wxModelBean == null) {
            presenter.loadData();
        } else if (wxModelBean.haveSetRealName()) {
            presenter.withdraw(presenter.model.modelBean.realName, getWithdrawAmount());
        } else {
            showRealNameDialog();
        }
    }

    final void showRealNameDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        // The dialog is shown before its content is replaced, so its window exists when
        // setContentView and setGravity act on it.
        dialog.show();

        int width = ScreenUtil.getInstance().getScreenWidth();
        View inflate = View.inflate(this, R.layout.dialog_real_name, null);
        // Full screen width and height -2 (WRAP_CONTENT), docked to the bottom by the gravity set
        // below.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width, -2);
        dialog.setContentView(inflate, layoutParams);
        dialog.getWindow().setGravity(Gravity.BOTTOM);

        TextView tv_nick_name = (TextView) dialog.findViewById(R.id.tv_nick_name);
        tv_nick_name.setText("提现到微信“" + presenter.model.modelBean.nickName + "”");

        final EditText et_real_name = (EditText) dialog.findViewById(R.id.et_real_name);
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(new RealNameCancelListener(this,dialog));
        dialog.findViewById(R.id.btn_confirm).setOnClickListener(new RealNameConfirmListener(this,et_real_name,dialog));

        // AlertDialog windows block the soft keyboard by default; clearing this flag lets
        // et_real_name receive typing.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    }


    /**
     * Reads selectedHolder, so it needs a prior item click.
     */
    public int getWithdrawAmount() {
        return selectedHolder.item.amount;
    }

    /**
     * Holder shared by the grid adapter and the one-yuan layout; its click makes it the selected
     * item and recomputes the condition panel and submit button.
     */
    class WithdrawItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tvAmount;
        View symbolView;
        WithdrawItemBean item;
        TextView tvSubTitle;

        public WithdrawItemHolder(View itemView) {
            super(itemView);
            tvAmount = (TextView) itemView.findViewById(R.id.tv);
            symbolView = itemView.findViewById(R.id.symbol);
            tvSubTitle = (TextView) itemView.findViewById(R.id.tv_sub_title);
            itemView.setOnClickListener(this);
        }


        /**
         * Must run before any click, since onClick reads item.
         */
        public void bind(WithdrawItemBean item) {
            this.item = item;

            tvAmount.setText(item.amount_show);
            tvSubTitle.setText(item.subTitle);

            // Values 1, 2 and 3 each pick a corner marker image; any other value leaves a
            // transparent background.
            switch (item.corner_status) {
                //2,新手特权
                //3,用户特权
                case 1:
                    symbolView.setBackgroundResource(R.mipmap.exchange_1yuan_corner_marker);
                    break;
                case 2:
                    symbolView.setBackgroundResource(R.mipmap.exchange_1yuan_corner_marker_novice);
                    break;
                case 3:
                    symbolView.setBackgroundResource(R.mipmap.exchange_1yuan_corner_marker_privilege);
                    break;
                default:
                    symbolView.setBackgroundResource(R.drawable.transparent);
                    break;
            }

        }


        @Override
        public void onClick(View v) {
            // Clears the highlight of the previous choice so only one item looks selected.
            if (selectedHolder != null) {
                selectedHolder.itemView.setSelected(false);
            }
            selectedHolder = WithdrawItemHolder.this;
            selectedHolder.itemView.setSelected(true);

            // Sign-in or reading conditions take priority over privilege; with neither, the panel
            // is hidden.
            if (item.needSignAndRead() || item.needSign()) {// 需要签到或阅读
                tv_activate_condition.setText(item.activateCondition);
                showConditionInfo(item);
            } else if (item.needPrivilege()) {// 需要特权
                tv_activate_condition.setText(item.activateCondition);
                showPrivilegeInfo(item.privilegeTime);
            } else {   //不需要激活条件
                hideCondition();
            }

            // Checks run in order: already withdrawn today, then balance, then conditions. For
            // example, with a balance of 0.5 and an item amount of 1, the button stays enabled
            // with the invite text even if conditions are unmet.
            if(presenter.model.modelBean.withdrawn_today){ // 今天已经提现了，只能提现一次
                btn_submit.setEnabled(false);
                btn_submit.setAlpha(0.25f);
                btn_submit.setText("今天已提现，每天限提1次");
            }else {
                if (User.getInstance().getNumericMoney() < item.amount) {
                    btn_submit.setEnabled(true);
                    btn_submit.setAlpha(1f);
                    btn_submit.setText("余额不足  马上邀请好友赚钱");
                }else if(!item.isConditionSatisfying()){
                    btn_submit.setEnabled(false);
                    btn_submit.setAlpha(0.25f);
                    btn_submit.setText("未达成条件");
                }else {
                    btn_submit.setEnabled(true);
                    btn_submit.setAlpha(1f);
                    btn_submit.setText("立即提现");
                }
            }
        }
    }



    /**
     * Fills the condition panel; the sign-in progress bar and, when reading is also needed, the
     * reading bar are updated after a 300 ms delay through the application handler.
     */
    private void showConditionInfo(WithdrawItemBean item) {
        layout_condition.setVisibility(View.VISIBLE);
        tv_privilege_info.setVisibility(View.GONE);
        layout_need_activate.setVisibility(View.VISIBLE);
        tv_activate_info.setText(item.activateDetail);

        //签到进度条
        AppContext.getInstance().getHandler().postDelayed(new ConditionProgressRunnable(this,item),300);
        if (item.needSignAndRead()) {// 需要阅读和签到
            layout_read.setVisibility(View.VISIBLE);
            // Shows reading progress as done over total, for example 2/5次.
            tv_read_progress.setText(item.progressRead + "/" + item.progressReadTotal + "次");
            //阅读进度条
            AppContext.getInstance().getHandler().postDelayed(new ReadProgressRunnable(this,item),300);
        } else {
            layout_read.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the privilege panel with the remaining count in place of the activation panel.
     */
    private void showPrivilegeInfo(int privilegeTime) {
        layout_condition.setVisibility(View.VISIBLE);
        tv_privilege_info.setVisibility(View.VISIBLE);
        layout_need_activate.setVisibility(View.GONE);
        tv_privilege_info.setText("特权剩余次数：" + privilegeTime + "次。");
    }


    /**
     * The title uses getWithdrawAmount, so selectedHolder must still be the withdrawn item.
     */
    public void showSuccessDialog() {
        CommonDialog dialog = new CommonDialog(this);
        dialog.setTitleText("成功提现" + getWithdrawAmount() + "元");
        dialog.setMessageText("金额将在两小时内入账微信钱包，请注意查收。");
        dialog.setButton("我知道了", new AchievementOkListener(this,dialog));
        dialog.show();
    }

    /**
     * A null entry hides the lottery icon; otherwise the icon opens the entry on click and loads
     * its image.
     */
    public void showLottery(EntryBean entryBean) {
        if (entryBean == null) {
            this.iv_lottery.setVisibility(View.GONE);
        } else {
            this.iv_lottery.setVisibility(View.VISIBLE);
            this.iv_lottery.setOnClickListener(new LotteryClickListener(this,entryBean));
            ImageLoader.getInstance().loadIcon(entryBean.image_url, this.iv_lottery, ImageLoader.FULLWIDTH, ImageLoader.FULLWIDTH, false);
        }
    }

    /**
     * Expects title|message|action: for example "标题|内容|重新认证" splits into three parts and shows a
     * dialog with a re-authenticate button. Empty text or fewer than three parts shows the raw
     * message as a toast instead.
     */
    public void showMessageDialog(String message) {
        if (TextUtils.isEmpty(message) || message.split("\\|").length < 3) {
            ToastUtil.show(message);
        } else {
            String[] split = message.split("\\|");

            CommonDialog dialog = new CommonDialog(this);
            dialog.setTitleText(split[0]);
            dialog.setMessageText(split[1]);
            // Only the two known actions get a button and close button; any other action shows the
            // dialog without them.
            if ("1元提现".equals(split[2])) {
                dialog.setButton("1元提现", new OneYuanRetryListener(this,dialog));
                dialog.showCloseButton();
            } else if ("重新认证".equals(split[2])) {
                dialog.setButton("重新认证", new RetryAuthListener(this,dialog));
                dialog.showCloseButton();
            }
            dialog.show();
        }
    }
}
