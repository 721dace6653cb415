/*
 * Boxed fields stay null until set, unlike int fields, which would default to 0.
 */
package com.syvetor.basis.bean;

/**
 * One entry of the first-splash timeout configuration: the splash timeout (s) for a user group.
 */
public class FirstSplashTimeoutBean {
    public Integer userGroup;
    public Integer timeout;
}
