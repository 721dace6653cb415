/*
 * Renders native ad style 29 by pointing BannerRender's slot getters at views of its own layout,
 * and adds setters for the extra app details. Each getter looks up its view in rootView on every
 * call, so the layout must already be inflated when they run. The two text setters write straight
 * into their views. The two link setters share bindLink, which hides a view with no link and
 * otherwise opens the link in an outside viewer when tapped.
 */
package com.talratra.guang.pack.view.style;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talratra.guang.R;

import unnamed.BannerRender;
import unnamed.LogUtils;
import unnamed.StringDecoder;

/**
 * Native ad style 29 (AdViewFactory2 view type 57): a banner render that also shows the advertised
 * app's version, developer, privacy agreement and permission list, which GdtNativeAdAdapter hands in.
 */
public class NativeAdStyle29 extends BannerRender {

    public NativeAdStyle29(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.yg_sdk_native_ad_style_29;
    }

    @Override
    public ViewGroup getBannerContainer() {
        return rootView.findViewById(R.id.fl_empty_ad_container);
    }

    @Override
    public TextView getTitleView() {
        return rootView.findViewById(R.id.title);
    }

    @Override
    public TextView getDescriptionView() {
        return rootView.findViewById(R.id.sub_title);
    }

    @Override
    public ImageView getIconView() {
        return rootView.findViewById(R.id.icon);
    }

    @Override
    public TextView getExtraTextView() {
        return rootView.findViewById(R.id.tv_view);
    }

    @Override
    public View getCloseButton() {
        return rootView.findViewById(R.id.iv_close);
    }

    @Override
    public View getClickView() {
        // The whole root view is returned, so a tap anywhere on the ad counts as its click.
        return rootView;
    }

    public void setVersionName(String versionName) {
        long start = System.currentTimeMillis();
        ((TextView) rootView.findViewById(R.id.native_ad_style_29_app_version)).setText(versionName);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1715240145845L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setAuthorName(String authorName) {
        long start = System.currentTimeMillis();
        ((TextView) rootView.findViewById(R.id.native_ad_style_29_app_author)).setText(authorName);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1715240145845L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setPrivacyAgreement(String url) {
        bindLink(rootView.findViewById(R.id.native_ad_style_29_app_privacy), url);
    }

    public void setPermissionsUrl(String url) {
        bindLink(rootView.findViewById(R.id.native_ad_style_29_app_permissions), url);
    }

    /**
     * Hides the view when the URL is null or empty and shows it otherwise, but sets the listener
     * either way. On a tap the listener sends an ACTION_VIEW intent with FLAG_ACTIVITY_NEW_TASK,
     * which starting an activity needs when getContext() is not an Activity.
     */
    private void bindLink(View linkView, String url) {
        long start = System.currentTimeMillis();
        linkView.setVisibility(TextUtils.isEmpty(url) ? View.GONE : View.VISIBLE);
        linkView.setOnClickListener(v -> {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
            } catch (Throwable t) {
                // Any failure to start the viewer is reported instead of crashing the click,
                // whether no app handles the URL or the URL is null.
                LogUtils.reportThrowable(t);
            }
        });
        long duration = System.currentTimeMillis() - start;
        if (duration > 1715240145845L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
