/*
 * Sends one HTTP or HTTPS request at a time over HttpURLConnection, follows redirects itself and
 * retries on generic IO errors. A caller first picks a request with reqGet or a reqPost method,
 * which clears the previous private headers, body and connection. It then calls connect, reads the
 * result through the getResp methods and releases the connection with close. Common headers
 * persist across requests and start with Connection: Close, while private headers are reset for
 * each request; both sets are added to every connection. The single mConnect field holds the live
 * response, so one instance serves one request at a time.
 */
package com.alnorix.base.net;

import com.alnorix.base.io.IOUtils;
import com.alnorix.base.trace.Logger;
import com.alnorix.base.util.StringUtils;
import com.alnorix.base.util.UrlUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

/**
 * Negative ERR_ codes are this class's own failures; any other result from connect is the status
 * returned by getResponseCode.
 */
public class HttpBox {
    /** 失败: 未知错误 */
    public static final int ERR_UNKNOWN = -1;
    /** 失败: 协议错误 */
    public static final int ERR_PROTOCOL = -12;
    /** 失败: 无法找到主机 */
    public static final int ERR_UNKNOWN_HOST = -11;
    /** 失败: IO错误 */
    public static final int ERR_IO = -13;
    /** 失败: 重定向失败 */
    public static final int ERR_REDIRECT = -14;
    /** 失败: 链接错误 */
    public static final int ERR_CONNECT = -15;
    /** 成功: 非授权信息 */
    public static final int CODE_OK_NO_AUTH = 203;
    /** 成功: 收到新的资源,返回URI */
    public static final int CODE_OK_CREATED = 201;
    /** 成功: 收到新的资源,但是资源未准备好 */
    public static final int CODE_OK_ACCEPTED = 202;
    /** 成功: 处理成功,但无内容 */
    public static final int CODE_OK_NO_CONTENT = 204;
    /** 成功: 处理成功,但需要重置请求 */
    public static final int CODE_OK_RESET_CONTENT = 205;
    /** 成功: 部分处理成功 */
    public static final int CODE_OK_PARTIAL_CONTENT = 206;
    /** 成功: 部分处理成功,达到最大限制 */
    public static final int CODE_OK_MAX_NUM = 206;
    /** 成功: 成功收到资源 */
    public static final int CODE_OK = 200;
    /** 重定向: 资源的url被更改 */
    public static final int CODE_MOVED_PERMANENTLY = 301;
    /** 重定向: 资源的url被更改 */
    public static final int CODE_FOUND_OTHER = 302;
    /** 重定向: 失败,参考其他资源 */
    public static final int CODE_SEE_OTHER = 303;
    /** 重定向: 资源的url被更改 */
    public static final int CODE_TEMPORARY_REDIRECT = 307;
    /** 失败: 资源想访问被拒绝 */
    public static final int CODE_ERR_FORBIDDEN = 403;
    /** 失败: 资源未找到 */
    public static final int CODE_ERR_NOT_FOUND = 404;

    /** 连接设置: 关闭连接 */
    public static final String HEAD_CONN_CLOSE = "Close";
    /** 连接设置: 保活,保持连接一次返回后保持 */
    public static final String HEAD_CONN_KEEP_ALIVE = "Keep-Alive";
    /** Http头:链接设置 */
    public static final String HEAD_CONN_DIRECTIVE = "Connection";
    /** Http头:内容类型 */
    public static final String HEAD_CONTENT_TYPE = "Content-Type";
    /** Http头:内容长度 */
    public static final String HEAD_CONTENT_LEN = "Content-Length";
    /** Http头:内容最后修改时间 */
    public static final String HEAD_LAST_MODIFIED = "Last-Modified";
    
    /** 连接回调: 连接前对URL进行预处理 */
    public interface IProcessListener {
        /**
         * Called with the stored URL on every connection attempt, including after each redirect;
         * the returned string is the URL actually opened.
         */
        public String dealURL(String url);
    }
    
