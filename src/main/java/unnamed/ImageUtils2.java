/*
 * Image helpers for an Android app, all static and sharing no state. One group draws a bitmap into
 * a destination rectangle on a canvas by cropping, fitting, stretching or tiling, and
 * drawDrawableWithMode picks the routine from a mode constant. Another group builds new bitmaps:
 * center crops, rounded corners, rotation and composites of two drawables. decodeRotatedBitmap
 * chains readPictureDegree, decodeSampledBitmap and rotateBitmap to load a file upright. getPath
 * and getPathKitKat turn a Uri into a file path using the authority predicates and getDataColumn.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class ImageUtils2 {

    /**
     * Mode values understood by drawDrawableWithMode; for a bitmap drawable, any other value draws
     * nothing.
     */
    public static final int MODE_TILE = 0;
    public static final int MODE_STRETCH = 1;
    public static final int MODE_FIT = 2;

    /**
     * Scales the bitmap uniformly so it covers the whole rectangle, centers it and clips what
     * overflows. A null bitmap draws nothing. The canvas is saved and restored so the clip and
     * transform do not affect the caller.
     */
    public static void drawBitmapCropCenter(Canvas canvas, Bitmap bmp, int x0, int y0, int x1, int y1, Paint paint) {
        if (bmp == null) {
            return;
        }
        int width = bmp.getWidth();
        int height = bmp.getHeight();

        int destWidth = x1 - x0;
        int destHeight = y1 - y0;

        canvas.save();
        canvas.clipRect(x0, y0, x1, y1);
        // Cross-multiplying compares aspect ratios without division; true means the destination is
        // relatively taller, so height decides the scale. Example: a 200x100 bitmap into 100x100
        // gives 10000 < 20000 and scale 1.0, so the bitmap is drawn 200 wide, shifted x by
        // (100-200)/2 = -50, and 50px are clipped on each side.
        if (destWidth * height < destHeight * width) {
            float scale = (float) destHeight / height;
            canvas.translate(x0 + (destWidth - (int) (width * scale)) / 2, y0 + (destHeight - (int) (height * scale)) / 2);
            canvas.scale(scale, scale);
        } else {
            float scale = (float) destWidth / width;
            canvas.translate(x0 + (destWidth - (int) (width * scale)) / 2, y0 + (destHeight - (int) (height * scale)) / 2);
            canvas.scale(scale, scale);
        }
        canvas.drawBitmap(bmp, 0, 0, paint);
        canvas.restore();
    }

    /**
     * Returns a bitmap exactly destWidth x destHeight, or source itself when it is null or already
     * that size. It scales the image to cover the target and cuts out the centered window.
     * Example: 400x200 into 100x100 gives scale 0.5, which leaves width 200 >= 100, so dx = 100
     * and dy = 0, and the crop starts at x 50 of the 200x100 scaled image.
     */
    public static Bitmap scaleCropCenter(Bitmap source, int destWidth, int destHeight) {
        if (source == null) {
            return source;
        }
        int width = source.getWidth();
        int height = source.getHeight();
        if (width == destWidth && height == destHeight) {
            return source;
        }

        Matrix mtx = new Matrix();
        float scale = (float) destHeight / (float) height;
        // Starts with the height-based scale and switches to the width-based one when that scale
        // would leave the width short.
        if (width * scale < destWidth) {
            scale = (float) destWidth / (float) width;
        }
        mtx.postScale(scale, scale);

        float dx = width * scale - destWidth;
        float dy = height * scale - destHeight;

        // After a cover scale, dx and dy are zero only on an exact fit; then the scaled bitmap is
        // returned without the second crop allocation.
        if (dx > 0 || dy > 0) {
            Bitmap tmp = Bitmap.createBitmap(source, 0, 0, width, height, mtx, true);
            return Bitmap.createBitmap(tmp, dx > 0 ? (int) dx / 2 : 0, dy > 0 ? (int) dy / 2 : 0, destWidth, destHeight);
        } else {
            return Bitmap.createBitmap(source, 0, 0, width, height, mtx, true);
        }
    }

    /**
     * Compares the authority with a decoded constant; getPathKitKat uses this to return the last
     * path segment directly as the path.
     */
    public static boolean hasPathInLastSegment(Uri uri) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
    }

    /**
     * Queries the Uri with the given selection and returns the first row's string from a column
     * named by a decoded constant. It returns null when the cursor is null or empty. The finally
     * block closes the cursor on every path, including when getColumnIndexOrThrow throws for a
     * missing column.
     */
    public static String getDataColumn(Context context, Uri uri, String selection,
                                       String[] selectionArgs) {

        StringDecoder.decode(new byte[]{}, new byte[]{});
        final String[] projection = {};
        Cursor cursor = null;

        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs,
                    null);
            if (cursor != null && cursor.moveToFirst()) {
                final int column_index = cursor.getColumnIndexOrThrow(StringDecoder.decode(new byte[]{}, new byte[]{}));
                return cursor.getString(column_index);
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

    /**
     * Like the other authority predicates, this compares against its own decoded constant;
     * getPathKitKat tests them in order and the first match decides how the document id is read.
     */
    public static boolean isExternalStorageDocument(Uri uri) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
    }

    public static boolean isNumericIdDocument(Uri uri) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
    }

    public static boolean isMediaDocument(Uri uri) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
    }

    /**
     * Resolves document Uris by authority and other Uris by scheme, and returns null for any case
     * it does not recognize. The document branches split the id on a decoded separator, with
     * split[0] as the type and split[1] as the rest, so the id must contain the separator or
     * indexing split[1] throws.
     */
    @TargetApi(19)
    public static String getPathKitKat(final Context context, final Uri uri) {
        final boolean isKitKat = Build.VERSION.SDK_INT >= 19;

        // DocumentProvider
        if (isKitKat && DocumentsContract.isDocumentUri(context, uri)) {
            if (isExternalStorageDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                final String type = split[0];

                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(type)) {
                    // An external-storage id whose type matches is joined onto the external
                    // storage directory; a type that does not match falls through to the final
                    // null.
                    return Environment.getExternalStorageDirectory() + StringDecoder.decode(new byte[]{}, new byte[]{}) + split[1];
                }
            }
            else if (isNumericIdDocument(uri)) {

                // Long.valueOf throws NumberFormatException for an id that is not numeric. The
                // parsed id is appended to a decoded base Uri and looked up via getDataColumn.
                final String id = DocumentsContract.getDocumentId(uri);
                final Uri contentUri = ContentUris.withAppendedId(
                        Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{})), Long.valueOf(id));

                return getDataColumn(context, contentUri, null, null);
            }
            else if (isMediaDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(StringDecoder.decode(new byte[]{}, new byte[]{}));

                final String type = split[0];

                // contentUri stays null when the type matches none of the three media kinds.
                Uri contentUri = null;
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }

                StringDecoder.decode(new byte[]{}, new byte[]{});
                final String[] selectionArgs = new String[]{
                        split[1]
                };
                // The selection binds split[1] as its only argument to pick the row for this media
                // id.
                final String selection = StringDecoder.decode(new byte[]{}, new byte[]{});

                return getDataColumn(context, contentUri, selection, selectionArgs);
            }
        }
        else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(uri.getScheme())) {

            if (hasPathInLastSegment(uri))
                return uri.getLastPathSegment();

            return getDataColumn(context, uri, null, null);
        }
        else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }

        return null;
    }

    /**
     * On API 19 and above this delegates entirely to getPathKitKat. Below that it skips the first
     * ten characters of the Uri string, returns null if what follows starts with a decoded prefix,
     * and otherwise reads the first row of a query on the Uri.
     */
    public static String getPath(Context context, Uri uri) {

        if (Build.VERSION.SDK_INT >= 19) {
            return getPathKitKat(context, uri);
        }

        if (null != uri) {
            String uriString = uri.toString();

            String prestr = uriString.substring(10, uriString.length());
            if (prestr.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return null;
            }
        }

        String path = null;
        String[] pro = {};
        Cursor mActivityCursor = context.getContentResolver().query(
                uri, pro, null, null, null);
        if (mActivityCursor != null) {
            mActivityCursor.moveToFirst();
            int column_index = mActivityCursor
                    .getColumnIndex(pro[0]);
            path = mActivityCursor.getString(column_index);
            mActivityCursor.close();
        }
        return path;
    }

    /**
     * Maps the EXIF orientation tag to clockwise degrees 0, 90, 180 or 270. Flips, other values
     * and an IOException while reading the file all give 0. The result is logged before it is
     * returned.
     */
    public static int readPictureDegree(String path) {
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            int orientation = exifInterface.getAttributeInt(StringDecoder.decode(new byte[]{}, new byte[]{}), ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + degree);
        return degree;
    }

    /**
     * Returns a new filtered bitmap rotated by angle degrees; for 90 or 270 the width and height
     * swap. The bitmap must not be null.
     */
    public static Bitmap rotateBitmap(int angle, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        Bitmap resizedBitmap = Bitmap.createBitmap(
                bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return resizedBitmap;
    }


    // Decodes a sampled bitmap and rotates it by the angle read from its EXIF orientation
    public static Bitmap decodeRotatedBitmap(String path, int reqWidth, int reqHeight) {
        // If decodeSampledBitmap returns null and the degree is nonzero, rotateBitmap fails; that
        // exception and any other is caught here and null is returned. When the degree is 0, b is
        // returned as it is, null or not.
        try {
            int degree = readPictureDegree(path);
            Bitmap b = decodeSampledBitmap(path, reqWidth, reqHeight);
            if (degree == 0) {
                return b;
            }
            return rotateBitmap(degree, b);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Decodes in two passes: a bounds-only pass reads the dimensions without allocating pixels,
     * then the real decode uses a power-of-two inSampleSize. Returns null when the file is
     * missing.
     */
    public static Bitmap decodeSampledBitmap(String pathName, int rw, int rh) {
        try {
            File file = new File(pathName);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(new FileInputStream(file), null, options);
            int scale = 1;
            // The scale doubles while halving once more would still keep both dimensions at or
            // above the request. Example: 4000x3000 with 1000x1000 moves from scale 1 to 2, and
            // then 750 < 1000 stops it, so the decode is about 2000x1500. rw and rh must be
            // positive, because with zero the break condition can never become true.
            while (true) {
                if (options.outWidth / scale / 2 < rw || options.outHeight / scale / 2 < rh) {
                    break;
                }
                scale *= 2;
            }
            BitmapFactory.Options options1 = new BitmapFactory.Options();
            options1.inSampleSize = scale;
            return BitmapFactory.decodeStream(new FileInputStream(file), null, options1);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Draws an opaque rounded rectangle as a mask, then draws the bitmap with SRC_IN so only
     * pixels inside the mask survive and the corners stay transparent. Only the mask color's alpha
     * matters. The output is a new ARGB_8888 bitmap of the same size.
     */
    public static Bitmap roundCorners(Bitmap bitmap, float pixels) {
        if (bitmap == null) {
            return null;
        }
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap
                .getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF rectF = new RectF(rect);
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        canvas.drawRoundRect(rectF, pixels, pixels, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    /**
     * Gives the same centered cover crop as scaleCropCenter, but picks a source rectangle with the
     * requested aspect instead of scaling the bitmap first. drawBitmap then scales that rectangle
     * into reqWidth x reqHeight while applying the rounded mask.
     */
    public static Bitmap cropRoundedBitmap(Bitmap source, float pixels, int reqWidth, int reqHeight) {
        if (source == null) {
            return source;
        }
        int width = source.getWidth();
        int height = source.getHeight();

        Rect srcRect = new Rect(0, 0, width, height);

        if (width != reqWidth || height != reqHeight) {
            float scaleHeight = (float) reqHeight / (float) height;

            if (width * scaleHeight < reqWidth) {
                scaleHeight = (float) reqWidth / (float) width;
            }

            // Example: 400x200 into 100x100 gives scale 0.5; reqWidth / 0.5 = 200, so left =
            // (400-200)/2 = 100 and top = 0, and srcRect becomes (100, 0, 300, 200).
            float dx = width * scaleHeight - reqWidth;
            float dy = height * scaleHeight - reqHeight;

            if (dx > 0 || dy > 0) {
                int left = 0;
                if (width - reqWidth / scaleHeight > 0) {
                    left = (int) (width - reqWidth / scaleHeight) / 2;
                }
                int top = 0;
                if (height - reqHeight / scaleHeight > 0) {
                    top = (int) (height - reqHeight / scaleHeight) / 2;
                }
                // Equal insets on opposite sides keep the window centered in the source.
                srcRect.set(left, top, width - left, height - top);
            }
        }

        Bitmap output = Bitmap.createBitmap(reqWidth, reqHeight,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, output.getWidth(), output.getHeight());

        RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        canvas.drawRoundRect(rectF, pixels, pixels, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(source, srcRect, rect, paint);

        return output;
    }

    /**
     * Bitmap drawables go to the routine for drawMode. A null or recycled bitmap, an unknown mode
     * and any other drawable type draw nothing. A nine-patch is stretched to the rectangle through
     * setBounds, which leaves the drawable's bounds changed.
     */
    public static void drawDrawableWithMode(Canvas canvas, Drawable drawable, int drawMode,
                                            int x0, int y0, int x1, int y1, Paint paint) {
        if (drawable instanceof BitmapDrawable) {
            Bitmap bmp = ((BitmapDrawable) drawable).getBitmap();
            if (bmp == null || bmp.isRecycled()) {
                return;
            }
            switch (drawMode) {
                case MODE_FIT:
                    drawBitmapFit(canvas, bmp, x0, y0, x1, y1, paint);
                    break;
                case MODE_STRETCH:
                    drawBitmapStretched(canvas, bmp, x0, y0, x1, y1, paint);
                    break;
                case MODE_TILE:
                    drawBitmapTiled(canvas, bmp, x0, y0, x1, y1, paint);
                    break;
            }
        } else if (drawable instanceof NinePatchDrawable) {
            drawable.setBounds(x0, y0, x1, y1);
            drawable.draw(canvas);
        }
    }

    /**
     * Maps a width x height bitmap onto the rectangle, with preScale applied to points before the
     * translation. Each scale is inflated by 1%, so 100px into 200px gives 2.02, drawing slightly
     * past the right and bottom edges.
     */
    public static void configureScaleMatrix(Matrix matrix, int width, int height, int x0, int y0, int x1, int y1) {
        matrix.setTranslate(x0, y0);
        float scaleX = (float) ((x1 - x0)*1.01 / width);
        float scaleY = (float) ((y1 - y0)*1.01 / height);
        matrix.preScale(scaleX, scaleY);
    }

    /**
     * Scales each axis on its own, so the bitmap fills the rectangle exactly and its aspect ratio
     * is not kept.
     */
    public static void drawBitmapStretched(Canvas canvas, Bitmap bmp, int x0, int y0, int x1, int y1, Paint paint) {
        float scaleX = (float) (x1 - x0) / bmp.getWidth();
        float scaleY = (float) (y1 - y0) / bmp.getHeight();
        canvas.save();
        canvas.translate(x0, y0);
        canvas.scale(scaleX, scaleY);
        canvas.drawBitmap(bmp, 0, 0, paint);
        canvas.restore();
    }

    /**
     * Only shrinks: a bitmap that fits is drawn at natural size and centered; a larger one is
     * scaled uniformly to fit inside and centered, so no clip is needed.
     */
    public static void drawBitmapFit(Canvas canvas, Bitmap bmp, int x0, int y0, int x1, int y1, Paint paint) {
        int width = bmp.getWidth();
        int height = bmp.getHeight();

        int destWidth = x1 - x0;
        int destHeight = y1 - y0;

        canvas.save();
        if (width > destWidth || height > destHeight) {
            // True when the destination is relatively wider, so height limits the scale. Example:
            // 200x100 into 100x100 gives 10000 > 20000 false, so the scale is 0.5 and the drawn
            // size is 100x50, offset 25 down.
            if (destWidth * height > destHeight * width) {
                float scale = (float) destHeight / height;
                canvas.translate(x0 + (destWidth - (int) (width * scale)) / 2, y0 + (destHeight - (int) (height * scale)) / 2);
                canvas.scale(scale, scale);
            } else {
                float scale = (float) destWidth / width;
                canvas.translate(x0 + (destWidth - (int) (width * scale)) / 2, y0 + (destHeight - (int) (height * scale)) / 2);
                canvas.scale(scale, scale);
            }
        } else {
            canvas.translate(x0 + (destWidth - width) / 2, y0 + (destHeight - height) / 2);
        }

        canvas.drawBitmap(bmp, 0, 0, paint);
        canvas.restore();
    }

    /**
     * Tiles only when the bitmap fits the rectangle in both dimensions; otherwise it falls back to
     * stretching.
     */
    public static void drawBitmapTiled(Canvas canvas, Bitmap bmp, int x0, int y0, int x1, int y1, Paint paint) {
        int width = bmp.getWidth();
        int destWidth = x1 - x0;
        if (width <= destWidth) {
            int height = bmp.getHeight();
            int destHeight = y1 - y0;
            if (height <= destHeight) {
                Rect rect = new Rect(0, 0, destWidth, destHeight);
                BitmapShader shader = new BitmapShader(bmp, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                Shader oldShader = paint.getShader();
                paint.setShader(shader);
                // The shader repeats from the canvas origin, so translating to x0, y0 puts a whole
                // tile at the rectangle's corner. The paint's previous shader is put back so the
                // caller's paint is left as it was.
                canvas.save();
                canvas.translate(x0, y0);
                canvas.drawRect(rect, paint);
                paint.setShader(oldShader);
                canvas.restore();
            } else {
                drawBitmapStretched(canvas, bmp, x0, y0, x1, y1, paint);
            }
        } else {
            drawBitmapStretched(canvas, bmp, x0, y0, x1, y1, paint);
        }
    }

    /**
     * Draws the background at its intrinsic size, then the foreground at its own intrinsic size
     * from the top-left, into a new bitmap. The result has the background's size, so any part of
     * the foreground beyond it is cut off. Both intrinsic sizes of the background must be positive
     * for createBitmap to succeed.
     */
    public static Drawable mergeDrawables(Context context, Drawable background, Drawable foreground) {
        int h = background.getIntrinsicHeight();
        int w = background.getIntrinsicWidth();

        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        int fh = foreground.getIntrinsicHeight();
        int fw = foreground.getIntrinsicWidth();

        background.setBounds(0, 0, w, h);
        background.draw(canvas);
        foreground.setBounds(0, 0, fw, fh);
        foreground.draw(canvas);

        BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
        // Setting the target density to the display's keeps the bitmap from being rescaled against
        // a default density.
        bitmapDrawable.setTargetDensity(context.getResources().getDisplayMetrics());
        return bitmapDrawable;
    }

    /**
     * Composites like mergeDrawables, but places the overlay in the top-right corner, inset 5dp
     * from the top and right edges.
     */
    public static Drawable overlayDrawable(Context context, Drawable background, Drawable overlay) {
        int h = background.getIntrinsicHeight();
        int w = background.getIntrinsicWidth();

        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        int fh = overlay.getIntrinsicHeight();
        int fw = overlay.getIntrinsicWidth();

        background.setBounds(0, 0, w, h);
        background.draw(canvas);
        // The save and restore around the translation keep the overlay's offset confined to its
        // own draw.
        canvas.save();
        canvas.translate(w - fw - DisplayHelper.dpToPx(5.0F), DisplayHelper.dpToPx(5.0F));
        overlay.setBounds(0, 0, fw, fh);
        overlay.draw(canvas);
        canvas.restore();

        BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
        bitmapDrawable.setTargetDensity(context.getResources().getDisplayMetrics());
        return bitmapDrawable;
    }
}
