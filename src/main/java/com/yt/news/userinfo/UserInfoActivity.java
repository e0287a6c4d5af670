/*
 * Shows and edits the signed-in user's profile: avatar, name, id, sex, birthday, job, bound phone,
 * real name, inviter and channel. onCreate fills the views from the User singleton, or sends the
 * user to login and closes when no user exists. Sex, job and birthday are picked in bottom wheel
 * dialogs. Confirming a pick updates the view at once and then asks UserInfoPresenter to save the
 * value off the main thread. Phone binding and invite-code entry open other screens for a result.
 * After the invite screen returns, a query runs whose inviter id comes back through
 * UserInfoViewModel's LiveData and is displayed by showInviterId.
 */
package com.yt.news.userinfo;

import android.app.AlertDialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.example.ace.common.activity.BaseCompatActivity;
import com.example.ace.common.bean.User;
import com.example.ace.common.custom_view.CommonHead;
import com.example.ace.common.http.HttpClient;
import com.example.ace.common.util.DisplayUtils;
import com.yt.news.R;
import com.yt.news.bind_phone.change_password.BindPhoneActivity;
import com.yt.news.func.SafeObserver;
import com.yt.news.login.LoginViaWechatActivity;
import com.yt.news.webview.MyWebview;
import com.yt.news.widget.wheel_view.ArrayWheelAdapter;
import com.yt.news.widget.wheel_view.NumericWheelAdapter;
import com.yt.news.widget.wheel_view.OnWheelChangedListener;
import com.yt.news.widget.wheel_view.WheelView;

import java.util.Calendar;
import java.util.Locale;

public class UserInfoActivity extends BaseCompatActivity implements View.OnClickListener {
    @BindView(R.id.layout_head)
    CommonHead layout_head;

    @BindView(R.id.tv_birth_day)
    TextView tv_birth_day;

    @BindView(R.id.tv_sex)
    TextView tv_sex;

    @BindView(R.id.tv_job)
    TextView tv_job;

    @BindView(R.id.tv_real_name)
    TextView tv_real_name;

    @BindView(R.id.tv_bind_phone)
    TextView tv_bind_phone;
    @BindView(R.id.tv_channel)
    TextView mTvChannel;
    @BindView(R.id.tv_user_id)
    TextView mTvUserId;

    @BindView(R.id.iv_avatar)
    ImageView iv_avatar;
    @BindView(R.id.tv_wechat_nickname)
    TextView tv_wechat_nickname;
    @BindView(R.id.tv_wechat_nickname2)
    TextView tv_wechat_nickname2;

    private WheelView yearWheel;
    private WheelView monthWheel;
    private WheelView dayWheel;
    private WheelView optionWheel;
    /**
     * Request codes matched in onActivityResult; the log-out screen is started with the literal
     * request code 10 instead.
     */
    public static final int REQ_INVITE_CODE = 1132;
    public static final int REQ_BIND_PHONE = 1001;
    UserInfoPresenter presenter;
    private UserInfoViewModel viewModel;
    @BindView(R.id.layout_real_name)
    View layout_real_name;
    @BindView(R.id.layout_invite_code)
    View layoutInviteCode;
    @BindView(R.id.tv_invite_code)
    TextView tvInviteCode;
    @BindView(R.id.tv_title_invite_code)
    TextView tvTitleInviteCode;
    @BindView(R.id.iv_invite_code)
    ImageView ivInviteCode;
    @BindView(R.id.iv_bind_phone)
    ImageView ivBindPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        layout_head.setTitle("编辑资料");
        layout_head.setBtnLeftOnClickListener(this);
        // The presenter is created before the user check, so it exists even on the path that
        // finishes immediately.
        presenter = new UserInfoPresenter(this);
        User user = User.getInstance();
        // Without a user the method returns right after finish(). None of the views are filled and
        // viewModel stays null on this path.
        if (user == null) {
            LoginViaWechatActivity.launch(this, "用户信息页");
            finish();
            return;
        }
        Glide.with(this).load(user.getAvatar()).into(iv_avatar);
        tv_wechat_nickname.setText(user.getName());
        tv_wechat_nickname2.setText(user.getName());

