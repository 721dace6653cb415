/*
 * Serializable settings for one content position, bound from JSON with fastjson. Five ad-slot
 * fields are mapped from JSON keys whose names differ from the fields. getChannelId turns the
 * first channel id string into an int and falls back to 1090. getSessionId creates a page session
 * id on first use and keeps returning it until setSessionId replaces it.
 */
package com.talratra.guang.content.base.model;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

import unnamed.ReportHelper;
import unnamed.StringDecoder;

public class ContentConfig implements Serializable {
	//广告位id
	public String adPosId;
	public String contentPosId;
	public String contentPosName;
	public String promoteId;
	public String stgId;
	public String prdId;
	//渠道id
	public List<String> channelIds;
	public String audienceId;
	public String type;
	//样式
	public String style;
	public String sourceId;
	//平台
	public String platform;

	/**
	 * The annotation binds the JSON key to this field, so the field can be renamed but the name
	 * string must match the payload.
	 */
	@JSONField(name = "homeScreenInsertAdvertisingId")
	public String csjAdCodeInsertId;
	@JSONField(name = "feedAdvertisingIdBeforeChapters")
	public String csjAdCodePreId;
	@JSONField(name = "feedAdvertisingIdBetweenChapters")
	public String csjAdCodeMidId;
	@JSONField(name = "baseBannerAdvertisingId")
	public String csjAdCodeBannerId;
	@JSONField(name = "incentiveAdvertisingId")
	public String csjAdCodeExciteId;

	/**
	 * Only the first list element is read; for example ["12","7"] gives 12, while a null or empty
	 * list, an empty first entry, or ["abc"] gives 1090.
	 */
	public int getChannelId() {
		long start = System.currentTimeMillis();
		if (channelIds != null && !channelIds.isEmpty()) {
			String s = channelIds.get(0);
			if (TextUtils.isEmpty(s)) {
				long end = System.currentTimeMillis();
				if (end - start > 1715240151002L) {
					System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
				return 1090;
			}
			int r;
			// parseInt rejects non-numeric text and values outside the int range, such as
			// "99999999999", and the catch turns that into 1090.
			try {
				r = Integer.parseInt(s);
			} catch (Exception ignored) {
				r = 1090;
			}
			long end = System.currentTimeMillis();
			if (end - start > 1715240151002L) {
				System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return r;
		} else {
			long end = System.currentTimeMillis();
			if (end - start > 1715240151002L) {
				System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return 1090;
		}
	}

	/**
	 * Cached session id, filled lazily by getSessionId.
	 */
	private String mSessionId;

	/**
	 * 页面sessionID
	 */
	public String getSessionId() {
		long start = System.currentTimeMillis();
		// A null or empty value, including one passed to setSessionId, makes this call generate
		// and store a fresh unique id.
		if (TextUtils.isEmpty(mSessionId)) {
			mSessionId = ReportHelper.createUniqueId();
		}
		String s = mSessionId;
		long end = System.currentTimeMillis();
		if (end - start > 1715240151002L) {
			System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return s;
	}

	public void setSessionId(String sessionId) {
		long start = System.currentTimeMillis();
		this.mSessionId = sessionId;
		long end = System.currentTimeMillis();
		if (end - start > 1715240151002L) {
			System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}
}
