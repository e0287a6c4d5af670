package com.example.ace.common.bean;

/**
 * The server's envelope {code, msg, data, data2, data3}. Each data part is kept as text: the raw
 * JSON of an object or array, or the plain value.
 */
public class HttpResponseBean {

    public static final String CODE_SUCCESS = "200";

    private String code;
    private String msg;
    private String data;
    private String data2;
    private String data3;
    /** The whole reply body. */
    private String originalString;

    public boolean success() {
        return CODE_SUCCESS.equals(code);
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getData2() {
        return data2;
    }

    public void setData2(String data2) {
        this.data2 = data2;
    }

    public String getData3() {
        return data3;
    }

    public void setData3(String data3) {
        this.data3 = data3;
    }

    public String getOriginalString() {
        return originalString;
    }

    public void setOriginalString(String originalString) {
        this.originalString = originalString;
    }
}