    /**
     * Module tag for log messages.
     */
    private static final String MOD = "http";
    /** 连接重试最大次数 */
    private int mMaxNumRetry = 3;
    /** 重定向最大次数 */
    private int mMaxNumRedirect = 3;
    /** 连接超时时间 */
    private int mTimeoutConnect = 30000;
    /** 读取超时时间  */
    private int mTimeoutRead = 30000;
    /** 进度通知回调 */
    private IProcessListener mProcListener;
    /** 一次连接需要的数据 */
    private String mMetod;
    /**
     * Target of the current request; connectOnce overwrites it with the resolved Location on each
     * redirect, so after connect it holds the last URL tried.
     */
    private String mURLPath;
    /**
     * Body bytes to send; null means no body is written and doOutput is left off.
     */
    private byte[] mPostData;
    /** 通用头部 */
    private Map<String, String> mComHeaders = new HashMap<String, String>();
    /** 消息私有头部 */
    private Map<String, String> mReqHeaders = new Hashtable<String, String>();

    /** 单次请求返回结果 */
    private HttpURLConnection mConnect;
    
    /** 代理服务器 */
    private Proxy mProxy;
    
    /**
     * Component tag for log messages.
     */
    private static final String COMP = "base";

    /**
     * 构造函数
     */
    public HttpBox() {
        // Every request sends Connection: Close unless enableKeepLive or setReqCommonHeader
        // replaces it.
        mComHeaders.put(HEAD_CONN_DIRECTIVE, HEAD_CONN_CLOSE);
    }
    
    /**
     * 清除请求数据
     */
    private void clrReqData() {
        // Common headers, URL and method are left as they are; only per-request state and the old
        // connection are dropped.
        mReqHeaders.clear();
        mPostData = null;
        clrConnect();
    }

    /**
     * 设置回调标志
     * @param listener 回调对象
     */
    public void setProcListener(IProcessListener listener) {
    	mProcListener = listener;
    }

    /**
     * GET请求的URL
     * @param urlPath URL
     */
    public void reqGet(String urlPath) {
        // GET carries no body because clrReqData has just cleared mPostData.
        clrReqData();
        mURLPath = urlPath;
        mMetod = "GET";
    }

    /**
     * 设置主体POST字节数据
     * @param urlPath url路径
     * @param data 要post的字符串
     */
    public void reqPostStr(String urlPath, String data) {
    	try {
			clrReqData();

	        mURLPath = urlPath;
	        mMetod = "POST";
			// If encoding fails, the URL and method are already set but no body or content type is
			// added.
			mPostData = data.getBytes("UTF-8");
	        mReqHeaders.put(HEAD_CONTENT_TYPE, "text/plain;charset=UTF-8");
		} catch (UnsupportedEncodingException e) {
			Logger.printStackTrace(e);
		}
    }
    
    /**
     * 设置主体POST二进制数据
     * @param urlPath url路径
     * @param data 要post的二进制内
     */
    public void reqPostByte(String urlPath, byte[] data) {
        clrReqData();

        mURLPath = urlPath;
        mMetod = "POST";
        // The array is kept by reference, so changes to it before connect alter what is sent.
        mPostData = data;
        mReqHeaders.put(HEAD_CONTENT_TYPE, "application/octet-stream");
    }

    /**
     * 生成HTTP协议默认的POST数据
     * @param params 参数对
     * @return 返回组织好的字节数组
     */
    private byte[] buildPostDataForm(Map<String, String> params) {
        // key1=value1&key2=value2 的结构
        List<String> list = new ArrayList<String>(params.size());
        for(Map.Entry<String, String> entry : params.entrySet()) {
        	// Each key and value goes through UrlUtils.encode before being joined as key=value
        	// pairs with '&', in the map's iteration order.
        	String line = String.format("%s=%s", UrlUtils.encode(entry.getKey(), ""), UrlUtils.encode(entry.getValue(), ""));
        	list.add(line);
        }
        String data = StringUtils.joinList(list, "&");
        // The joined text is converted to bytes with the utf-8 charset name.
        return StringUtils.toBytes(data, "utf-8");
    }

