/*
 * Sends the new-hand task requests through BasePresenter.requestData, using a RequestModel set up
 * in the constructor. One call fetches the task list as a NewHandTaskBean. The other claims a
 * task's reward by its type and returns a JSONObject.
 */
package com.yt.news.task.newHand;

import java.util.HashMap;

import org.json.JSONObject;

import com.yt.news.func.ResponseCallback;
import com.yt.news.func.mvp.BasePresenter;
import com.yt.news.func.mvp.RequestModel;

public class NewHandTaskRepository extends BasePresenter {

	public NewHandTaskRepository(){
		model = new RequestModel();
	}

	public void getNewHandTaskList(ResponseCallback<NewHandTaskBean> callback) {
		requestData("/qpp/app/index/NewTask", NewHandTaskBean.class, callback);
	}

	/**
	 * 领取任务奖励
	 * @param type 任务类型
	 */
	public void receiveTaskReward(String type, ResponseCallback callback) {
		HashMap<String, String> hashMap = new HashMap<>();
		hashMap.put("type", type);
		// The task type is the only parameter sent. The raw callback receives the JSONObject
		// response.
		requestData("/qpp/app/index/TaskReward", hashMap, JSONObject.class, callback);
	}

}
