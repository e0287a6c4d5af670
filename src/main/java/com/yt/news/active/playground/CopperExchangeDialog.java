/*
 * Bottom-anchored, full-width dialog for picking one of six fixed gold-to-copper exchange options.
 * The gold balance string given to newInstance travels in the fragment arguments.
 * onActivityCreated reads it back, shows it and builds a three-column grid with the first option
 * selected. Tapping an option keeps exactly one selected. The exchange button passes the selected
 * option to the ExchangeCallback set through setOnCallBackListener and closes the dialog, but only
 * when the balance covers that option.
 */
package com.yt.news.active.playground;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.ace.common.statistics.StatisticsHelper;
import com.example.ace.common.util.ToastUtils;
import com.yt.news.R;
import com.yt.news.active.playground.bean.GoldExchangeBean;

import java.util.ArrayList;
import java.util.List;

public class CopperExchangeDialog extends DialogFragment {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_gold_num)
    TextView mTvGoldNum;
    /**
     * Shared by the grid adapter and the exchange handler. The selected flag on its entries is the
     * only record of the user's choice.
     */
    private List<GoldExchangeBean> exchangeList;
    private String goldBalance;
    private ExchangeCallback callBackListener;

    /**
     * The balance goes into the arguments Bundle rather than a field, so it survives the system
     * recreating the fragment.
     */
    public static CopperExchangeDialog newInstance(String goldBalance) {

        Bundle args = new Bundle();
        args.putString("key_string", goldBalance);
        CopperExchangeDialog fragment = new CopperExchangeDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Window features must be requested before the dialog gets its content, so this call comes
        // before the view is returned.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        // 使用ViewGroup.LayoutParams，以便Dialog 宽度充满整个屏幕
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        View view = inflater.inflate(R.layout.fragment_cooper_exchange, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick({R.id.iv_dismiss, R.id.btn_exchange})
    public void onViewClickListener(View v) {
        switch (v.getId()) {
            case R.id.iv_dismiss:
                dismiss();
                break;
            case R.id.btn_exchange:
                // With no callback registered, the button does nothing and the dialog stays open.
                if(callBackListener!=null){
                    if(exchangeList==null){
                        return;
                    }
                    GoldExchangeBean mExchangeRecord = null;
                    for(GoldExchangeBean exchangeRecord: exchangeList){
                        if(exchangeRecord.isSelected()){
                            mExchangeRecord=exchangeRecord;
                            break;
                        }
                    }

                    // Both values are numeric strings parsed as ints. For example, with a balance
                    // of "300" and an option whose gold count is 500, 500 > 300, so the toast
                    // appears and the dialog stays open. With a balance of "600", the callback
                    // runs.
                    int needGoldNum = Integer.valueOf(mExchangeRecord.getGoldNum());
                    int myGoldNum = Integer.valueOf(goldBalance);
                    if (needGoldNum > myGoldNum) {
                        ToastUtils.showShortMsg("金币不足请先赚点金币吧");
                        return;
                    }
                    callBackListener.callBack(v,mExchangeRecord);
                    dismiss();
                }
                break;
            default:
                break;
        }
    }




    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving full screen width and a
        // content-sized height. Clearing the window background lets the layout's own background
        // reach the edges.
        dialog.getWindow().setLayout(-1,-2);
        dialog.getWindow().setBackgroundDrawable(null);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        goldBalance = getArguments().getString("key_string");
        mTvGoldNum.setText("(金币余额："+goldBalance+")");
        // The option list is rebuilt on each onActivityCreated, so a recreated dialog starts again
        // with the first option selected.
        exchangeList = new ArrayList<>();
        GoldExchangeBean exchangeRecord=new GoldExchangeBean("100","1150");
        exchangeRecord.setSelected(true);
        exchangeList.add(exchangeRecord);
        exchangeList.add(new GoldExchangeBean("500","5750"));
        exchangeList.add(new GoldExchangeBean("1000","11500"));
        exchangeList.add(new GoldExchangeBean("5000","57500"));
        exchangeList.add(new GoldExchangeBean("10000","115000"));
        exchangeList.add(new GoldExchangeBean("50000","575000"));
        ExchangeAdapter exchangeAdapter = new ExchangeAdapter(R.layout.item_gold_laster, exchangeList);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(10));
        mRecyclerView.setAdapter(exchangeAdapter);

        exchangeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Selects the tapped option and clears all the others, keeping the one-selected
                // rule that the exchange button depends on.
                for(int i=0;i<exchangeList.size();i++){
                    if(position==i){
                        exchangeList.get(i).setSelected(true);
                    }else{
                        exchangeList.get(i).setSelected(false);
                    }
                }
                StatisticsHelper.sendStatisticsByPosition("lucky_play_event", "点击兑换"+exchangeList.get(position).getCopperNum()+"按钮统计");
                // A full refresh, so both the newly selected cell and the previously selected one
                // redraw their state.
                adapter.notifyDataSetChanged();
            }
        });

    }

    public void setOnCallBackListener(ExchangeCallback listener){
        this.callBackListener = listener;
    }

    public interface ExchangeCallback{
        void callBack(View view, GoldExchangeBean exchangeRecord);
    }
}