    /**
     * 设置主体POST的key-value类型的表单数据
     * @param urlPath url路径
     * @param params 表单数据: 参数对
     */
    public void reqPostForm(String urlPath, Map<String, String> params) {
        clrReqData();

        mURLPath = urlPath;
        mMetod = "POST";
        mPostData = buildPostDataForm(params);
        // The content type matches the key=value form body built above.
        mReqHeaders.put(HEAD_CONTENT_TYPE, "application/x-www-form-urlencoded");
    }

    /**
     * 设置通用请求头部
     * @param field 头部字段
     * @param value 头部值
     */
    public void setReqCommonHeader(String field, String value) {
        // Common headers survive clrReqData and apply to every later request on this instance.
        mComHeaders.put(field, value);
    }

    /**
     * 设置私有请求头部
     * @param field 头部字段
     * @param value 头部值
     */
    public void setReqHeader(String field, String value) {
        // Cleared by the next reqGet or reqPost call, so it must be set after the request is
        // chosen.
        mReqHeaders.put(field, value);
    }
    
    /**
     * 设置保持链接
     */
    public void enableKeepLive() {
    	// Replaces the default Close value of the Connection common header.
    	mComHeaders.put(HEAD_CONN_DIRECTIVE, HEAD_CONN_KEEP_ALIVE);
    }

    /**
     * 设置连接超时时间
     * @param timeout 连接超时ms数
     */
    public void setTimeoutConnect(int timeout) {
        mTimeoutConnect = timeout;
    }

    /**
     * 设置读取返回结果的超时时间
     * @param timeout 读取超时ms数
     */
    public void setTimeoutRead(int timeout) {
        mTimeoutRead= timeout;
    }

    /**
     * 设置最大连接重定向次数
     * @param maxNum 最大次数
     */
    public void setMaxNumRedirect(int maxNum) {
        mMaxNumRedirect = maxNum;
    }

    /**
     * 设置最大连接重连次数
     * @param maxNum 最大次数
     */
    public void setMaxNumRetry(int maxNum) {
    	mMaxNumRetry = maxNum;
    }

    /**
     * 设置代理服务器地址
     * @param host
     * @param port
     */
	public void setProxy(String host, int port) {
	    // Building InetSocketAddress from a host name tries to resolve it here, so this call can
	    // block on DNS; the proxy applies to every later connection of either scheme.
	    InetSocketAddress addr = new InetSocketAddress(host, port);
	    mProxy = new Proxy(Proxy.Type.HTTP, addr);
	}

    /**
     * 设置连接属性
     *
     * @param conn 连接对象
     */
	private void setAttributes(HttpURLConnection conn) {
		// Caching is off, and redirects are left to connectOnce so connect can count them against
		// mMaxNumRedirect.
		conn.setUseCaches(false);
		conn.setConnectTimeout(mTimeoutConnect);
		conn.setReadTimeout(mTimeoutRead);
		conn.setDoInput(true);

		//不自动跳转,手动处理重定向
		conn.setInstanceFollowRedirects(false);
	}
	
    /**
     * 设置请求头
     * @param conn 连接对象
     */
    private void setHeaders(HttpURLConnection conn) {
    	// addRequestProperty adds rather than replaces, so a field present in both maps is added
    	// with both values, common one first.
    	for(Map.Entry<String, String> entry : mComHeaders.entrySet()) {
    		conn.addRequestProperty(entry.getKey(), entry.getValue());
    	}
    	for(Map.Entry<String, String> entry : mReqHeaders.entrySet()) {
    		conn.addRequestProperty(entry.getKey(), entry.getValue());
    	}
    }

    /**
     * 由IOException错误生成出错代码
     * @param exp 错误
     * @return 出错代码
     */
    private int buildErrCode(IOException exp) {
    	// UnknownHostException and ConnectException get their own codes; every other IOException,
    	// such as a read timeout, becomes ERR_IO, the only code connect retries.
    	int errCode = 0;
    	if (exp instanceof UnknownHostException) {
		    errCode = ERR_UNKNOWN_HOST;
    	}else if (exp instanceof ConnectException) {
    		errCode = ERR_CONNECT;
    	}else {
    		errCode = ERR_IO;
    	}
    	return errCode;
    }

