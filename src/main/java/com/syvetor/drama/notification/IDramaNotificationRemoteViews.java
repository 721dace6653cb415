/*
 * A RemoteViews base whose public fields hold the shown drama's texts and identifiers; subclasses
 * do the loading in loadDrama, and updateContent only forwards the caller's callback there.
 */
package com.syvetor.drama.notification;

import android.widget.RemoteViews;

import unnamed.ResultCallback2;

/**
 * The drama notification's content view: loads a drama into itself and keeps what it shows
 * for the push reports.
 */
public abstract class IDramaNotificationRemoteViews extends RemoteViews {
    public String title;
    public String subTitle;
    public String hiddenText;
    public String dramaId;
    public String dramaName;
    public String dramaType;

    public IDramaNotificationRemoteViews(String packageName, int layoutId) {
        super(packageName, layoutId);
    }

    public abstract void loadDrama(ResultCallback2<Boolean> callback);

    /**
     * Adds no step of its own, so refreshing and first loading share one path.
     */
    public void updateContent(ResultCallback2<Boolean> callback) {
        loadDrama(callback);
    }
}
