/*
 * Adds a typed dataBean slot to the shared HTTP response. form copies the code, the message, the
 * three data fields and the original string from an existing response, but leaves dataBean null,
 * so the caller fills it in after parsing.
 */
package com.yt.news.bean;

import android.support.annotation.Keep;

import com.example.ace.common.bean.HttpResponseBean;

@Keep
public class DataResponseBean<T> extends HttpResponseBean {

    private T dataBean;

    /**
     * T is taken from the call site; nothing here checks that the data matches T.
     */
    public static <T> DataResponseBean<T> form(HttpResponseBean httpResponseBean) {
        DataResponseBean<T> dataResponseBean = new DataResponseBean<>();
        dataResponseBean.setCode(httpResponseBean.getCode());
        dataResponseBean.setMsg(httpResponseBean.getMsg());
        dataResponseBean.setData(httpResponseBean.getData());
        dataResponseBean.setData2(httpResponseBean.getData2());
        dataResponseBean.setData3(httpResponseBean.getData3());
        dataResponseBean.setOriginalString(httpResponseBean.getOriginalString());
        return dataResponseBean;
    }

    public T getDataBean() {
        return dataBean;
    }

    public void setDataBean(T dataBean) {
        this.dataBean = dataBean;
    }
}
