/*
 * Shows a list of TaskListActivityItemBean entries in a full-width dialog pinned to the bottom of
 * the screen. newInstance stores the list in the arguments under "key_object". onCreateView sets
 * up the window, inflates the layout and binds the views. onActivityCreated then reads the list
 * back and fills an AllplayingAdapter. Clicks on item children go to a TaskItemClickHandler built
 * with the hosting activity, which must be a PassFreeActivity. The order matters: mRecyclerView is
 * bound in onCreateView before onActivityCreated uses it.
 */
package com.yt.news.passthrough;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.yt.news.R;
import com.yt.news.bean.TaskListActivityItemBean;
import com.yt.news.task.TaskItemClickHandler;

import java.util.ArrayList;
import java.util.List;

public class TaskListDialog extends DialogFragment {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Override
    public void onStart() {
        super.onStart();
        // onStart runs once the dialog window exists. It stretches the window to the full width
        // with wrap-content height, and the null background removes the default dialog frame so
        // the layout reaches the edges.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setBackgroundDrawable(null);


    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // requestWindowFeature has to run before the dialog's content is set, which DialogFragment
        // does after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE); // 去除标题栏
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        View view = inflater.inflate(R.layout.dialog_task_list, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    public static TaskListDialog newInstance(List<TaskListActivityItemBean> data ){
        Bundle bundle = new Bundle();
        // The cast requires the caller to pass an ArrayList of Parcelable items, or a
        // ClassCastException is thrown here. Keeping the list in the arguments lets it survive
        // re-creation of the fragment.
        bundle.putParcelableArrayList("key_object", (ArrayList<? extends Parcelable>) data);
        TaskListDialog dialog = new TaskListDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The dialog must be created through newInstance. Without arguments, getArguments()
        // returns null and this line fails.
        List<TaskListActivityItemBean> taskListActivityPageBeans = getArguments().getParcelableArrayList("key_object");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        AllplayingAdapter mAdapter = new AllplayingAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(taskListActivityPageBeans);
        // The hosting activity must be a PassFreeActivity, or this cast throws.
        PassFreeActivity activity = (PassFreeActivity)getActivity();
        mAdapter.setOnItemChildClickListener(new TaskItemClickHandler(activity));

    }

    /**
     * The close icon only dismisses the dialog and reports nothing back.
     */
    @OnClick(R.id.iv_dismiss)
    public void onViewClickListener(View view){
        dismiss();
    }


}
