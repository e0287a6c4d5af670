/*
 * Wraps the two phone-binding endpoints. Each method puts its arguments into a form parameter map
 * and posts it through HttpClient to a path under the base URL, returning the HttpResponseBean
 * directly. Because the result is returned from the call itself, BindPhonePresenter runs these
 * methods on a worker thread.
 */
package com.yt.news.bind_phone.change_password;

import com.example.ace.common.bean.HttpResponseBean;
import com.example.ace.common.http.HttpClient;

import java.util.HashMap;

public class BindPhoneApi {

    /**
     * 绑定手机
     *
     * @param phoneNumber：新手机号码
     * @param verifyCode：新手机号码验证码
     * @return HttpResponseBean
     */
    public HttpResponseBean submit(String phoneNumber, String verifyCode) {
        HashMap<String, String> params = new HashMap<>();
        params.put("phoneNumber", phoneNumber);
        params.put("verifyCode", verifyCode);
        // Sends the new number together with the SMS code that was sent to it.
        return HttpClient.executePost(HttpClient.getBASE_URL() + "/qpp/app/pass/bindPhone", params);
    }


    /**
     * 绑定手机获取验证码
     *
     * @param type        ：验证码类型
     * @param phoneNumber：手机号码
     * @return HttpResponseBean
     */
    public HttpResponseBean getVerifyCode(String type, String phoneNumber) {
        HashMap<String, String> params = new HashMap<>();
        params.put("phoneNumber", phoneNumber);
        params.put("type", type);
        // The type value names what the code is for; BindPhonePresenter passes "bind_phone".
        return HttpClient.executePost(HttpClient.getBASE_URL() + "/qpp/app/pass/vercode", params);
    }


}
