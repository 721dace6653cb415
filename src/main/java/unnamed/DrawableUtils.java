/*
 * Static helpers that turn drawables, resources and views into bitmaps and build tinted,
 * radial-gradient, rounded and split-line drawables. View capture draws into one shared static
 * canvas inside a synchronized block, and several allocations go through createBitmapSafely, which
 * retries after a collection on out-of-memory. cropViewBitmap builds on captureView, which calls
 * captureViewScaled at scale 1, and resourceToBitmap loads through getDrawableSafely, which
 * reports failures and returns null instead of throwing.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

public class DrawableUtils
{

    private static final String logTag = "";


    /**
     * Shared by captureViewScaled calls; the synchronized block lets only one thread attach its
     * bitmap at a time, and the bitmap is detached afterwards so the canvas keeps no reference to
     * it.
     */
    private static final Canvas scratchCanvas = new Canvas();


    public static ColorFilter createTintFilter(Drawable drawable, @ColorInt int color)
    {
        // Multiplying by black zeroes each source RGB channel and the added color replaces it,
        // while alpha is left as is; e.g. a half-transparent gray pixel with tint 0x3366CC becomes
        // 0x3366CC at half alpha. The filter is returned even when drawable is null.
        ColorFilter colorFilter = new LightingColorFilter(Color.argb(0xff, 0x00, 0x00, 0x00), color);
        if (drawable != null)
        {
            drawable.setColorFilter(colorFilter);
        }
        return colorFilter;
    }

    public static Bitmap resourceToBitmap(Context context, @DrawableRes int resDrawable)
    {
        Bitmap bitmap = null;
        Drawable drawable = getDrawableSafely(context, resDrawable);
        if (drawable != null)
        {
            // Size comes from the intrinsic width and height, which must be positive for
            // createBitmap to succeed.
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas scales = new Canvas(bitmap);
            // Bounds must be set before draw, otherwise the drawable paints into whatever bounds
            // it had before.
            drawable.setBounds(0, 0, scales.getWidth(), scales.getHeight());
            drawable.draw(scales);
        }
        return bitmap;
    }

    /**
     * setColors(int[]) on GradientDrawable needs API 16.
     */
    @TargetApi(16)

    public static GradientDrawable createGradientDrawable(@ColorInt int centerColor,
                                                          @ColorInt int surroundColor,
                                                          int radius,
                                                          @FloatRange(from = 0.0, to = 1.0) float centerX,
                                                          @FloatRange(from = 0.0, to = 1.0) float centerY)
    {
        // Colors run from centerColor at the center to surroundColor radius pixels away; centerX
        // and centerY are fractions of the bounds, so 0.5, 0.5 is the middle.
        GradientDrawable drawable = new GradientDrawable();
        int[] colors = {centerColor, surroundColor};
        drawable.setColors(colors);
        drawable.setGradientType(GradientDrawable.RADIAL_GRADIENT);
        drawable.setGradientRadius(radius);
        drawable.setGradientCenter(centerX, centerY);
        return drawable;
    }

    public static Bitmap captureViewScaled(View view, float scale)
    {
        Bitmap image = null;

        // An ImageView showing a BitmapDrawable yields that drawable's own bitmap, ignoring scale
        // and view size; cropViewBitmap skips recycling in this case.
        if (view instanceof ImageView)
        {
            ImageView iv = (ImageView) view;
            Drawable iDrawable = iv.getDrawable();
            if (iDrawable != null && iDrawable instanceof BitmapDrawable)
            {
                return ((BitmapDrawable) iDrawable).getBitmap();
            }
        }
        view.clearFocus();

        // Size is truncated after scaling; e.g. a 300x200 view at scale 0.5 gives 150x100. One
        // retry is allowed, and a failed allocation makes the method return null.
        image = createBitmapSafely((int)(view.getWidth() * scale), (int)(view.getHeight() * scale),Bitmap.Config.ARGB_8888, 1);
        if (null != image)
        {
            synchronized (scratchCanvas)
            {
                scratchCanvas.setBitmap(image);
                // White is drawn first so transparent parts of the view come out white; save and
                // restore undo the scale so the next capture starts from an unscaled canvas.
                scratchCanvas.save();
                scratchCanvas.drawColor(0xffffffff);
                scratchCanvas.scale(scale, scale);
                view.draw(scratchCanvas);
                scratchCanvas.restore();
                scratchCanvas.setBitmap(null);
            }
        }
        return image;
    }

    public static BitmapDrawable createRoundRectDrawable(Resources resources,int width, int height, int cornerRadius, @ColorInt int pureColor)
    {
        // width and height must be positive for createBitmap.
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        int color = pureColor == 0 ? 0 : pureColor;
        // With a positive radius the antialiased rounded fill leaves the corners transparent;
        // otherwise the whole bitmap is filled.
        if (cornerRadius > 0)
        {
            final Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(color);

            final RectF rectF = new RectF(0, 0, width, height);
            canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
        }
        else
        {
            canvas.drawColor(color);
        }
        return new BitmapDrawable(resources,output);
    }

    /**
     * Each OutOfMemoryError with retries left runs System.gc and tries again, so retryCount 1
     * means at most two attempts; null is returned when all fail, and other errors propagate.
     */
    public static Bitmap createBitmapSafely(int width, int height, Bitmap.Config config, int retryCount) {
        try {
            return Bitmap.createBitmap(width, height, config);
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
            if (retryCount > 0) {
                System.gc();
                return createBitmapSafely(width, height, config, retryCount - 1);
            }
            return null;
        }
    }

    /**
     * Get drawable by res id safely.
     *
     * @param context     context
     * @param resourcesId resource id of drawable
     * @return drawable(return null if error occured)
     */
    @Nullable
    public static Drawable getDrawableSafely(Context context, @DrawableRes int resourcesId) {
        // Any exception is reported with the resource id and its resource name, and null is
        // returned.
        try {
            return AppCompatResources.getDrawable(context, resourcesId);
        } catch (Exception e) {
            ErrorReporter.report(logTag,
                    StringObfuscator.decode(new byte[]{}, new byte[]{}) + resourcesId + StringObfuscator.decode(new byte[]{}, new byte[]{}) + context.getResources().getResourceName(resourcesId) + e.getMessage());
            return null;
        }
    }

    /**
     * 剪切截图像的局部
     */
    public static Bitmap cropViewBitmap(View view, int left, int top, int right, int bottom) {
        // left, top, right and bottom are insets from each edge; e.g. a 400x300 view with insets
        // 10, 20, 30, 40 copies src (10,20)-(370,260) into a 360x240 bitmap.
        Bitmap bitmap = captureView(view);
        if (bitmap == null) {
            return null;
        }
        Bitmap document_bmp = createBitmapSafely((view.getWidth() - right) - left, (view.getHeight() - bottom) - top, Bitmap.Config.ARGB_8888, 1);
        if (document_bmp == null) {
            return null;
        }
        Canvas document_cas = new Canvas(document_bmp);
        Rect src = new Rect(left, top, view.getWidth() - right, view.getHeight() - bottom);
        Rect dst = new Rect(0, 0, (view.getWidth() - right) - left, (view.getHeight() - bottom) - top);
        // White fills the target before the region is copied, so transparent pixels come out
        // white.
        document_cas.drawColor(Color.WHITE);
        document_cas.drawBitmap(bitmap, src, dst, null);
        // Only a freshly drawn capture is recycled; a bitmap taken from an ImageView's
        // BitmapDrawable still belongs to that drawable.
        if (!(view instanceof ImageView && ((ImageView) view).getDrawable() instanceof BitmapDrawable)) {
            bitmap.recycle();
        }
        return document_bmp;
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        Bitmap bitmap = null;

        // The drawable's own bitmap is returned, not a copy.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        // Drawables without an intrinsic size, which report -1, give null here.
        if (w <= 0 || h <= 0) {
            return null;
        }

        try {
            // Opaque drawables use RGB_565 at two bytes per pixel; any transparency keeps
            // ARGB_8888.
            bitmap = Bitmap.createBitmap(w, h,
                    ((drawable.getOpacity() != PixelFormat.OPAQUE) ?
                            Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565));
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            bitmap = null;
        }
        return bitmap;
    }

    public static Bitmap captureView(View view) {
        return captureViewScaled(view, 1.0f);
    }

    public static LayerDrawable createSplitLayerDrawable(@ColorInt int menuBackgroundColor, @ColorInt int transparentColor, int heightOfSplitLine, boolean isResizeWithWidth) {
        ShapeDrawable lineShape = new ShapeDrawable();
        lineShape.getPaint().setStyle(Paint.Style.FILL);
        lineShape.getPaint().setColor(menuBackgroundColor);

        ShapeDrawable transparentLineShape = new ShapeDrawable();
        transparentLineShape.getPaint().setStyle(Paint.Style.FILL);
        transparentLineShape.getPaint().setColor(transparentColor);
        Drawable layers[] = new Drawable[2];
        layers[0] = lineShape;
        layers[1] = transparentLineShape;
        LayerDrawable layerDrawable = new LayerDrawable(layers);
        // Layer 0 fills the bounds with menuBackgroundColor and layer 1 is inset by
        // heightOfSplitLine, leaving a strip of layer 0 at the top when isResizeWithWidth is true,
        // otherwise at the bottom.
        layerDrawable.setLayerInset(1, 0, isResizeWithWidth ? heightOfSplitLine : 0, 0, isResizeWithWidth ? 0 : heightOfSplitLine);
        return layerDrawable;
    }


}
