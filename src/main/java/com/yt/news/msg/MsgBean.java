/*
 * Holds one message: content, date, an isNew flag, a numeric type and an optional entry bean, with
 * the type mapped to an icon resource and a display title.
 */
package com.yt.news.msg;

import android.support.annotation.Keep;

import com.yt.news.R;
import com.yt.news.bean.EntryBean;

/**
 * 消息实体类
 *
 */
@Keep
public class MsgBean {

	/**
	 * Known values are 1, 2 and 3; getLogoId and getTitle map each of them to its own icon and
	 * title.
	 */
	private int type;

	private String content;
	private String date;
	private int isNew;
	/**
	 * Where tapping the message leads; null for a plain notice.
	 */
	private EntryBean entryBean;

	public MsgBean() {
	}

	public String getContent() {
		return content;
	}

	public String getDate() {
		return date;
	}

	public int getIsNew() {
		return isNew;
	}

	/**
	 * Any other type, for example 0 from a bean whose type was never set, returns 0 instead of a
	 * resource id.
	 */
	public int getLogoId() {
		switch (type) {
			case 2:
				return R.mipmap.me_news_icon_update;
			case 1:
				return R.mipmap.me_news_icon_exchange;
			case 3:
				return R.mipmap.me_news_icon_notice;
		}
		return 0;
	}

	/**
	 * Unknown types get an empty title rather than null.
	 */
	public String getTitle() {
		switch (type) {
			case 2:
				return "版本更新";
			case 1:
				return "金币兑换";
			case 3:
				return "消息通知";
		}
		return "";
	}

	public EntryBean getEntryBean() {
		return entryBean;
	}

	public int getType() {
		return type;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setIsNew(int isNew) {
		this.isNew = isNew;
	}

	public void setType(int type) {
		this.type = type;
	}
}