    /**
     * 清除前一次的连接
     */
    private void clrConnect() {
        // mConnect is nulled after disconnect so later getResp calls see no response.
        if (null != mConnect) {
            mConnect.disconnect();
            mConnect = null;
        }
    }

    /**
     * 创建连接
     * @param url 链接地址
     * @return 返回创建的连接
     */
    private HttpURLConnection buildConnection(URL url) throws IOException {
    	HttpURLConnection conn = null;
    	// Only http and https are opened; any other scheme yields null, which connectOnce turns
    	// into ERR_PROTOCOL.
    	String protocol = url.getProtocol().toLowerCase();

    	if (protocol.equals("https")) {
    		HttpsURLConnection httpsConn = null;
    		if (mProxy == null) {
    			// The cast holds because the https scheme was checked above.
    			httpsConn = (HttpsURLConnection) url.openConnection();
    		}else {
    			httpsConn = (HttpsURLConnection) url.openConnection(mProxy);
    		}
    		conn = httpsConn;

        }else if (protocol.equals("http")) {
        	if (mProxy == null) {
    			conn = (HttpURLConnection) url.openConnection();
    		}else {
    			conn = (HttpURLConnection) url.openConnection(mProxy);
    		}

        }else {
        	Logger.logE(COMP, MOD, "build connect fail, protocol {} not support", protocol);
        }
    	return conn;
    }

    /**
     * 进行URL的预处理
     * @param urlPath 原始url
     * @return 返回预处理的url
     */
    private String preDealURL(String urlPath) {
    	if (mProcListener == null) {
    		return urlPath;
    	}else {
    		return mProcListener.dealURL(urlPath);
    	}
    }

    /**
     * 判断响应码是否是重定向
     * @return 重定向返回true，其他false
     */
    private boolean needRedirect(int code) {
    	// Accepts 301, 302, 303 and 307; other 3xx codes go back to the caller as ordinary status
    	// codes.
    	if (code == CODE_TEMPORARY_REDIRECT) {
    		return true;
    	}
    	if (code == HttpURLConnection.HTTP_MOVED_PERM) {
    		return true;
    	}
    	if (code == HttpURLConnection.HTTP_MOVED_TEMP) {
    		return true;
    	}
    	if (code == HttpURLConnection.HTTP_SEE_OTHER) {
    		return true;
    	}
    	return false;
    }

    /**
     * 真正的连接逻辑
     * @return 返回出错码,CODE_OK: 成功;其他: 失败
     */
    private int connectOnce() {
    	int errCode = CODE_OK;

    	OutputStream out = null;
    	try {
    		// The listener rewrites the URL on each attempt, and a null or malformed result lands
    		// in the MalformedURLException branch.
    		mConnect = buildConnection(new URL(preDealURL(mURLPath)));
			if (mConnect == null) {
			    errCode = ERR_PROTOCOL;
			    return errCode;
			}

			mConnect.setRequestMethod(mMetod);
		    setAttributes(mConnect);
		    setHeaders(mConnect);

		    // The body is written before getResponseCode, which completes the request and reads
		    // the status line.
		    if (mPostData != null) {
	            mConnect.setDoOutput(true);
	            out = mConnect.getOutputStream();

	            out.write(mPostData);
	        }

		    int code = mConnect.getResponseCode();
		    if (needRedirect(code)) {
		    	//获取重定向地址
		    	String newUrl = mConnect.getHeaderField("Location");
		    	if (newUrl == null) {
			    	Logger.logE(COMP, MOD, "connect fail, redirect not find location");
			    	return ERR_UNKNOWN;
		    	}
		    	// A relative Location is resolved against this response's URL; for example, path
		    	// /b against a response for /a/c gives /b on the same host. The result replaces
		    	// mURLPath for the next attempt.
		    	mURLPath = new URL(mConnect.getURL(), newUrl).toString();
		    	return ERR_REDIRECT;
		    }

	        // Any status that is not a redirect, including 4xx and 5xx, is returned unchanged.
	        return code;
		} catch (MalformedURLException e1) {
		    Logger.printStackTrace(e1);
			return ERR_PROTOCOL;
		} catch (IOException e) {
		    Logger.printStackTrace(e);
			Logger.logE(COMP, MOD, "connect fail, have io exception {}", e);
			return buildErrCode(e);
		}finally {
            // The output stream is closed on every path, but the connection stays open so the
            // response can still be read.
            IOUtils.closeQuietly(out);
		}
    }

