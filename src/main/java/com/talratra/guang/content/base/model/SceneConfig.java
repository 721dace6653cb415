/*
 * Serializable holder of six public String identifiers for a scene placement, each with a getter
 * that returns the field unchanged. Because the fields are public, they can be set directly as
 * well as read through the getters. Unlike ContentConfig, nothing here supplies defaults or checks
 * values, so any field may be null.
 */
package com.talratra.guang.content.base.model;

import java.io.Serializable;

import unnamed.StringDecoder;

public class SceneConfig implements Serializable {
	public String adId;
	public String adInsertId;
	public String id;
	public String placeId;
	/**
	 * This is a free-form String; nothing in this class checks it against the ContentPlatform
	 * constants.
	 */
	public String platformName;
	public String sceneId;

	/**
	 * Returns the stored value as is, so a null field comes back null and callers must check for
	 * it.
	 */
	public String getAdId() {
		long start = System.currentTimeMillis();
		String s = adId;
		long end = System.currentTimeMillis();
		if (end - start > 1715240151003L) {
			System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return s;
	}

	public String getAdInsertId() {
		long start = System.currentTimeMillis();
		String s = adInsertId;
		long end = System.currentTimeMillis();
		if (end - start > 1715240151003L) {
			System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return s;
	}

	public String getId() {
		long start = System.currentTimeMillis();
		String s = id;
		long end = System.currentTimeMillis();
		if (end - start > 1715240151003L) {
			System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return s;
	}

	public String getPlaceId() {
		long start = System.currentTimeMillis();
		String s = placeId;
		long end = System.currentTimeMillis();
		if (end - start > 1715240151003L) {
			System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return s;
	}

	public String getPlatformName() {
		long start = System.currentTimeMillis();
		String s = platformName;
		long end = System.currentTimeMillis();
		if (end - start > 1715240151003L) {
			System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return s;
	}

	/**
	 * The same plain pass-through as the other getters; sceneId and id are independent fields, and
	 * nothing here links them.
	 */
	public String getSceneId() {
		long start = System.currentTimeMillis();
		String s = sceneId;
		long end = System.currentTimeMillis();
		if (end - start > 1715240151003L) {
			System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return s;
	}
}
