/*
 * An immutable pair of a feed video's id as text and an order number, both fixed when it is built.
 */
package com.syvetor.drama.video;

/**
 * A feed video already played: its exam id as text and the order it was played in.
 */
public class AlreadyResumeVideoBean {
    private final String examIdStr;
    private final long order;

    public AlreadyResumeVideoBean(String examIdStr, long order) {
        this.examIdStr = examIdStr;
        this.order = order;
    }

    public String getExamIdStr() {
        return examIdStr;
    }

    public long getOrder() {
        return order;
    }
}
