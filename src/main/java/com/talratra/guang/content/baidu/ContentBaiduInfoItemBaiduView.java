/*
 * A RelativeLayout that shows one content feed entry: a title, either one big image or a row of
 * three images, a video play icon and duration, a byline and a secondary text and, for ads, an ad
 * logo and an app-download panel. bindItem copies values from a ContentInfoWrapper into fields,
 * choosing image URLs and secondary text by InfoType, and wires click listeners. It then calls
 * updateViews, which pushes those fields into the child views. applyTheme only recolors and
 * resizes views found once in initViews, so it works before or after binding. Every click goes
 * through onUrlClicked to openUrl, which starts an Intent and reports failures instead of
 * throwing.
 */
package com.talratra.guang.content.baidu;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.talratra.guang.content.R;
import com.talratra.guang.content.base.info.InfoType;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import unnamed.ContentInfoWrapper;
import unnamed.LogUtils;
import unnamed.StringDecoder;

public final class ContentBaiduInfoItemBaiduView extends RelativeLayout {

    private View rootView;
    /**
     * Byline row with explain and explainSecond; for ads it is swapped with appDownloadLayout by
     * isNeedDownloadApp, and for other types it is always shown.
     */
    private View bottomLayout;
    private View appDownloadLayout;


    private TextView topText;
    private ImageView bigImage;
    private ImageView leftImage,midImage, rightImage;
    private ImageView playIcon;
    private TextView videoText;
    private TextView explain, explainSecond;
    private ImageView adLogo;
    private TextView labelText;

    private TextView appName, appVersion, appPrivacyLink, appPermissionLink, appPublisher;

    /**
     * InfoType of the last bound item: Ad selects the ad branch in bindItem, and VIDEO turns on
     * the play icon and duration text in updateViews.
     */
    private InfoType type;
    private String title;
    /**
     * Holds the formatted video duration from bindItem; it is set for every item but is only
     * visible when type is VIDEO.
     */
    private String tags;
    private String author;
    /**
     * Secondary-line text: relative update time for INFO and IMAGE, play count for VIDEO, and a
     * fixed decoded string for ads.
     */
    private String time;
    /**
     * Holds item.getLabel() and is shown in labelText; the app version itself is written straight
     * into appVersion in bindItem.
     */
    private String appVersionText;
    /**
     * The single large image URL, or the left image of the row when midImageUrl and rightImageUrl
     * are both non-empty.
     */
    private String bigImageUrl;
    /**
     * An empty string marks an unused slot; updateViews falls back to the single big image if
     * either of these is empty.
     */
    private String midImageUrl, rightImageUrl;

    public ContentBaiduInfoItemBaiduView(Context context) {
        this(context, null);
    }

