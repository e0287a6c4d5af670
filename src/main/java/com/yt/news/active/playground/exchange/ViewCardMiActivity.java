/*
 * Shows one redeemed item's details from an ExchangeDetailBean passed in the intent under
 * "key_object": title, icon, copper cost, card text and rule tips. The user can copy the card text
 * to the clipboard. The screen is opened through the router path declared on the class. When the
 * extra is missing, the views keep their layout defaults.
 */
package com.yt.news.active.playground.exchange;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.example.ace.common.activity.BaseCompatActivity;
import com.example.ace.common.custom_view.CommonHead;
import com.example.ace.common.util.ToastUtils;
import com.yt.news.R;
import com.yt.news.bean.ExchangeDetailBean;
import com.yt.news.func.utils.BitmapUtils;

@Route(path = "/app/view/card/mi")
public class ViewCardMiActivity extends BaseCompatActivity {

    @BindView(R.id.layout_head)
    CommonHead mHead;
    @BindView(R.id.tv_copper_num)
    TextView mTvCopperNum;
    @BindView(R.id.iv_goods)
    ImageView mIvAvatar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_card_mi)
    TextView mTvCardMi;
    @BindView(R.id.tv_tips)
    TextView mTvTips;

    private ExchangeDetailBean exchangeDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_card_mi);

        mHead.setTitle("查看卡密");
        // getParcelableExtra returns null when the extra is absent, which is why showDetail and
        // the copy handler check for null.
        exchangeDetail = getIntent().getParcelableExtra("key_object");
        initHead();
        showDetail();
    }

    private void showDetail() {
        if (exchangeDetail != null) {
            mTvTitle.setText(exchangeDetail.getTitle());
            // Concatenating with "" turns the number into a String, so setText shows it as text.
            mTvCopperNum.setText("" + exchangeDetail.getCopper());
            Glide.with(this).load(exchangeDetail.getShop_icon()).into(mIvAvatar);
            mTvCardMi.setText(exchangeDetail.getCamilo());
            // The string form of a number is never empty, so visibility is decided by the zero
            // test: a copper value of 0 hides the view and 500 shows it.
            mTvCopperNum.setVisibility(TextUtils.isEmpty(exchangeDetail.getCopper() + "")
                    || exchangeDetail.getCopper() == 0 ? View.GONE : View.VISIBLE);
            if (!TextUtils.isEmpty(exchangeDetail.getRule())) {
                // 规则以 "|" 分隔，每条一行显示
                String[] tips = exchangeDetail.getRule().split("\\|");
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i< tips.length; i ++){
                    sb.append(tips[i] + "\n");
                }
                mTvTips.setText(sb.toString());
            }

        }
    }

    @OnClick({R.id.btn_copy})
    public void onViewClickListener(View view) {
        switch (view.getId()) {
            case R.id.btn_copy:
                if (exchangeDetail != null) {
                    // Copies the card text through BitmapUtils.copyToClip.
                    BitmapUtils.copyToClip(this, exchangeDetail.getCamilo());
                }
                ToastUtils.showLongMsg("卡密复制成功");
                break;
        }
    }

    private void initHead() {
        mHead.setBtnLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

}
