/*
 * Binds an ad's content into a container view: either an image fetched with Universal Image Loader
 * from the first tag URL, or a ready-made ad view that is then sized to the container. On the
 * image path, bind creates a plain or rounded ImageView and starts an asynchronous load. On
 * success it posts applyBitmap to the container, which sets the container height from its width
 * and the bitmap ratio; if the container has no width yet, it defers once through a layout
 * listener. A failed load goes through retryLoad and startLoad, which share currentUrl and
 * loadCount and allow one extra attempt per instance. On the ad-view path, videoMode is read
 * inside bind, so setVideoMode only matters before bind; imageStyle is read later, when the bitmap
 * or layout arrives.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.syvetor.basis.widget.RoundImageView;
import com.talratra.guang.pack.view.banner_render.ImageStyle;
import com.talratra.guang.pack.view.banner_render.VideoMode;
import com.talratra.guang.pack.view.media.MediaViewLayout;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class ImageViewDisplayer extends AdBinder { 
 
    /**
     * Compared against imageStyle. Because imageStyle also defaults to 1, aspect handling is
     * active unless setImageStyle changes it.
     */
    public static final int STYLE_ASPECT = 1;

    @ImageStyle
    private int imageStyle = 1;
    /**
     * bind runs fitHeightToAspect for 0 and fitViewToAspect for 1; any other value leaves the ad
     * view unsized.
     */
    @VideoMode
    private int videoMode = 0;

    public static final String TAG = StringFog.decrypt(new byte[]{}, new byte[]{});
    public ViewGroup container;
    private boolean autoCircle;
    private boolean customCorner;
    /**
     * The shorter constructors pass -1 here, which means no uniform rounding; only a value above
     * zero gives a RoundImageView with a single radius.
     */
    private int cornerRadius;
    private int cornerTopLeft, cornerTopRight, cornerBottomRight, cornerBottomLeft;
    /**
     * Set in bind and read by loadImage, so a retry reloads whatever URL the latest bind stored.
     */
    private String currentUrl;
    /**
     * Counts startLoad calls over the instance's whole life and is reset only by the constructors.
     */
    private int loadCount;

    public ImageViewDisplayer(ViewGroup container) {
        this(container, false);
    }

    public ImageViewDisplayer(ViewGroup container, boolean autoCircle) {
        this(container, autoCircle, -1);
    }

    public ImageViewDisplayer(ViewGroup container, int radius) {
        this(container, false, radius);
    }

    public ImageViewDisplayer(ViewGroup container, boolean autoCircle, int radius) {
        this.container = container;
        this.autoCircle = autoCircle;
        this.cornerRadius = radius;
        this.loadCount = 0;
    }

    /**
     * Note the parameter order topLeft, bottomRight, bottomLeft, topRight; the fields reorder them
     * so createImageView can pass top-left, top-right, bottom-right, bottom-left.
     */
    public ImageViewDisplayer(ViewGroup container, int topLeft, int bottomRight, int bottomLeft, int topRight) {
        this.container = container;
        this.autoCircle = false;
        this.customCorner = true;
        this.cornerRadius = -1;
        this.cornerTopLeft = topLeft;
        this.cornerTopRight = topRight;
        this.cornerBottomRight = bottomRight;
        this.cornerBottomLeft = bottomLeft;
        this.loadCount = 0;
    }

    @Override
    public void bind(AdData2<?> data) {
       // Without a container or data, nothing is added and no load starts.
       if( (container == null || data == null)){
            return;
        }

        View videoView = data.getAdView();

        // With no ad view, the first tag is used as the image URL; a null or empty tag list leaves
        // the container untouched.
        if (videoView == null) {
            List<String> tags = data.getTags();
            if((tags == null || tags.size() == 0)){
                return;
            }
            String imageUrl = tags.get(0);
            // Created before the listener so both callbacks capture this same view.
            ImageView imageView = createImageView();

            // 记录当前请求的URL
            currentUrl = imageUrl;

            AppLog.info(TAG, StringFog.decrypt(new byte[]{}, new byte[]{}) + imageUrl);

            ImageLoadingListener listener = new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                    AppLog.info(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    container.post(() -> {
                        applyBitmap(bitmap, imageView); 
                    });
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    // The same listener object is passed on, so a successful retry still reaches
                    // applyBitmap through this onLoadingComplete.
                    retryLoad(ImageViewDisplayer.this, this);
                }
            };

            loadImage(listener); 

            // Added at full size in both dimensions; applyBitmap later changes the container's
            // height, not the image view's.
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT); 
        } else {
            // A view can have only one parent, so it is detached first; otherwise addView would
            // throw.
            ViewUtils2.detachFromParent(videoView);
            container.addView(videoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT); 
             
            // videoMode is read here once, so setVideoMode after bind does not affect this view.
            int vm = videoMode;

            if( (vm == 0)){
                fitHeightToAspect(videoView);
            } else if( (vm == 1)){
                fitViewToAspect(videoView);
            }
        }
    }

    /**
     * With a null or empty URL, no request is made and neither listener callback runs, so no retry
     * happens either.
     */
    private void loadImage(ImageLoadingListener listener) { 
        if( (!TextUtils.isEmpty(currentUrl))){
            ImageLoader.getInstance().loadImage(currentUrl, ImageLoaderHelper.getImageOptions(), listener);
        } 
    }

    /**
     * Together with layoutListenerAdded, this limits each instance to one deferred layout listener
     * and one deferred re-run of applyBitmap; neither value is ever reset.
     */
    private final AtomicInteger pendingLayoutCount = new AtomicInteger(0);
    private boolean layoutListenerAdded = false;

    public void applyBitmap(Bitmap bitmap, ImageView imageView) {
        AppLog.info(TAG, StringFog.decrypt(new byte[]{}, new byte[]{}));
        
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        int containerWidth = container.getWidth();

        if (containerWidth == 0) {
            // The container is not measured yet; retry once after the first layout pass
            if (!layoutListenerAdded) {
                AppLog.info(TAG, StringFog.decrypt(new byte[]{}, new byte[]{}));
                layoutListenerAdded = true;

                imageView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        AppLog.info(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                          StringFog.decrypt(new byte[]{}, new byte[]{}) + left +
                                       StringFog.decrypt(new byte[]{}, new byte[]{}) + top +
                                       StringFog.decrypt(new byte[]{}, new byte[]{}) + right +
                                       StringFog.decrypt(new byte[]{}, new byte[]{}) + bottom);
                        imageView.removeOnLayoutChangeListener(this);
                        if (getPendingLayoutCount(ImageViewDisplayer.this).getAndIncrement() == 0) {
                            applyBitmap(bitmap, imageView);
                        }
                    }
                });
            }
        } else {
            
            // The 16:9 height for the current width; for example, 1080 / 1.7777778 gives 607.49,
            // truncated to 607.
            int heightIfWidthMatch = (int) (containerWidth / (16f / 9f));
            double bitmapRatio = (double) bitmapWidth / bitmapHeight;
            int finalHeight;
              
            // For example, an 800x1000 bitmap (ratio 0.8) in aspect style gets the 607 box with
            // CENTER_CROP cropping. A 1200x600 bitmap (ratio 2.0) gets 1080 / 2.0 = 540, and
            // FIT_XY then fills that box exactly.
            if( (imageStyle == STYLE_ASPECT && bitmapRatio <= 0.8)){
                finalHeight = heightIfWidthMatch;
                AppLog.info(TAG, StringFog.decrypt(new byte[]{}, new byte[]{}) + finalHeight);
            } else {
                finalHeight = (int) (containerWidth / bitmapRatio);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                AppLog.info(TAG, StringFog.decrypt(new byte[]{}, new byte[]{}) + finalHeight);
            }

            AppLog.info(TAG, StringFog.decrypt(new byte[]{}, new byte[]{}) + bitmapWidth 
                    + StringFog.decrypt(new byte[]{}, new byte[]{}) + bitmapHeight
                    + StringFog.decrypt(new byte[]{}, new byte[]{}) + containerWidth + StringFog.decrypt(new byte[]{}, new byte[]{}) + finalHeight);
            // The height is written in every case, but a layout is requested only when it differs
            // from the 16:9 height; in the 1200x600 example, 540 differs from 607, so it is
            // requested.
            container.getLayoutParams().height = finalHeight;

            if((heightIfWidthMatch != finalHeight)){
                AppLog.info(TAG, StringFog.decrypt(new byte[]{}, new byte[]{}) + heightIfWidthMatch + StringFog.decrypt(new byte[]{}, new byte[]{}) + finalHeight);
                container.requestLayout();
            }
        }

        imageView.setImageBitmap(bitmap);
    }

    public void fitViewToAspect(View host) {
        // The listener stays registered until a pass where the computed size differs from the
        // container. It then resizes the target view and removes itself; while sizes match, it
        // keeps running on every global layout.
        host.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                
                // A MediaViewLayout is measured and resized through its inner media view; any
                // other host is resized directly.
                View targetView = host;
                if( (host instanceof MediaViewLayout)){
                    targetView = ((MediaViewLayout) host).getMediaView();
                }

                int viewWidth = targetView.getWidth();
                int viewHeight = targetView.getHeight();

                // Zero sizes mean the view is not measured yet; returning keeps the listener for
                // the next pass.
                if((viewWidth == 0 || viewHeight == 0)){
                    return;
                }

                double videoRatio = (double) viewWidth / viewHeight;
                double targetRatio;
                boolean isVertical;

                // Landscape media keeps its own ratio; portrait media is boxed into 16:9
                if (viewHeight < viewWidth) {
                    targetRatio = videoRatio;
                    isVertical = false;
                } else {
                    targetRatio = 16f / 9f;
                    isVertical = true;
                }

                int hostWidth = container.getWidth();
                int hostHeight = container.getHeight();

                // For example, 1280x720 media in a 1080-wide container gives a target height of
                // 607 and a width of (int)(607 × 1.7778) = 1079. Portrait 720x1280 media gives 607
                // and (int)(607 × 0.5625) = 341, leaving side space that the background color
                // fills.
                int targetHeight = (int) ((float) hostWidth / targetRatio);
                int calculatedWidth = (int) ((float) targetHeight * videoRatio);

                AppLog.info(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                  StringFog.decrypt(new byte[]{}, new byte[]{}) + viewWidth +
                                   StringFog.decrypt(new byte[]{}, new byte[]{}) + viewHeight);
                AppLog.info(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                  StringFog.decrypt(new byte[]{}, new byte[]{}) + hostWidth +
                                   StringFog.decrypt(new byte[]{}, new byte[]{}) + hostHeight);

                if((targetHeight != hostHeight || calculatedWidth != hostWidth)){
                    AppLog.info(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                      StringFog.decrypt(new byte[]{}, new byte[]{}) + hostHeight +
                                   StringFog.decrypt(new byte[]{}, new byte[]{}) + targetHeight);
                    // Only the target view's layout params change here; the container is just
                    // asked to lay out again.
                    targetView.getLayoutParams().height = targetHeight;
                    if((calculatedWidth != 0)){
                        targetView.getLayoutParams().width = calculatedWidth;
                    }
                    if((isVertical)){
                        host.setBackgroundColor(Color.parseColor(StringFog.decrypt(new byte[]{}, new byte[]{})));
                    }
                    container.requestLayout();
                    host.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    public void fitHeightToAspect(View host) { 
        // Unlike fitViewToAspect, this listener removes itself on the first pass with nonzero
        // sizes, so it sizes once. It measures the host but changes the container's height.
        host.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() { 
                int viewWidth = host.getWidth();
                int viewHeight = host.getHeight();
                if((viewWidth == 0 || viewHeight == 0)){
                    return;
                }
                host.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                double videoRatio = (double) viewWidth / viewHeight;
                double calcRatio;

                boolean isAspect = getImageStyle(ImageViewDisplayer.this) == STYLE_ASPECT;

                // In a 1080-wide container: landscape in aspect style keeps the media ratio
                // (1280x720 gives 607); landscape otherwise uses 9/16, giving 1920. Portrait in
                // aspect style uses 16/9, giving 607; portrait otherwise keeps the media ratio
                // (720x1280 gives 1920).
                if (viewHeight < viewWidth) {
                    if((isAspect)){
                        calcRatio = videoRatio; 
                    } else {
                        calcRatio = 9.0 / 16.0; 
                    }
                } else {
                    if((isAspect)){
                        calcRatio = 16f / 9f; 
                    } else {
                        calcRatio = videoRatio;
                    }
                }

                int hostWidth = container.getWidth();
                int hostHeight = container.getHeight();
                int targetHeight = (int) ((float) hostWidth / calcRatio);

                AppLog.info(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                  StringFog.decrypt(new byte[]{}, new byte[]{}) + viewWidth +
                                   StringFog.decrypt(new byte[]{}, new byte[]{}) + viewHeight);
                AppLog.info(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                  StringFog.decrypt(new byte[]{}, new byte[]{}) + hostWidth +
                                   StringFog.decrypt(new byte[]{}, new byte[]{}) + hostHeight);

                // The container is resized only when the computed height differs from its current
                // height.
                if((targetHeight != hostHeight)){
                    AppLog.info(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                      StringFog.decrypt(new byte[]{}, new byte[]{}) + hostHeight +
                                   StringFog.decrypt(new byte[]{}, new byte[]{}) + targetHeight);
                    container.getLayoutParams().height = targetHeight;
                    container.requestLayout();
                }
            }
        });
    }

    public void setVideoMode(@VideoMode int videoMode) {
        this.videoMode = videoMode;
    }

    public void setImageStyle(@ImageStyle int imageStyle) {
        this.imageStyle = imageStyle;
    }

    /**
     * Precedence is autoCircle, then a positive cornerRadius, then four custom corners, else a
     * plain ImageView; the four-corner constructor always has cornerRadius -1, so its corners are
     * reached.
     */
    public ImageView createImageView() {
        ImageView imageView;

        if( (autoCircle)){
            RoundImageView roundImageView = new RoundImageView(container.getContext());
            roundImageView.setAutoCircle(true);
            imageView = roundImageView;
        } else {
            if((cornerRadius > 0)){
                RoundImageView roundImageView = new RoundImageView(container.getContext());
                roundImageView.setCusCorner(cornerRadius);
                imageView = roundImageView;
            } else {
                if((customCorner)){
                    RoundImageView roundImageView = new RoundImageView(container.getContext());
                    roundImageView.setCusCorner(cornerTopLeft, cornerTopRight, cornerBottomRight, cornerBottomLeft);
                    imageView = roundImageView;
                } else {
                    imageView = new ImageView(container.getContext());
                }
            }
        }

        // The default scale type; applyBitmap switches it to FIT_XY when the height follows the
        // bitmap's own ratio.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    } 

    // Retries the load only once after the first failure
    private void startLoad(ImageLoadingListener listener) { 
        // The first failure raises the count to 1 and loads again; a second failure makes it 2 and
        // stops. Because the count spans the instance, a later bind whose load fails is refused
        // once the count is past 1.
        loadCount++;
        
        AppLog.info(TAG, StringFog.decrypt(new byte[]{}, new byte[]{}) + loadCount);
        
        if( (loadCount > 1)){
            AppLog.error(TAG, StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        
        AppLog.info(TAG, StringFog.decrypt(new byte[]{}, new byte[]{})); 
        loadImage(listener);
    }

    /**
     * Static entry used by the anonymous failure listener to reach this instance's private
     * startLoad.
     */
    public static void retryLoad(ImageViewDisplayer that, ImageLoadingListener listener) {
        that.startLoad(listener);
    }

    /**
     * Read by the fitHeightToAspect listener at layout time, so it reflects the latest
     * setImageStyle.
     */
    public static int getImageStyle(ImageViewDisplayer imageViewDisplayer) {
        return imageViewDisplayer.imageStyle;
    }

    /**
     * Gives the deferred layout listener the shared counter whose first getAndIncrement alone
     * returns 0.
     */
    public static AtomicInteger getPendingLayoutCount(ImageViewDisplayer imageViewDisplayer) {
        return imageViewDisplayer.pendingLayoutCount;
    }
}