    public ContentBaiduInfoItemBaiduView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors delegate here, so each instance inflates and looks up its
     * children once, before bindItem or applyTheme can run.
     */
    public ContentBaiduInfoItemBaiduView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        final long startTime = System.currentTimeMillis();
        // Because attachToRoot is true, inflate returns this view itself, so rootView and this are
        // the same object and the lookups below search the newly added children.
        rootView = ((LayoutInflater) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{})))
                .inflate(R.layout.content_sdk_layout_item_baidu, this, true);
        // setTextOrHide and loadImage tolerate a null view, but updateViews, bindItem and
        // applyTheme call these fields directly, so each id here must exist in the inflated
        // layout.
        topText = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_top);
        leftImage = rootView.findViewById(R.id.content_sdk_layout_item_baidu_iv_left);
        midImage = rootView.findViewById(R.id.content_sdk_layout_item_baidu_iv_mid);
        rightImage = rootView.findViewById(R.id.content_sdk_layout_item_baidu_iv_right);
        bigImage = rootView.findViewById(R.id.content_sdk_layout_item_baidu_iv_big);
        playIcon = rootView.findViewById(R.id.content_sdk_layout_item_baidu_v_video_play);
        videoText = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_video_duration);
        bottomLayout = rootView.findViewById(R.id.content_sdk_layout_item_baidu_layout_bottom);
        labelText = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_label);
        explain = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_explain);
        adLogo = rootView.findViewById(R.id.content_sdk_layout_item_baidu_iv_ad_logo);
        explainSecond = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_explain2);


        // The app-download panel and its fields are filled and shown only in the ad branch of
        // bindItem.
        appDownloadLayout = rootView.findViewById(R.id.content_sdk_layout_item_baidu_layout_app_download);
        appName = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_app_name);
        appVersion = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_app_version);
        appPrivacyLink = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_app_privacy_link);
        appPermissionLink = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_app_permission_link);
        appPublisher = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_app_publisher);
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240146091L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Shows the text or collapses the view; GONE rather than INVISIBLE frees the space in the
     * layout. A null view makes the call a no-op.
     */
    private void setTextOrHide(TextView view, String txt) {
        final long startTime = System.currentTimeMillis();
        if (null == view) {
            final long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240146092L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // TextUtils.isEmpty is true for both null and "", so a null author from the item hides
        // explain instead of showing an empty line.
        if (TextUtils.isEmpty(txt)) {
            view.setVisibility(GONE);
        } else {
            view.setVisibility(VISIBLE);
            view.setText(txt);
        }
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240146092L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same contract as setTextOrHide for images: an empty or null URL collapses the view,
     * otherwise it is shown and the image is loaded asynchronously.
     */
    private void loadImage(ImageView view, String url) {
        final long startTime = System.currentTimeMillis();
        if (null == view) {
            final long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240146092L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (TextUtils.isEmpty(url)) {
            view.setVisibility(GONE);
        } else {
            view.setVisibility(VISIBLE);
            // Glide ties the request to the view's host lifecycle, and into replaces any earlier
            // request on the same view, so rebinding a reused view does not show a stale image.
            Glide.with(view).load(url).into(view);
        }
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240146092L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Starts an implicit Intent with the URL as data and a decoded action from this view's
     * context. Any Throwable, such as no activity able to handle the Intent, is caught and
     * reported, so a click never crashes the host.
     */
    private void openUrl(String url) {
        final long startTime = System.currentTimeMillis();
        try {
            final Intent intent = new Intent();
            intent.setData(Uri.parse(url));
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            getContext().startActivity(intent);
        } catch (Throwable t) {
            LogUtils.reportThrowable(t);
        }
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240146092L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Thresholds for formatRelativeTime; a month is approximated as 30 days and a year as 365
     * days.
     */
    private static final long yearSeconds = TimeUnit.DAYS.toSeconds(365);
    private static final long monthSeconds = TimeUnit.DAYS.toSeconds(30);
    private static final long daySeconds = TimeUnit.DAYS.toSeconds(1);
    private static final long hourSeconds = TimeUnit.HOURS.toSeconds(1);
    private static final long minuteSeconds = TimeUnit.MINUTES.toSeconds(1);

    /**
     * Parses the date string and turns its age into a count of the largest unit it has reached,
     * plus a decoded suffix. Example: 7,500 s ago is at least 3,600 and below 86,400, so it gives
     * 7,500 / 3,600 = 2 hours; 40 days is 3,456,000 s, which is at least 2,592,000, so it gives 1
     * month.
     */
    private String formatRelativeTime(String date) {
        final long startTime = System.currentTimeMillis();
        try {
            // A new formatter each call means no SimpleDateFormat state is shared, as the class is
            // not thread-safe. A null or malformed input throws here and the catch returns the
            // input as is.
            final Date d = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}), Locale.US).parse(date);
            if (null == d) {
                return date;
            }
            final long t = d.getTime();
            final long now = System.currentTimeMillis();
            // A timestamp in the future, such as from clock skew, is returned raw rather than as a
            // negative age.
            if (now < t) {
                return date;
            }
            final long sec = (now - t) / 1000L;
            // Under one minute yields a fixed decoded string with no number in front.
            if (sec < minuteSeconds) {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (sec < hourSeconds) {
                return (int) (sec / minuteSeconds) + StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (sec < daySeconds) {
                return (int) (sec / hourSeconds) + StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (sec < monthSeconds) {
                return (int) (sec / daySeconds) + StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (sec < yearSeconds) {
                return (int) (sec / monthSeconds) + StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                return (int) (sec / yearSeconds) + StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        } catch (Throwable t) {
            return date;
        } finally {
            final long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240146092L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Treats time as seconds and splits it into whole minutes and remaining seconds; minutes are
     * not capped at 60, so 3,725 gives minute 62 and second 5. Java's % keeps the sign, so -5
     * gives minute 0 and second -5.
     */
    private String formatDuration(int time) {
        final long startTime = System.currentTimeMillis();
        final int second = time % 60;
        final int minute = time / 60;
        final String result = String.format(Locale.getDefault(), StringDecoder.decode(new byte[]{}, new byte[]{}), minute, second);
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240146092L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Builds a decoded prefix plus the count; a negative count prints as 0, and counts below
     * 10,000 print in full. Larger counts are shown in units of ten thousand with one truncated
     * decimal digit: 123,456 gives 12, then the remainder 3,456 / 1,000 = 3.
     */
    private String formatPlayCount(int count) {
        final long startTime = System.currentTimeMillis();

        final StringBuilder builder = new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}));

        if (count < 0) {
            builder.append(0);
        } else {
            if (count < 10000) {
                builder.append(count);
            } else {
                builder.append(count / 10000);
                // The decimal part is added whenever any remainder exists, so 120,500 prints 12,
                // the separator and 0, while 120,000 prints just 12 before the suffix.
                if (count % 10000 > 0) {
                    builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    builder.append((count % 10000) / 1000);
                }
                builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        final String result = builder.toString();
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240146092L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Pushes the fields set by bindItem into the child views; it reads only fields, so it must run
     * after bindItem has filled them.
     */
    private void updateViews() {
        final long startTime = System.currentTimeMillis();
        final boolean isVideo = InfoType.VIDEO == type;
        // update text views
        setTextOrHide(topText, title);
        // The three-image row needs both extra URLs. With two images, rightImageUrl is "", so only
        // the first URL is shown as the big image and the second is ignored.
        if (TextUtils.isEmpty(midImageUrl) || TextUtils.isEmpty(rightImageUrl)) {
            leftImage.setVisibility(View.GONE);
            midImage.setVisibility(GONE);
            rightImage.setVisibility(View.GONE);
            loadImage(bigImage, bigImageUrl);
        }else{
            loadImage(leftImage, bigImageUrl);
            loadImage(midImage, midImageUrl);
            loadImage(rightImage, rightImageUrl);
            bigImage.setVisibility(View.GONE);
        }
        // Play icon and duration are visible only for VIDEO, but the duration text is assigned for
        // every type.
        playIcon.setVisibility(isVideo ? View.VISIBLE : View.GONE);
        videoText.setVisibility(isVideo ? View.VISIBLE : View.GONE);
        videoText.setText(tags);
        // Label, byline and secondary text each collapse when empty, independently of one another.
        setTextOrHide(labelText, appVersionText);
        setTextOrHide(explain, author);
        setTextOrHide(explainSecond, time);
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240146092L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static entry point used by the anonymous click listeners; view must be non-null.
     */
    public static void onUrlClicked(ContentBaiduInfoItemBaiduView view, String url) {
        final long startTime = System.currentTimeMillis();
        view.openUrl(url);
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240146092L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A null item returns at once, leaving the previous fields and views unchanged. Otherwise
     * fields are overwritten, listeners are wired by type, and updateViews applies the result.
     */
    public void bindItem(ContentInfoWrapper item) {
        final long startTime = System.currentTimeMillis();
        if (null == item) {
            final long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240146092L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        type = item.getInfoType();
        title = item.getTitle();
        appVersionText = item.getLabel();
        // formatDuration treats the duration as seconds, so a value of 95 becomes 1 minute and 35
        // seconds.
        tags = formatDuration(item.getVideoDuration());

        // Image source priority: small images with 1 to 3 entries, then full images with 1 to 3
        // entries, then the thumbnail. A list that is empty or holds more than 3 entries is
        // skipped entirely, so 4 small images and 2 full images select the full images.
        final List<String> imagesList = item.getImageUrls();
        final List<String> smallImagesList = item.getSmallImageUrls();
        if (null != smallImagesList && smallImagesList.size() == 1) {
            bigImageUrl = smallImagesList.get(0);
            midImageUrl = "";
            rightImageUrl = "";
        } else if (null != smallImagesList && smallImagesList.size() == 2) {
            bigImageUrl = smallImagesList.get(0);
            midImageUrl = smallImagesList.get(1);
            rightImageUrl = "";
        } else if (null != smallImagesList && smallImagesList.size() == 3) {
            bigImageUrl = smallImagesList.get(0);
            midImageUrl = smallImagesList.get(1);
            rightImageUrl = smallImagesList.get(2);
        } else if (null != imagesList && imagesList.size() == 1) {
            bigImageUrl = imagesList.get(0);
            midImageUrl = "";
            rightImageUrl = "";
        } else if (null != imagesList && imagesList.size() == 2) {
            bigImageUrl = imagesList.get(0);
            midImageUrl = imagesList.get(1);
            rightImageUrl = "";
        } else if (null != imagesList && imagesList.size() == 3) {
            bigImageUrl = imagesList.get(0);
            midImageUrl = imagesList.get(1);
            rightImageUrl = imagesList.get(2);
        } else {
            // The thumbnail may be null or empty, in which case loadImage collapses bigImage and
            // no image shows.
            bigImageUrl = item.getThumbUrl();
            midImageUrl = "";
            rightImageUrl = "";

        }
        // Ads use the brand name as byline, falling back to a decoded default when it is empty,
        // and a fixed decoded secondary text. The logo and that text both open a fixed decoded
        // URL.
        if (type == InfoType.Ad) {
            final String brandName = item.getBrandName();
            author = TextUtils.isEmpty(brandName) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : brandName;
            time = StringDecoder.decode(new byte[]{}, new byte[]{});
            adLogo.setVisibility(VISIBLE);
            adLogo.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    final long clickStartTime = System.currentTimeMillis();
                    onUrlClicked(ContentBaiduInfoItemBaiduView.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    final long elapsed = System.currentTimeMillis() - clickStartTime;
                    if (elapsed > 1715240146091L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });

            explainSecond.setClickable(true);
            explainSecond.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    final long clickStartTime = System.currentTimeMillis();
                    onUrlClicked(ContentBaiduInfoItemBaiduView.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    final long elapsed = System.currentTimeMillis() - clickStartTime;
                    if (elapsed > 1715240146091L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });

            // Exactly one of the byline row and the download panel is visible, chosen by
            // isNeedDownloadApp.
            bottomLayout.setVisibility(item.isNeedDownloadApp() ? GONE : VISIBLE);
            appDownloadLayout.setVisibility(item.isNeedDownloadApp() ? VISIBLE : GONE);

            appName.setText(item.getBrandName());
            appVersion.setText(StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getAppVersion());
            appPublisher.setText(item.getAppPublisher());
            // The listener captures item and calls the getter at click time, so the URL comes from
            // the wrapper passed to this bind.
            appPrivacyLink.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    final long clickStartTime = System.currentTimeMillis();
                    onUrlClicked(ContentBaiduInfoItemBaiduView.this, item.getAppPrivacyUrl());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    final long elapsed = System.currentTimeMillis() - clickStartTime;
                    if (elapsed > 1715240146091L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
            appPermissionLink.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    final long clickStartTime = System.currentTimeMillis();
                    onUrlClicked(ContentBaiduInfoItemBaiduView.this, item.getAppPermissionUrl());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    final long elapsed = System.currentTimeMillis() - clickStartTime;
                    if (elapsed > 1715240146091L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        } else {
            // Non-ad items always show the byline row and hide the download panel and ad logo.
            appDownloadLayout.setVisibility(GONE);
            bottomLayout.setVisibility(VISIBLE);
            adLogo.setVisibility(GONE);
            // INFO and IMAGE both show the author with a relative update time; VIDEO shows the
            // author with the play count instead.
            if (type == InfoType.INFO) {
                author = item.getAuthor();
                time = formatRelativeTime(item.getUpdateTime());
            } else if (type == InfoType.IMAGE) {
                author = item.getAuthor();
                time = formatRelativeTime(item.getUpdateTime());
            } else if (type == InfoType.VIDEO) {
                author = item.getAuthor();
                time = formatPlayCount(item.getPlayCounts());
            }
        }
        // update views state
        updateViews();
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240146092L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A pure white background gets black titles and gray subtext, while any other background uses
     * one decoded theme color for both. Sizes are in sp: explain texts get textSize - 4 and the
     * label textSize - 6, so 18 gives 14 sp and 12 sp.
     */
    public void applyTheme(int bgColor, int textSize) {
        final long startTime = System.currentTimeMillis();
        final int themeColor = Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The test is exact equality with Color.WHITE, so a near-white background such as
        // 0xFFFEFEFE takes the theme-color path.
        final int titleColor = bgColor == Color.WHITE ? Color.BLACK : themeColor;
        final int subColor = bgColor == Color.WHITE ? Color.GRAY : themeColor;
        rootView.setBackgroundColor(bgColor);
        topText.setTextColor(titleColor);
        topText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        bottomLayout.setBackgroundColor(bgColor);
        explain.setTextColor(subColor);
        explain.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize - 4);
        explainSecond.setTextColor(subColor);
        explainSecond.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize - 4);
        appDownloadLayout.setBackgroundColor(bgColor);
        appName.setTextColor(titleColor);
        appName.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        appVersion.setTextColor(titleColor);
        appVersion.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        appPrivacyLink.setTextColor(titleColor);
        appPrivacyLink.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        appPermissionLink.setTextColor(titleColor);
        appPermissionLink.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        appPublisher.setTextColor(titleColor);
        appPublisher.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        labelText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize - 6);
        // The ad logo is rescaled only for sizes 13, 18 and 23; any other size leaves the scale
        // from the previous call unchanged, since there is no default case.
        switch (textSize) {
            case 13:
                adLogo.setScaleX(0.7f);
                adLogo.setScaleY(0.7f);
                break;
            case 18:
                adLogo.setScaleX(1);
                adLogo.setScaleY(1);
                break;
            case 23:
                adLogo.setScaleX(1.5f);
                adLogo.setScaleY(1.5f);
                break;

        }
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240146091L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