        mTvUserId.setText(User.getUserId());
        // Fields the user has not set keep the layout's own text and color; each setter turns the
        // value grey once it is filled.
        if (user.haveSetSex()) {
            setSex(user.sex);
        }
        if (user.haveSetBirthday()) {
            setBirthday(user.birthday);
        }
        if (user.haveSetJob()) {
            setJob(user.job);
        }
        if (user.haveBindPhone()) {
            setBindPhone(user.getPhoneNumber());
        }
        // The real-name row is hidden entirely when no real name is stored, because this screen
        // offers no editor for it.
        if (user.haveSetRealname()) {
            tv_real_name.setText(user.realname);
        } else {
            layout_real_name.setVisibility(View.GONE);
        }

        //是否填写了邀请码
        if (!TextUtils.isEmpty(user.getInviterId())) {
            showInviterId(user.getInviterId());
            tvInviteCode.setVisibility(View.VISIBLE);
        } else {
            // With no inviter, the value text is hidden and the row stays tappable; onClick then
            // opens the invite-code page.
            tvInviteCode.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(user.getChannel())) {
            mTvChannel.setText(user.getChannel());
        } else {
            mTvChannel.setVisibility(View.GONE);
        }

        // The observer is tied to this activity's lifecycle. Each inviter id that queryInviterId
        // posts is applied through showInviterId.
        viewModel = ViewModelProviders.of(this).get(UserInfoViewModel.class);
        viewModel.getInviterIdLiveData().observe(this, new SafeObserver<String>() {
            @Override
            public void onSafetyChanged(@Nullable String inviterId) {
                showInviterId(inviterId);
            }
        });

    }

    /**
     * Switches the invite row to its read-only state. The value turns grey, the title reads "your
     * inviter", and the ivInviteCode image is hidden. A 6dp right margin is given to the text
     * because of the hidden image.
     */
    private void showInviterId(String inviterId) {
        tvInviteCode.setVisibility(View.VISIBLE);
        tvInviteCode.setText(inviterId);
        tvInviteCode.setTextColor(Color.parseColor("#999999"));
        // The cast requires the parent to supply MarginLayoutParams; other parameter types would
        // throw ClassCastException.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) tvInviteCode.getLayoutParams();
        params.rightMargin = DisplayUtils.getInstance().getDPsize(6f);
        tvInviteCode.setLayoutParams(params);
        tvTitleInviteCode.setText("您的邀请人");
        ivInviteCode.setVisibility(View.GONE);
    }


    /**
     * Only the view changes here; saving is done separately through presenter.modifySex.
     */
    public void setSex(String sex) {
        tv_sex.setText(sex);
        tv_sex.setTextColor(Color.parseColor("#999999"));
    }

    public void setBirthday(String birthDay) {
        tv_birth_day.setText(birthDay);
        tv_birth_day.setTextColor(Color.parseColor("#999999"));
    }

    public void setJob(String job) {
        tv_job.setText(job);
        tv_job.setTextColor(Color.parseColor("#999999"));
    }

    //设置绑定手机
    public void setBindPhone(String phoneNum) {
        tv_bind_phone.setText(phoneNum);
        tv_bind_phone.setTextColor(Color.parseColor("#999999"));
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) tv_bind_phone.getLayoutParams();
        params.rightMargin = DisplayUtils.getInstance().getDPsize(6f);
        tv_bind_phone.setLayoutParams(params);
        ivBindPhone.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_head_left:
                finish();
                break;
            case R.id.layout_birth_day:
                showBirthdayDialog();
                break;
            case R.id.layout_sex:
                showSexDialog();
                break;
            case R.id.layout_job:
                showJobDialog();
                break;
            case R.id.layout_bind_phone:
                // Once a phone is bound, tapping the row does nothing.
                if (!User.getInstance().haveBindPhone()) {
                    startActivityForResult(new Intent(this, BindPhoneActivity.class), REQ_BIND_PHONE);
                }
                break;
            case R.id.layout_invite_code:
                // The invite page opens only while no inviter id is stored; its result is handled
                // under REQ_INVITE_CODE.
                if (TextUtils.isEmpty(User.getInstance().getInviterId())) {
                    startActivityForResult(MyWebview.getStartIntent(this, "输入邀请码", HttpClient.getBASE_URL() + "/app/web/invite.html?client_ver=87", "normaltype"), REQ_INVITE_CODE);
                }
                break;
            case R.id.layout_log_out:
                // Starts the routed log-out screen with request code 10; only a RESULT_OK from it
                // closes this screen too.
                ARouter.getInstance().build("/app/log/out").navigation(this, 10);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The bind-phone and invite cases ignore resultCode. A cancelled bind still re-reads the
        // phone from User, and a cancelled invite still runs the inviter query.
        if (requestCode == REQ_BIND_PHONE) {
            setBindPhone(User.getInstance().getPhoneNumber());
        } else if (requestCode == REQ_INVITE_CODE) {
            presenter.queryInviterId(viewModel);
        } else if (requestCode == 10 && resultCode == RESULT_OK) {
            finish();
        }
    }

    //显示性别选择框
    private void showSexDialog() {
        // The dialog is shown first, and its window is then given the custom layout, full width,
        // bottom gravity and the AnimBottom animation.
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(null);
        window.setContentView(R.layout.datepicker_sex_layout);
        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.AnimBottom);
        window.setGravity(Gravity.BOTTOM);
        // optionWheel is shared by the sex and job dialogs. Each dialog reassigns it, and its Set
        // button reads the field at click time.
        optionWheel = (WheelView) window.findViewById(R.id.wheel_sex);
        final String[] options = {"男", "女"};
        ArrayWheelAdapter adapter = new ArrayWheelAdapter<String>(this, options);
        optionWheel.setVisibleItems(3);
        optionWheel.setViewAdapter(adapter);

        Button btnSet = (Button) window.findViewById(R.id.set);
        Button btnCancle = (Button) window.findViewById(R.id.cancel);
        btnSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The wheel index maps straight into options, so index 1 gives the second entry.
                String sex = options[optionWheel.getCurrentItem()];
                setSex(sex);
                dialog.cancel();
                // The view changes and the dialog closes before the save starts. If the background
                // save fails, a toast is shown but the view keeps the new value.
                presenter.modifySex(sex);
            }
        });
        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        LinearLayout view_none = (LinearLayout) window.findViewById(R.id.view_none);
        // Any touch on the view_none area closes the dialog. Returning false lets the touch
        // continue to other handlers.
        view_none.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dialog.cancel();
                return false;
            }
        });
    }

    //显示职业选择器
    private void showJobDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(null);
        window.setContentView(R.layout.datepicker_job_layout);
        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.AnimBottom);
        window.setGravity(Gravity.BOTTOM);
        // The job layout reuses the wheel_sex id for its wheel.
        optionWheel = (WheelView) window.findViewById(R.id.wheel_sex);
        final String[] options = {"学生", "计算机/互联网/通信", "生产/工艺/制造", "医疗/护理/制药", "金融/银行/投资/保险", "商业/服务业/个体经营", "文化/广告/传媒", "娱乐/艺术/表演", "教育/律师/法务", "公务员/行政/事业单位", "其他"};
        ArrayWheelAdapter adapter = new ArrayWheelAdapter<String>(this, options);
        optionWheel.setViewAdapter(adapter);
        optionWheel.setVisibleItems(7);
        // Eleven options with seven visible; being cyclic, scrolling past the last option wraps to
        // the first.
        optionWheel.setCyclic(true);

        Button btnSet = (Button) window.findViewById(R.id.set);
        Button btnCancle = (Button) window.findViewById(R.id.cancel);
        btnSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String job = options[optionWheel.getCurrentItem()];
                setJob(job);
                dialog.cancel();
                presenter.modifyJob(job);
            }
        });
        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        LinearLayout view_none = (LinearLayout) window.findViewById(R.id.view_none);
        view_none.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dialog.cancel();
                return false;
            }
        });


    }

    //显示生日选择框
    private void showBirthdayDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(null);
        window.setGravity(Gravity.BOTTOM);
        // 设置显示内容
        window.setContentView(R.layout.datepicker_layout);
        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.AnimBottom);
        // The current year and month only size the day wheel at first. The year wheel is then
        // moved to index 40 further down.
        Calendar calendar = Calendar.getInstance();
        int currYear = calendar.get(Calendar.YEAR);
        int currMonth = calendar.get(Calendar.MONTH) + 1;
        int currDay = calendar.get(Calendar.DAY_OF_MONTH);

        yearWheel = (WheelView) window.findViewById(R.id.year);
        initYearWheel();

        monthWheel = (WheelView) window.findViewById(R.id.month);
        initMonthWheel();

        dayWheel = (WheelView) window.findViewById(R.id.day);
        initDayWheel(currYear, currMonth);

        // Year and month changes rebuild the day wheel for the new month. Example: year index 46
        // and month index 1 give February 1996, which has 29 days. A selected day index of 30 is
        // then clamped to Math.min(30, 28) = 28, the 29th.
        OnWheelChangedListener dateListener = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                int year = yearWheel.getCurrentItem() + 1950;
                int month = monthWheel.getCurrentItem() + 1;
                // This is the 0-based wheel index, not the day number, so it is clamped against
                // days minus one.
                int day = dayWheel.getCurrentItem();
                initDayWheel(year, month);
                dayWheel.setCurrentItem(Math.min(day, getDaysInMonth(year, month) - 1));
            }
        };
        yearWheel.addChangingListener(dateListener);
        monthWheel.addChangingListener(dateListener);

        // Index 40 is 1950 + 40 = 1990. The listeners are added before this call, so any change
        // notification it fires also resizes the day wheel.
        yearWheel.setCurrentItem(40);
        yearWheel.setVisibleItems(7);
        monthWheel.setVisibleItems(7);
        dayWheel.setVisibleItems(7);

        Button btnSet = (Button) window.findViewById(R.id.set);
        Button btnCancle = (Button) window.findViewById(R.id.cancel);
        btnSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Indices become calendar values by adding 1950 to the year, 1 to the month and 1
                // to the day. Example: indices 40, 0 and 14 format as "1990-01-15". Locale.CHINA
                // keeps the digits ASCII.
                String s = String.format(Locale.CHINA, "%4d-%02d-%02d", Integer.valueOf(yearWheel.getCurrentItem() + 1950), Integer.valueOf(monthWheel.getCurrentItem() + 1),
                        Integer.valueOf(dayWheel.getCurrentItem() + 1));
                setBirthday(s);
                dialog.cancel();
                presenter.modifyBirthday(s);
            }
        });
        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        LinearLayout view_none = (LinearLayout) window.findViewById(R.id.view_none);
        view_none.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dialog.cancel();
                return false;
            }
        });
    }

    private void initYearWheel() {
        // Covers 1950 to 2050 inclusive, giving 101 entries with indices 0 to 100. The offset 1950
        // used elsewhere must match this start.
        NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(this, 1950, 2050);
        numericWheelAdapter.setLabel(" 年");
        yearWheel.setViewAdapter(numericWheelAdapter);
        yearWheel.setCyclic(true);
    }

    private void initMonthWheel() {
        NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(this, 1, 12, "%02d");
        numericWheelAdapter.setLabel(" 月");
        monthWheel.setViewAdapter(numericWheelAdapter);
        monthWheel.setCyclic(true);
    }

    /**
     * A new adapter is built on every call, so the wheel always has exactly getDaysInMonth
     * entries.
     */
    private void initDayWheel(int year, int month) {
        NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(this, 1, getDaysInMonth(year, month), "%02d");
        numericWheelAdapter.setLabel(" 日");
        dayWheel.setViewAdapter(numericWheelAdapter);
        dayWheel.setCyclic(true);
    }

    /**
     * Example: month 4 falls to the default of 30, and February 2000 gives 29. Across the year
     * wheel's range of 1950 to 2050, divisibility by 4 picks the same leap years as the Gregorian
     * rule. Any month outside 1 to 12 also returns 30.
     */
    private int getDaysInMonth(int year, int month) {
        int days;
        final int FEBRUARY = 2;
        final int FOUR = 4;

        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                days = 31;
                break;
            case FEBRUARY:
                // 仅按能否被4整除判断闰年
                days = (year % FOUR == 0) ? 29 : 28;
                break;
            default:
                days = 30;
        }

        return days;
    }

}
