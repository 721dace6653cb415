/*
 * Fills a custom notification layout with one drama's title, subtitle and rounded cover, and wires
 * its close button to a broadcast. loadDrama picks the drama from DataCenter. The current drama is
 * bound as an update; otherwise the cached drama is used; otherwise the drama list is requested,
 * and onDramaListLoaded binds its first entry. bindDramaItem stores title, subTitle and hiddenText
 * on the view so the click activity can report them later. On success it reports true once the
 * text is set and again when the cover bitmap arrives.
 */
package com.syvetor.drama.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.RomUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.syvetor.drama.datacenter.DataCenter;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.List;

import unnamed.AppHelper;
import unnamed.DimenResolver;
import unnamed.DramaItem;
import unnamed.DramaLoadCallback;
import unnamed.PushEventTracker;
import unnamed.ResultCallback2;
import unnamed.CenterCropRoundedTransformation;
import unnamed.StringDecoder;
import unnamed.m80;

public class DramaNotificationRemoteViews extends IDramaNotificationRemoteViews {

    /**
     * Decoded once when the class is loaded.
     */
    public static final String notificationAction = StringDecoder.decode(new byte[]{},
                new byte[]{});

    private final Context context;
    private final int cornerRadius;
    /**
     * Cover width and height are pixel sizes resolved from dimension resources, and Glide requests
     * the bitmap at exactly this size.
     */
    private final int coverWidth;
    private final int coverHeight;

    /**
     * Boxed so that null means the ROM has not been checked yet; it is filled on the first bind
     * and reused afterwards.
     */
    private Boolean isXiaomi;

    public DramaNotificationRemoteViews(Context context) {
        super(context.getPackageName(), com.syvetor.drama.R.layout.gz_drama_notification_view);
        this.context = context;
        Intent closeIntent = new Intent(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        int requestCode = 0;
        // The tracking helper is called before and after getBroadcast with the same arguments.
        PushAutoTrackHelper.hookIntentGetBroadcast(context, requestCode, closeIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Request code 0 with FLAG_UPDATE_CURRENT means every instance reuses one matching
        // broadcast PendingIntent instead of adding another. FLAG_IMMUTABLE is needed because
        // recent Android versions demand an explicit mutability flag.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, closeIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context, requestCode, closeIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        setOnClickPendingIntent(com.syvetor.drama.R.id.close, pendingIntent);
        cornerRadius = DimenResolver.resolve(com.syvetor.drama.R.dimen.gz_dp_5);
        coverWidth = DimenResolver.resolve(com.syvetor.drama.R.dimen.gz_dp_55);
        coverHeight = DimenResolver.resolve(com.syvetor.drama.R.dimen.gz_dp_72);
    }

    /**
     * Only the first item is used. A null or empty list, or a null first item, reports false. The
     * method always returns null.
     */
    private m80 bindFirstDrama(ResultCallback2<Boolean> callback, List<DramaItem> dramaItems) {
        if(dramaItems == null || dramaItems.isEmpty()){
            callback.onResult(false);

        }else {
             DramaItem dramaItem = dramaItems.get(0);
             if(dramaItem != null){
                 bindDramaItem(dramaItem,false,callback);
             }else callback.onResult(false);
        }
        return null;
    }

    private void bindDramaItem(DramaItem dramaItem,boolean isUpdate,ResultCallback2<Boolean> callback) {
        // A null or empty title skips all binding, so none of the views or stored fields change.
        if (!TextUtils.isEmpty(dramaItem.getTitle())) {
            if (isXiaomi == null) {
                isXiaomi = RomUtils.isXiaomi();
            }

            if (isXiaomi) {
                //小米机型单独调整两侧占位视图
                setInt(com.syvetor.drama.R.id.l_padding, StringDecoder.decode(new byte[]{},
                                new byte[]{}),8);
                setInt(com.syvetor.drama.R.id.r_padding, StringDecoder.decode(new byte[]{},
                        new byte[]{}),8);
            }

            //标题过长时截断
            String destTitle = dramaItem.getTitle();
            this.title = destTitle;
            // Titles longer than 8 characters keep their first 8 plus a decoded suffix. A
            // 10-character title becomes 8 characters plus the suffix, while an 8-character title
            // is shown whole.
            String destDecode = destTitle.length() > 8 ?
                        destTitle.substring(0,8) + StringDecoder.decode(new byte[]{},
                                new byte[]{}) :
                    destTitle;
            setTextViewText(com.syvetor.drama.R.id.title,destDecode);

            // Updates of the current drama use one fixed decoded text. Otherwise the current
            // episode number is placed between a decoded prefix and suffix.
            String subtitleText = isUpdate ? StringDecoder.decode(new byte[]{},
                    new byte[]{}) :StringDecoder.decode(new byte[]{}, new byte[]{}) + dramaItem.getCurrentEpisode() + StringDecoder.decode(new byte[]{}, new byte[]{});
            this.subTitle = subtitleText;
            //设置标题下次级标题文案
            setTextViewText(com.syvetor.drama.R.id.sub_title, subtitleText);

            this.hiddenText = dramaItem.hiddenText;
            // The first true is reported before the cover loads, so the caller can show the text
            // right away.
            callback.onResult(true);
            //加载通知封面
            String imageSrc = dramaItem.getPlayUrl();
            try {
                // Clears the previous drama's cover so it is not shown while the new one loads.
                setImageViewBitmap(com.syvetor.drama.R.id.drama_cover, null);
            }catch (Exception e){

            }
            // The application context keeps the request from being tied to an Activity lifecycle.
            // Both listener methods return false, so Glide's own handling continues.
            Glide.with(AppHelper.getApplication()).asBitmap().addListener(new RequestListener<Bitmap>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                    // On failure the cover stays blank and no second result is reported.
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                    try {
                        //设置封面图片
                        setImageViewBitmap(com.syvetor.drama.R.id.drama_cover, resource);
                    }catch (Exception e){

                    }
                    // Second true, reported after the cover bitmap has been set.
                    callback.onResult(true);
                    return false;
                }
            }).optionalTransform(new CenterCropRoundedTransformation(cornerRadius)).load(imageSrc).submit(coverWidth, coverHeight);

           // Tracking runs as soon as the request is submitted, not after the image arrives.
           PushEventTracker.trackPush(this.title,this.subTitle,
                   this.hiddenText);

        }
    }

    @Override
    public void loadDrama(ResultCallback2<Boolean> callback) {
        DataCenter.Companion instance = DataCenter.Companion;
        DramaItem currentDrama =  instance.getInstance().getCurrentDrama();
        if(currentDrama == null){
            DramaItem cachedDrama =  instance.getInstance().getCachedDrama();

            if(cachedDrama != null){
                    bindDramaItem(cachedDrama,false,callback);
            }else {
                // No drama is available locally, so the list is fetched asynchronously with a
                // DramaLoadCallback holding this view and the callback.
                instance.getInstance().getDramaList(new DramaLoadCallback(this,callback));

            }
        }else {
            bindDramaItem(currentDrama,true,callback);
        }
    }

    /**
     * Entry point for a fetched list. The first drama is bound as a non-update, so the episode
     * subtitle is used.
     */
    public m80 onDramaListLoaded(ResultCallback2 callback, List dramaItems) {
        bindFirstDrama(callback, dramaItems);
        return null;
    }
}