    /**
     * 连接服务器,收到重定向,IO错误都会继续连接，直到成功或者到最大次数，
     *
     * 收到CONNECT错误时不要对返回的结果做处理，主要用于应用的界面错误处理，
     *
     * @return 返回出错码,CODE_OK: 成功;其他: 失败
     */
    public int connect() {
    	// Redirects and IO errors are counted separately; each counter ends the loop on its own
    	// once it reaches its limit.
    	int retCode = 0;
    	int netErrCnt = 0;
    	int redirectCnt = 0;

    	for(;;) {
    		// Each attempt first disconnects the previous one, so mConnect only ever holds the
    		// latest connection.
    		clrConnect();

    		retCode = connectOnce();

    		//收到重定向
    		if (retCode == ERR_REDIRECT) {
    			redirectCnt++;
    			// With mMaxNumRedirect at 3, redirects one and two are followed and the third
    			// returns ERR_REDIRECT; a value of 1 or less follows none.
    			if (redirectCnt >= mMaxNumRedirect) {
    		    	return retCode;
    			}
    			Logger.logV(COMP, MOD, "connect redirect, times = {}, url = {}", redirectCnt, mURLPath);

            //出现IO错误
            }else if (retCode == ERR_IO) {
    			netErrCnt++;
    			// With mMaxNumRetry at 3, the request is tried three times in all before ERR_IO is
    			// returned; a value of 1 or less means no retry.
    			if (netErrCnt >= mMaxNumRetry) {
    		    	return retCode;
    			}
    			Logger.logV(COMP, MOD, "connect ioexception, do connect again");

    		}else {
    			// Success, HTTP error statuses and every other ERR_ code end the loop at once
    			// without retry.
    			return retCode;
    		}
        }
    }

    /**
     * 是否有响应头
     * @param field 头
     * @return 有返回true，否则false
     */
    public boolean hasRespHeader(String field) {
    	// Returns false before connect or after close, because mConnect is null then.
    	if (mConnect == null) {
    		return false;
    	}
    	
    	boolean ret = true;
    	if (mConnect.getHeaderField(field) == null) {
    		ret = false;
    	}
    	return ret;
    }

    /**
     * 获取响应头
     * @param field 头
     * @return 有则返回对应的属性值，否则NULL
     */
    public String getRespHeader(String field) {
    	if (mConnect == null) {
    		return null;
    	}
    	return mConnect.getHeaderField(field);
    }

    /**
     * 获取响应输入流对象,需要close资源
     * @return 响应输入流
     */
    public InputStream getRespStream() {
        try {
        	if (mConnect == null) {
        		return null;
        	}
            // For error statuses getInputStream throws, so this logs the exception and returns
            // null.
            return new HttpBoxWrapInputStream(mConnect.getInputStream());
        } catch (IOException e) {
            Logger.printStackTrace(e);
        }
        return null;
    }

    /**
     * 获取返回的内容长度
     * @return 返回内容长度
     */
    public int getRespContentLength() {
    	if (mConnect == null) {
    		return 0;
    	}
    	// getContentLength gives -1 when the header is absent or cannot be parsed; 0 is returned
    	// when no connection exists.
    	return mConnect.getContentLength();
    }

    /**
     * 释放资源
     */
    public void close() {
    	// Only the connection is released; headers and settings remain, so the instance can be
    	// reused with a new req call.
    	clrConnect();
    }

}
