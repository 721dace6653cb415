/*
 * Keeps process-wide screen metrics in static fields and offers unit conversion, scaling and
 * bitmap helpers built on them. init reads density and pixel size from the context's
 * DisplayMetrics and derives width and height scale factors against a 480x800 base (800x480 in
 * landscape). It then updates touchSlop and calls readRealScreenSize, which reads the real display
 * size by reflection and stores its difference from the metrics size. Conversions and scale
 * methods read these fields, so before init they use the defaults (density 1, scales 1). The
 * orientation fields change only through the two setters, while the bitmap methods use no shared
 * state.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;

public class DisplayHelper {

	/**
	 * Ratio of screen size to base size, set by init; 1 means no scaling, so scaleWidth and
	 * scaleHeight return their input unchanged until init runs.
	 */
	private static float widthScale = 1;
	private static float heightScale = 1;
        /**
         * Both default to -1, so isOrientationValid is false and the scaleByOrientation methods
         * give -f truncated until setOrientationMode is called.
         */
        private static int orientationMode = -1;
	private static int orientation = -1;
	private static int realWidth;
        
	private static int realHeight;
	/**
	 * Holds computeOrientation's result (1 or 2) from the last readRealScreenSize call.
	 */
	public static int widthDeltaCache;
	/**
	 * Stays 1 until init, so the dp and px conversions return their input (rounded or truncated)
	 * before then.
	 */
	public static float density = 1f;
	public static float scaledDensity;
	public static int screenWidth;
	public static int screenHeight;
        
	public static int densityDpi;
        
        public static final int STROKE_WIDTH_1 = 1;
        public static final int STROKE_WIDTH_2 = 2;
        
        public static int spareCounter;
	public static int spareValue;
	private static int orientationBase = -1;
	private static int orientationAlt = -1;

	/**
	 * Real size minus DisplayMetrics size, set by readRealScreenSize; e.g. a real height of 2400
	 * against 2274 metrics pixels gives 126.
	 */
	private static int widthDelta;
	private static int heightDelta;
	private static Method realSizeMethod;
	/**
	 * Kept when ViewConfiguration is unavailable; otherwise init replaces it with the scaled touch
	 * slop.
	 */
	public static int touchSlop = 15;

	/**
	 * Set only once init has a context with resources.
	 */
	private static boolean initialized = false;
	private static Method metricsMethod;
	/**
	 * Cached after the first successful Class.forName so later calls skip the lookup.
	 */
	private static Class displayClass;


	public static int getOrientationBase() {
		return orientationBase;
	}

	public static int getOrientationAlt() {
		return orientationAlt;
	}

	public static int computeOrientation() {
		// Returns 1 when the reflected real width is larger than the DisplayMetrics width, else 2;
		// while realWidth is still 0 it returns 2.
		return realWidth > screenWidth ? 1 : 2;
	}


	/**
	 * Fills realWidth and realHeight from the default display through a reflected method that
	 * takes a Point, and falls back to the metrics size on any exception; screenWidth and
	 * screenHeight must already be set, as init does.
	 */
	private static void readRealScreenSize(final Context context) {
		if (context != null) {
			final Display display = ((WindowManager) context
					.getSystemService(StringDecoder.decode(new byte[] {}, new byte[] {})))
					.getDefaultDisplay();
			try {
				if (displayClass == null) {
					displayClass = Class.forName(StringDecoder.decode(new byte[] {}, new byte[] {}));
				}

				final Point point = new Point();
				// Display size is read through a method looked up by reflection
				displayClass.getMethod(StringDecoder.decode(new byte[] {}, new byte[] {}), Point.class)
						.invoke(display, point);
				realWidth = point.x;
				realHeight = point.y;

				widthDelta = realWidth - screenWidth;
				heightDelta = realHeight - screenHeight;
			} catch (final Exception e) {
				// With the real size equal to the metrics size, computeOrientation then returns 2.
				realWidth = screenWidth;
				realHeight = screenHeight;

				heightDelta = 0;
			}
		}
		// Runs even with a null context, so widthDeltaCache always matches the current realWidth.
		widthDeltaCache = computeOrientation();
	}

	public static int getOrientation() {
		return orientation;
	}

	/**
	 * init sets the flag only after its context check passes, so a null context leaves it unset
	 * and the next call retries.
	 */
	public static void ensureInitialized(final Context context) {
		if (!initialized) {
			init(context);
		}
	}

        public static void applyStrokeWidth1(final TextView textView) {
            applyStrokeWidth(textView, STROKE_WIDTH_1);
        }
        
	public static boolean isOrientationValid() {
		// True only after setOrientationMode stores a mode smaller than the orientation, e.g. (0,
		// 1); the -1/-1 defaults give false.
		return orientationMode < orientation;
	}

	/**
	 * Arguments are stored crosswise: ori1 becomes the base value and ori0 the alt value.
	 */
	public static void setOrientationPair(final int ori0, final int ori1) {
            DisplayHelper.orientationBase = ori1;
            DisplayHelper.orientationAlt = ori0;
	}

	/**
	 * Truncates toward zero, unlike pxToDp which rounds: 101 px at density 2 gives 50 here and 51
	 * there.
	 */
	public static int pxToDpTruncated(final float px) {
		return (int) (px / density);
	}

	public static int getHeightDelta() {
		return heightDelta;
	}

	public static int scaleWidth(int value) {
		// Scales of 0 and 1 are skipped; the compound assignment multiplies as float and truncates
		// back to int, so 100 at scale 2.25 gives 225 and 3 at 1.5 gives 4.
		if ((widthScale != 0) && (widthScale != 1)) {
			value *= widthScale;
		}
		return value;
	}

	public static float dpToPxExact(final float dp) {
		return dp * density;
	}

	public static int dpToPxTruncated(final float dp) {
		return (int) (density * dp);
	}

	// Cubic ease-out between range0 and range1
	public static float lerp(float range0, float range1, float position) {
		final float remaining = 1.0f - position;
		// Position 0 gives range0 and 1 gives range1; at 0.5 the factor is 1 - 0.125 = 0.875, so
		// lerp(0, 100, 0.5) is 87.5. Position is not clamped.
		return range0 + (range1 - range0) * (1.0f - remaining * remaining * remaining);
	}
        
	/**
	 * Returns a new square ARGB_8888 bitmap whose side is the input's shorter side, showing the
	 * input only inside the inscribed circle. Wide inputs are cropped from the horizontal centre
	 * and tall inputs keep their top square; e.g. 300x200 gives r 100, a source rect of 50..250 by
	 * 0..200 and a 200x200 output.
	 */
	public static Bitmap cropToCircle(final Bitmap bitmap) {
		final int w = bitmap.getWidth();
		final int h = bitmap.getHeight();
		final float r;

		final float sz;

		float dst_left = 0;
		float dst_top = 0;
		final float dst_right;
		final float dst_bottom;

		if (w <= h) {
			r = w / 2;

			dst_right = dst_left + w;
			dst_bottom = w;

			sz = w;
		} else {
			r = h / 2;
			dst_left = (w - h) / 2;

			dst_right = w - dst_left;
			dst_bottom = h;

			sz = h;
		}


		final Bitmap output = Bitmap.createBitmap((int) sz, (int) sz, Bitmap.Config.ARGB_8888);
		final Canvas canvas = new Canvas(output);

		final Paint paint = new Paint();

		final Rect src = new Rect((int) dst_left, (int) dst_top, (int) dst_right, (int) dst_bottom);
		final Rect dst = new Rect(0, 0, (int) sz, (int) sz);
		final RectF drawRect = new RectF(dst);

		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(0xff424242);
		// Only the circle's alpha matters: with SRC_IN the next draw keeps source pixels just
		// where this opaque circle lies, so its colour never shows.
		canvas.drawCircle(r, r, r, paint);

		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, src, dst, paint);

		return output;
	}

	public static void setOrientationMode(final int ori, final int ori2) {
		orientationMode = ori;
		orientation = ori2;
	}

	/**
	 * Returns without touching any field when the context or its resources are null.
	 */
	public static void init(final Context context) {
		if ((context == null) || (context.getResources() == null)) {
			return;
		}
		initialized = true;
		final DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
		density = displayMetrics.density;
		scaledDensity = displayMetrics.scaledDensity;
		screenWidth = displayMetrics.widthPixels;
		screenHeight = displayMetrics.heightPixels;
                densityDpi = displayMetrics.densityDpi;

		int baseHeight;
		final boolean landscape = screenWidth > screenHeight;
		int baseWidth;

		// E.g. 1080x1920 portrait uses the 480x800 base, giving widthScale 2.25 and heightScale
		// 2.4.
		if (landscape) {
			baseHeight = 480;
		} else {
			baseHeight = 800;
		}

		if (landscape) {
			baseWidth = 800;
		} else {
			baseWidth = 480;
		}

		widthScale = (float) screenWidth / baseWidth;
		heightScale = (float) screenHeight / baseHeight;


		// touchSlop keeps its previous value if ViewConfiguration.get returns null or throws an
		// Error.
		try {
			final ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
			if (viewConfiguration != null) {
				touchSlop = viewConfiguration.getScaledTouchSlop();
			}
		} catch (final Error e) {
		}
		// Must follow the screenWidth and screenHeight assignments, since the deltas subtract
		// them.
		readRealScreenSize(context);
	}

	public static int pxToDp(final float px) {
		// Rounds half up for positive values, e.g. 101 px at density 2 gives 50.5 + 0.5 = 51.
		return (int) (px / density + 0.5f);
	}

	public static int scaleByOrientation(final float f) {
		// Multiplies by the raw orientation value from setOrientationMode and truncates toward
		// zero.
		return (int) (orientation * f);
	}

        public static void applyStrokeWidth2(final TextView textView) {
            applyStrokeWidth(textView, STROKE_WIDTH_2);
        }
        
	public static int getOrientationMode() {
		return orientationMode;
	}



	/**
	 * Encodes as JPEG at quality 100, so any transparency is lost; returns null for a null bitmap
	 * or on an IOException.
	 */
	public static String bitmapToBase64(final Bitmap bitmap) {


		String encodedImage = null;

		if (bitmap != null) {
			ByteArrayOutputStream baos = null;
			try {

				baos = new ByteArrayOutputStream();
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
				baos.flush();
				// Closing a ByteArrayOutputStream has no effect, so toByteArray still works
				// afterwards and the second close in finally does no harm.
				baos.close();

				final byte[] byteArray = baos.toByteArray();
				encodedImage = Base64.encodeToString(byteArray, Base64.DEFAULT);
			} catch (final IOException e) {
				e.printStackTrace();
			} finally {
				if (baos != null) {
					try {
						baos.flush();
						baos.close();
					} catch (final IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return encodedImage;
	}

	public static int getScreenHeight() {
		return screenHeight;
	}

	public static int dpToPx(final float dp) {
		// Rounds to nearest for positive input, e.g. 10 dp at density 2.75 gives 27.5 + 0.5 = 28,
		// where dpToPxTruncated gives 27.
		return (int) (dp * density + 0.5f);
	}


	/**
	 * Negative widths are clamped to 0; FILL_AND_STROKE on the view's own paint makes the stroke
	 * thicken the glyphs.
	 */
	public static void applyStrokeWidth(final TextView textView, int strokeWidth) {
		if (strokeWidth < 0) {
			strokeWidth = 0;
		}
		textView.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
		textView.getPaint().setStrokeWidth(strokeWidth);
	}

        public static void applyStrokeWidth4(final TextView textView) {
            applyStrokeWidth(textView, 4);
        }

        public static void applyStrokeWidth3(final TextView textView) {
            applyStrokeWidth(textView, 3);
        }
        
	public static int scaleByOrientationMode(final float f) {
		return (int) (orientationMode * f);
	}

	public static int getRealWidth() {
		return realWidth;
	}

	/**
	 * Turns both drawables into bitmaps and hands them to composeCircleDrawable; a null mask gives
	 * null, and any Exception is swallowed and gives null.
	 */
	public static BitmapDrawable makeCircleDrawableFromDrawables(final Context context, final Drawable bitmapDrawable,
                                                                     final Drawable bitmapMask) {
		try {

			Bitmap bitmap = null;
			Bitmap maskBitmap = null;

			if (bitmapDrawable != null) {
				if (bitmapDrawable instanceof BitmapDrawable) {
					bitmap = ((BitmapDrawable) bitmapDrawable).getBitmap();
				} else {
					bitmap = drawableToBitmap(bitmapDrawable);
				}
			}

			if (bitmapMask != null) {
				if (bitmapMask instanceof BitmapDrawable) {
					maskBitmap = ((BitmapDrawable) bitmapMask).getBitmap();
				} else {
					maskBitmap = drawableToBitmap(bitmapMask);
				}
			}

			return composeCircleDrawable(context, bitmap, maskBitmap);
		} catch (final Exception e) {
		}
		return null;

	}


	public static int getScreenWidth() {
		return screenWidth;
	}

	/**
	 * Bitmap drawables return their own bitmap; others are drawn at their intrinsic size into
	 * RGB_565 when opaque, ARGB_8888 otherwise, and an OutOfMemoryError gives null.
	 */
	public static Bitmap drawableToBitmap(final Drawable drawable) {
		if (drawable == null) { // Don't do anything without a proper drawable
			return null;
		} else if (drawable instanceof BitmapDrawable) {
			return ((BitmapDrawable) drawable).getBitmap();
		}

		// Create Bitmap object out of the drawable
		Bitmap bitmap = null;
		final int width = drawable.getIntrinsicWidth();
		final int height = drawable.getIntrinsicHeight();
		try {
			bitmap = Bitmap.createBitmap(width, height, drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
		} catch (final OutOfMemoryError e) {
			return null;
		}

		// Map the pixels
		final Canvas canvas = new Canvas(bitmap);
		// Bounds match the bitmap so the drawable fills it exactly.
		drawable.setBounds(0, 0, width, height);
		drawable.draw(canvas);

		return bitmap;
	}


	public static int scaleHeight(int value) {
		if ((heightScale != 0) && (heightScale != 1)) {
			value *= heightScale;
		}
		return value;
	}

        /**
         * Same as makeCircleDrawableFromDrawables, but the image is already a Bitmap and only the
         * mask is converted.
         */
        public static BitmapDrawable makeCircleDrawable(final Context context, final Bitmap bitmap, final Drawable bitmapMask) {
            try {

                Bitmap maskBitmap = null;

                if (bitmapMask != null) {
                    if (bitmapMask instanceof BitmapDrawable) {
                        maskBitmap = ((BitmapDrawable) bitmapMask).getBitmap();
                    } else {
                        maskBitmap = drawableToBitmap(bitmapMask);
                    }
                }

                return composeCircleDrawable(context, bitmap, maskBitmap);
            } catch (final Exception e) {
            }
            return null;
        }

	public static Bitmap decodeBase64Bitmap(final String base64) {
		// Uses the same DEFAULT flag as bitmapToBase64; decodeByteArray returns null when the
		// bytes are not an image.
		final byte[] data = Base64.decode(base64, Base64.DEFAULT);
		return BitmapFactory.decodeByteArray(data, 0, data.length);
	}

        
	/**
	 * Draws the image's centred square crop, scaled to the mask's height (wide images) or width
	 * (others), into a mask-sized canvas, then cuts it with the mask. E.g. a 200x100 image on a
	 * 50x50 mask: startX 50, scale 0.5, so the 100x100 crop becomes 50x50 at 0,0. A null mask, a
	 * zero-sized image or any Exception gives null.
	 */
	public static BitmapDrawable composeCircleDrawable(final Context context, final Bitmap bitmap, final Bitmap maskBitmap) {

		if (maskBitmap == null) {
			return null;
		}

		try {
			final int maskW = maskBitmap.getWidth();
			final int maskH = maskBitmap.getHeight();
			final Bitmap output = Bitmap.createBitmap(maskW, maskH, Bitmap.Config.ARGB_8888);
			final Canvas canvas = new Canvas(output);

			if (bitmap != null) {

				final int imageW = bitmap.getWidth();
				final int imageH = bitmap.getHeight();

				if ((imageW == 0) || (imageH == 0)) {
					return null;
				}

				int startX = 0;
				int startY = 0;


				float resizeScale;

				if (imageW > imageH) {
					startX = (imageW - imageH) / 2;
					resizeScale = (float) maskH / imageH;
				} else {
					startY = (imageH - imageW) / 2;
					resizeScale = (float) maskW / imageW;
				}
				final Matrix resizer = new Matrix();
				resizer.postScale(resizeScale, resizeScale);


				final Bitmap resizedImage = Bitmap.createBitmap(bitmap, startX, startY, imageW - startX * 2, imageH - startY * 2, resizer, true);

				// Bottom-aligns the image while left centres it: a 40x40 image on a 40x60 mask has
				// scale 1, top 20 and left 0.
				int top = Math.max(0, maskH - resizedImage.getHeight());

				int left = Math.max(0, (maskW - resizedImage.getWidth()) / 2);
				if (!resizedImage.isRecycled()) {
					canvas.drawBitmap(resizedImage, left, top, null);
				}
			}

			final Paint paint = new Paint();
			// DST_IN keeps already drawn pixels only where the mask has alpha, so with a null
			// image the output stays fully transparent.
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

			if (!maskBitmap.isRecycled()) {
				canvas.drawBitmap(maskBitmap, 0, 0, paint);
			}

			return new BitmapDrawable(context.getResources(), output);
		} catch (final Exception e) {
			return null;
		}
	}

        public static int getWidthDelta() {
            return widthDelta;
        }

	public static int getRealHeight() {
		return realHeight;
	}

	public static int scaleByRatio(final float f, final float divisor, final float multiplier) {
		// E.g. f 10, divisor 2, multiplier 3 gives 15; a zero divisor with positive f and
		// multiplier gives infinity, which the int cast turns into Integer.MAX_VALUE.
		return (int) (f * (multiplier / divisor));
	}

}
