/*
 * Checks network reachability by requesting a URL that carries a random number and an encrypted
 * parameter block, and passes only when the response body echoes that number. test builds the URL
 * once, then calls doTest up to mTryMaxNum times, each time with a fresh HttpBox. doTest reads at
 * most Content-Length bytes through readBody and sorts the outcome into success, server failure or
 * network failure. A network failure stops the loop early, while server failures are retried. The
 * calls block and are serialized on the instance.
 */
package com.alnorix.base.net;

import com.alnorix.base.crypt.xxtea.XXTEA;
import com.alnorix.base.trace.Logger;
import com.alnorix.base.util.UrlUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

/**
 * 尝试网络是否可用的类，会阻塞当前线程，不要放在主线程里
 */
public class NetConnectTryer {
    /** 返回结果成功 */
    private static final int RESULT_OK = 0;
    /** 返回结果服务器出错 */
    private static final int RESULT_FAIL_SERVER = -1;
    /** 返回结果网络出错 */
    private static final int RESULT_FAIL_NET = -2;

    private static final String MOD = "net-try";
    private static final String COMP = "base";

    private NetConnectTryerConfig mConfig;

    /**
     * 使用用户的配置new对象
     * @param config 配置
     */
    public NetConnectTryer(NetConnectTryerConfig config) {
        mConfig = config;
    }

    /**
     * 如果数据为NULL,则返回""
     * @param data 原始数据
     * @return 返回修改后的数据
     */
    private String getValue(String data) {
        if (data == null) {
            return "";
        }
        return data;
    }

    /**
     * 拼接web请求参数
     * @return 请求参数
     */
    private String buildParam(NetConnectTryerConfig config) {
        // Null config fields become empty strings so the format never prints "null"; the text is
        // then XXTEA-encrypted and made URL-safe by UrlUtils.encodeSafe.
        String data = String.format("c=%s&i=%s&e=%s&b=%s",
            getValue(config.mChannelID),
            getValue(config.mImsi),
            getValue(config.mImei),
            getValue(config.mAppPkgName));
        byte[] buf = XXTEA.encrypt(data);
        return UrlUtils.encodeSafe(buf);
    }

    /**
     * 请求web进行测试，web返回r，所以r是随机数
     * @param url web请求
     * @param r 随机数
     * @return 返回结果：成功，服务器失败，网络失败
     */
    private int doTest(String url, long r) {
        HttpBox connect = new HttpBox();
        connect.reqGet(url);

        // ERR_UNKNOWN, ERR_UNKNOWN_HOST and ERR_CONNECT count as network failures; ERR_IO,
        // ERR_PROTOCOL, ERR_REDIRECT and non-200 statuses fall through to the server-failure
        // result, which test retries.
        int ret = connect.connect();
        //网络错误
        if (ret == HttpBox.ERR_UNKNOWN
                || ret == HttpBox.ERR_UNKNOWN_HOST
                || ret == HttpBox.ERR_CONNECT) {
            return RESULT_FAIL_NET;
        }
        if (ret == HttpBox.CODE_OK) {
            InputStream stream = connect.getRespStream();
            try {
                // Any failure while reading or parsing, such as a missing Content-Length or a
                // non-numeric body, is caught and reported as a server failure.
                byte []buf = readBody(stream, connect.getRespContentLength());
                // Uses the default charset; trim allows whitespace such as a trailing newline
                // around the echoed number.
                long web_r = Long.parseLong(new String(buf).trim());
                if (r == web_r) {
                    return RESULT_OK;
                }
            }catch (Exception e) {
                Logger.printStackTrace(e);
            }
        }

        return RESULT_FAIL_SERVER;
    }

    /**
     * 读取响应内容，最多读取len字节
     * @param stream 响应输入流
     * @param len 响应内容长度
     * @return 读取到的数据
     */
    private byte[] readBody(InputStream stream, int len) throws IOException {
        // HttpURLConnection reports -1 when no Content-Length is known, so such responses are
        // rejected rather than read to the end.
        if (len < 0) {
            throw new IOException("invalid content length " + len);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte []chunk = new byte[1024];
        int remain = len;
        // Reading stops at len bytes or at end of stream, whichever comes first; for example, len
        // 2500 is read in chunks of 1024, 1024 and 452.
        while (remain > 0) {
            int n = stream.read(chunk, 0, Math.min(chunk.length, remain));
            if (n < 0) {
                break;
            }
            out.write(chunk, 0, n);
            remain -= n;
        }
        return out.toByteArray();
    }

    /**
     * 进行测试结果返回一般为 RESULT_OK，RESULT_FAIL_SERVER
     * 且当设置的最大测试次数大于1，如果有RESULT_FAIL_NET则测试停止，返回RESULT_FAIL_NET
     * @return 是否网络可以访问，能访问返回true，否则false
     */
    public boolean test() {
        synchronized (this) {
            Random r = new Random();
            // The same number is sent as r and compared with the body in every attempt.
            long num = Math.abs(r.nextLong());

            String param = buildParam(mConfig);
            // The URL, and so the random number, is built once and reused for all attempts.
            String url = String.format("%s?r=%s&p=%s", mConfig.mUrl, num, param);

            int result = -1;
            // If mTryMaxNum is zero or less, no request is made and result stays -1, so test
            // returns false.
            for(int i = 0; i < mConfig.mTryMaxNum; i++) {
                result = doTest(url, num);
                Logger.logI(COMP, MOD, "do connect once reult = {}", result);
                if (result == RESULT_OK) {
                    break;
                }
                if (result == RESULT_FAIL_NET) {
                    break;
                }
            }

            if (result == RESULT_OK) {
                return true;
            }else {
                return false;
            }
        }

    }

}
