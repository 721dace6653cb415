/*
 * Static helpers for Android bitmaps and drawables. They resolve a content or document Uri to a
 * file path, load a file as a downsampled and EXIF-rotated Bitmap, scale, crop and round bitmaps,
 * composite two drawables, and draw a bitmap into a rectangle by tiling, stretching or centering.
 * Path lookup runs from getFilePath into getDocumentFilePath, which sorts the Uri by authority
 * with the boolean predicates and reads one column through getDataColumn. Loading runs through
 * loadRotatedBitmap, which calls readExifRotation, decodeSampledBitmap and rotateBitmap in that
 * order. Drawing runs from drawDrawableWithMode into the tiled, stretched and centered drawers.
 * Apart from the log tag and mode constants there is no shared state, and each method times itself
 * and prints the elapsed milliseconds only above a fixed threshold.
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

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class BitmapUtils {

    /**
     * Tag passed to the Log.i calls in scaleBitmap.
     */
    private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    @TargetApi(19)
    public static String getDocumentFilePath(Context context, Uri uri) {
        // Start of the timing block that each method repeats: elapsed milliseconds are printed
        // with a suffix only when they exceed the fixed threshold, and the block never changes the
        // return value.
        long startTime = System.currentTimeMillis();

        String filePath = null;
        // Document Uris are only recognised on API 19 and above, so older devices always take the
        // scheme branches below.
        if (Build.VERSION.SDK_INT >= 19 && DocumentsContract.isDocumentUri(context, uri)) {
            if (isExternalStorageDocument(uri)) {
                String docId = DocumentsContract.getDocumentId(uri);
                // The document id is split on a fixed separator into a type prefix and a
                // remainder, and the remainder is used as split[1].
                String[] split = docId.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String type = split[0];
                // The type is compared ignoring case. When it does not match, this branch returns
                // nothing and control falls to the final return with a null path.
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(type)) {
                    // Builds the path as the external storage root, a separator, then the part of
                    // the id after the type prefix.
                    filePath = Environment.getExternalStorageDirectory() + StringDecoder.decode(new byte[]{}, new byte[]{}) + split[1];

                    long endTime = System.currentTimeMillis();
                    long elapsed = endTime - startTime;
                    if (elapsed > 1715240145774L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return filePath;
                }
            } else if (isNumericIdDocument(uri)) {
                String id = DocumentsContract.getDocumentId(uri);
                // The document id must parse as a long, because Long.valueOf throws
                // NumberFormatException otherwise. The number is appended as the last path segment
                // of a fixed base Uri.
                Uri contentUri = ContentUris.withAppendedId(Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{})), Long.valueOf(id));
                filePath = getDataColumn(context, contentUri, null, null);

                long endTime = System.currentTimeMillis();
                long elapsed = endTime - startTime;
                if (elapsed > 1715240145774L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return filePath;
            } else if (isMediaDocument(uri)) {
                String docId = DocumentsContract.getDocumentId(uri);
                String[] split = docId.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The type prefix picks which MediaStore collection is queried.
                String type = split[0];

                // If the type matches none of the three strings, contentUri stays null and is
                // passed to getDataColumn as is.
                Uri contentUri = null;
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }

                // The selection filters the chosen collection by the id remainder, which is bound
                // through selectionArgs rather than concatenated.
                String selection = StringDecoder.decode(new byte[]{}, new byte[]{});
                String[] selectionArgs = new String[]{split[1]};

                filePath = getDataColumn(context, contentUri, selection, selectionArgs);

                long endTime = System.currentTimeMillis();
                long elapsed = endTime - startTime;
                if (elapsed > 1715240145774L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return filePath;
            }
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(uri.getScheme())) {
            // For Uris with this authority, the last path segment is returned directly as the
            // path, without any query.
            if (isGooglePhotosUri(uri)) {
                filePath = uri.getLastPathSegment();

                long endTime = System.currentTimeMillis();
                long elapsed = endTime - startTime;
                if (elapsed > 1715240145774L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return filePath;
            }

            // Any other Uri with this scheme is resolved by querying the content resolver for the
            // data column.
            filePath = getDataColumn(context, uri, null, null);

            long endTime = System.currentTimeMillis();
            long elapsed = endTime - startTime;
            if (elapsed > 1715240145774L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return filePath;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(uri.getScheme())) {
            filePath = uri.getPath();

            long endTime = System.currentTimeMillis();
            long elapsed = endTime - startTime;
            if (elapsed > 1715240145774L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return filePath;
        }

        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1715240145774L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return filePath;
    }

    /**
     * Values for the mode argument of drawDrawableWithMode. Any other value makes that method draw
     * nothing for a BitmapDrawable.
     */
    public static final int MODE_TILE = 0;
    public static final int MODE_STRETCH = 1;
    public static final int MODE_CENTER = 2;

    /**
     * Draws the whole image scaled independently on each axis so it fills the rectangle from
     * (x0,y0) to (x1,y1), without keeping the aspect ratio.
     */
    public static void drawBitmapStretched(Canvas canvas, Bitmap image, int x0, int y0, int x1, int y1, Paint paint) {
        long startTime = System.currentTimeMillis();

        // Example: a 100x50 image drawn into a 200x200 area gives scaleX 2 and scaleY 4, so the
        // image comes out four times taller.
        float scaleX = (float) (x1 - x0) / image.getWidth();
        float scaleY = (float) (y1 - y0) / image.getHeight();

        // Translate and scale only apply between save and restore, so the caller's canvas matrix
        // is unchanged afterwards.
        canvas.save();
        canvas.translate(x0, y0);
        canvas.scale(scaleX, scaleY);
        canvas.drawBitmap(image, 0, 0, paint);
        canvas.restore();

        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1715240145774L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads the EXIF orientation tag of the file and returns the clockwise rotation in degrees:
     * 90, 180, 270, or 0 for normal, mirrored or unknown values.
     */
    public static int readExifRotation(String fileName) {
        long startTime = System.currentTimeMillis();

        int ret = 0;
        try {
            ExifInterface exif = new ExifInterface(fileName);
            // When the tag is absent, the default ORIENTATION_NORMAL makes the result 0.
            int orientation = exif.getAttributeInt(StringDecoder.decode(new byte[]{}, new byte[]{}), ExifInterface.ORIENTATION_NORMAL);

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    ret = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    ret = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    ret = 270;
                    break;
                default:
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The result is logged at error level on every call, whatever its value.
        AppLog.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + ret);

        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1715240145774L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * Scales the bitmap uniformly so it covers newWidth x newHeight, then cuts a centered piece of
     * exactly that size. Null input comes back as null, and a bitmap that already has the target
     * size comes back as the same instance.
     */
    public static Bitmap scaleAndCropBitmap(Bitmap originalBitmap, int newWidth, int newHeight) {
        long startTime = System.currentTimeMillis();

        if (originalBitmap == null) {
            long endTime = System.currentTimeMillis();
            long elapsed = endTime - startTime;
            if (elapsed > 1715240145774L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return originalBitmap;
        }
        int cropStartX = 0;
        int cropStartY = 0;

        int originalHeight = originalBitmap.getHeight();
        int originalWidth = originalBitmap.getWidth();

        if (originalWidth == newWidth && originalHeight == newHeight) {
            long endTime = System.currentTimeMillis();
            long elapsed = endTime - startTime;
            if (elapsed > 1715240145774L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return originalBitmap;
        }

        Matrix mtx = new Matrix();
        // The scale is chosen to fit the height first. If that leaves the width short, it is
        // switched to fit the width, so both scaled sides end up at least as large as the target.
        float scale = (float) newHeight / (float) originalHeight;
        // Example: 400x300 to 200x200 gives scale 200/300≈0.667, and the width becomes 266.7,
        // which is not short. So the height-based scale stays and widthDiff is about 66.7.
        if (originalWidth * scale < newWidth) {
            scale = (float) newWidth / originalWidth;
        }
        mtx.postScale(scale, scale);

        float widthDiff = (originalWidth * scale) - newWidth;
        float heightDiff = (originalHeight * scale) - newHeight;

        // A positive difference on either axis means the scaled image overflows the target there
        // and must be trimmed.
        boolean requiresCropping = widthDiff > 0 || heightDiff > 0;

        Bitmap croppedBitmap;
        if (requiresCropping) {
            // The scaled copy is made with filtering on, before the centered piece is cut from it.
            Bitmap newBitmap = Bitmap.createBitmap(originalBitmap, 0, 0, originalWidth, originalHeight, mtx, true);
            if (widthDiff > 0) {
                // The cast binds before the division, so 66.7 becomes 66 and then 33. This offsets
                // the cut to keep the overflow split evenly.
                cropStartX = (int) widthDiff / 2;
            }

            if (heightDiff > 0) {
                cropStartY = (int) heightDiff / 2;
            }

            // The cut has exactly the target size. It relies on the scaled image being at least
            // that large on both axes, which the scale choice above ensures within float rounding.
            croppedBitmap = Bitmap.createBitmap(newBitmap, cropStartX, cropStartY, newWidth, newHeight);
        } else {
            // No overflow means the scaled size already equals the target, for example 100x100 to
            // 200x200 with scale 2. A plain scaled copy is returned.
            croppedBitmap = Bitmap.createBitmap(originalBitmap, 0, 0, originalWidth, originalHeight, mtx, true);
        }


        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1715240145774L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return croppedBitmap;

    }

    /**
     * True when the Uri authority equals a fixed string. A null authority gives false.
     * getDocumentFilePath uses it to pick the numeric-id branch.
     */
    public static boolean isNumericIdDocument(Uri uri) {
        long startTime = System.currentTimeMillis();

        boolean result = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());

        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1715240145774L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Fills the rectangle with the image repeated at its natural size. If the image is wider or
     * taller than the rectangle, it is stretched into the rectangle instead.
     */
    public static void drawBitmapTiled(Canvas canvas, Bitmap image, int x0, int y0, int x1, int y1, Paint paint) {
        long startTime = System.currentTimeMillis();

        int iW = image.getWidth();
        int width = x1 - x0;
        if (iW > width) {
            drawBitmapStretched(canvas, image, x0, y0, x1, y1, paint);

            long endTime = System.currentTimeMillis();
            long elapsed = endTime - startTime;
            if (elapsed > 1715240145774L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        int iH = image.getHeight();
        int height = y1 - y0;

        if (iH > height) {
            drawBitmapStretched(canvas, image, x0, y0, x1, y1, paint);

            long endTime = System.currentTimeMillis();
            long elapsed = endTime - startTime;
            if (elapsed > 1715240145774L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // The rectangle starts at the origin because the canvas is translated to (x0,y0) below,
        // and the shader tiles from the canvas origin. So the first tile lands on the top-left
        // corner of the area.
        Rect rect = new Rect(0, 0, width, height);

        BitmapShader shader = new BitmapShader(image, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        // The paint's previous shader is kept so that it can be put back. This leaves the caller's
        // paint as it was after drawing.
        Shader oldShader = paint.getShader();
        paint.setShader(shader);

        canvas.save();
        canvas.translate(x0, y0);
        canvas.drawRect(rect, paint);
        paint.setShader(oldShader);
        canvas.restore();

        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1715240145774L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Draws the image centered in the rectangle. It keeps its natural size when it fits on both
     * axes. Otherwise it is shrunk uniformly so that the limiting side fits exactly.
     */
    public static void drawBitmapCentered(Canvas canvas, Bitmap image, int x0, int y0, int x1, int y1, Paint paint) {
        long startTime = System.currentTimeMillis();

        int iW = image.getWidth();
        int iH = image.getHeight();
        int targetWidth = x1 - x0;
        int targetHeight = y1 - y0;
        canvas.save();

        if (iW <= targetWidth && iH <= targetHeight) {
            // Example: a 50x40 image in a 200x100 area is placed at x0+75, y0+30 with no scaling.
            canvas.translate(x0 + (targetWidth - iW) / 2, y0 + (targetHeight - iH) / 2);
        } else if (targetWidth * iH > targetHeight * iW) {
            float scale = (float) targetHeight / (float) iH;
            // Compound assignment truncates back to int, so the centering offset is computed from
            // whole-pixel scaled sizes. Example: 400x400 in 200x100 gives scale 0.25, size 100x100
            // and offset x0+50, y0+0.
            iW *= scale;
            iH *= scale;
            canvas.translate(x0 + (targetWidth - iW) / 2, y0 + (targetHeight - iH) / 2);
            canvas.scale(scale, scale);
        } else {
            float scale = (float) targetWidth / (float) iW;
            iW *= scale;
            iH *= scale;
            canvas.translate(x0 + (targetWidth - iW) / 2, y0 + (targetHeight - iH) / 2);
            canvas.scale(scale, scale);
        }
        canvas.drawBitmap(image, 0, 0, paint);
        canvas.restore();

        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1715240145774L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns a new bitmap rotated by degree around its origin, with bilinear filtering. For 90 or
     * 270 degrees the width and height are swapped in the result.
     */
    public static Bitmap rotateBitmap(int degree, Bitmap bitmap) {
        long startTime = System.currentTimeMillis();

        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap output = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1715240145774L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return output;
    }
    /**
     * Decodes the file at a power-of-two sample size, chosen as the largest that still leaves both
     * dimensions at least reqWidth x reqHeight. Returns null when the file does not exist.
     */
    public static Bitmap decodeSampledBitmap(String pathName,
                                             int reqWidth, int reqHeight) {

        long startTime = System.currentTimeMillis();

        int inSampleSize = 1;
        Bitmap bitmap;
        try {
            File f = new File(pathName);
            // First decode with inJustDecodeBounds=true to check dimensions
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixel
            // memory is allocated.
            BitmapFactory.decodeStream(new FileInputStream(f), null, options);

            // Calculate inSampleSize
            while ((options.outWidth / inSampleSize / 2) >= reqWidth
                    && (options.outHeight / inSampleSize / 2) >= reqHeight)
                inSampleSize *= 2;

            // Decode bitmap with inSampleSize set
            BitmapFactory.Options options2 = new BitmapFactory.Options();
            // A fresh Options object is used so that inJustDecodeBounds is false for the real
            // decode.
            options2.inSampleSize = inSampleSize;
            bitmap = BitmapFactory.decodeStream(new FileInputStream(f), null, options2);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            long endTime = System.currentTimeMillis();
            long elapsed = endTime - startTime;
            if (elapsed > 1715240145774L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1715240145774L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bitmap;
    }


    /**
     * Returns a copy of the bitmap with corners rounded by radius pixels, and transparent outside
     * the rounded shape. Null input returns null.
     */
    public static Bitmap roundBitmapCorners(Bitmap bitmap, float pixels) {
        long startTime = System.currentTimeMillis();

        if (bitmap == null) {
            long endTime = System.currentTimeMillis();
            long elapsed = endTime - startTime;
            if (elapsed > 1715240145774L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        // ARGB_8888 is needed so that the area outside the corners can hold zero alpha.
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        // The mask colour only has to be opaque. SRC_IN replaces its colour channels with the
        // bitmap's, so only its alpha matters.
        final int color = 0xff424242;
        final Paint paint = new Paint();
        final Rect srcInRect = new Rect(0, 0, bitmap.getWidth(),
                bitmap.getHeight());
        final RectF rectF = new RectF(srcInRect);

        paint.setAntiAlias(true);
        // Clears the new bitmap to fully transparent, so pixels outside the rounded rectangle stay
        // invisible.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawRoundRect(rectF, pixels, pixels, paint);

        // SRC_IN keeps source pixels only where the destination already has alpha, meaning inside
        // the rounded rectangle just drawn.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, srcInRect, srcInRect, paint);

        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1715240145774L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return output;
    }

    /**
     * Sets matrix to map an originalWidth x originalHeight image onto the box from (left,top) to
     * (right,bottom), scaled one percent larger on each axis.
     */
    public static void configureScaleMatrix(Matrix matrix, int originalWidth,
                                            int originalHeight, int left, int top, int right, int bottom) {
        long startTime = System.currentTimeMillis();

        // setTranslate resets the matrix, and preScale then applies the scale before the
        // translation. So the image is scaled about its own origin and then moved to (left,top).
        matrix.setTranslate(left, top);
        // Example: a 50-pixel-wide original in a 100-pixel-wide box gives an x scale of
        // 100*1.01/50 = 2.02.
        matrix.preScale(
                (float) ((right - left) * 1.01 / originalWidth),      // scale 1% larger
                (float) ((bottom - top) * 1.01 / originalHeight));

        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1715240145774L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Paints d2 over d1 into a new bitmap sized to d1's intrinsic size and returns it as a
     * BitmapDrawable. Both drawables must have positive intrinsic sizes, because createBitmap
     * rejects zero or negative dimensions.
     */
    public static Drawable combineDrawables(Context context, Drawable d1, Drawable d2) {
        long startTime = System.currentTimeMillis();

        int h1 = d1.getIntrinsicHeight();
        int w1 = d1.getIntrinsicWidth();
        Bitmap bitmap = Bitmap.createBitmap(w1, h1, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        int h2 = d2.getIntrinsicHeight();
        int w2 = d2.getIntrinsicWidth();

        // setBounds changes the drawables passed in, so they keep these bounds after the call.
        d1.setBounds(0, 0, w1, h1);
        d1.draw(canvas);
        // d2 is anchored at the top-left at its own intrinsic size. Any part beyond d1's size is
        // cut off by the bitmap edge.
        d2.setBounds(0, 0, w2, h2);
        d2.draw(canvas);

        BitmapDrawable combined = new BitmapDrawable(bitmap);
        // Setting the target density makes the drawable's reported size follow the display density
        // rather than the bitmap's default density.
        combined.setTargetDensity(context.getResources().getDisplayMetrics());

        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1715240145774L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return combined;
    }

    /**
     * Returns a filesystem path for the Uri. On API 19 and above the whole job goes to
     * getDocumentFilePath. Older releases use a string prefix test and a direct content query.
     */
    public static String getFilePath(Context context, Uri uri) {
        long startTime = System.currentTimeMillis();

        String returnPath = null;
        if (Build.VERSION.SDK_INT >= 19) {
            returnPath = getDocumentFilePath(context, uri);

            long endTime = System.currentTimeMillis();
            long elapsed = endTime - startTime;
            if (elapsed > 1715240145774L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return returnPath;
        }
        if (uri != null) {
            String filePath2 = uri.toString();
            // The first ten characters of the Uri string are dropped before the prefix test. The
            // string must be at least ten characters long, or substring throws.
            String newFilePath = filePath2.substring(10, filePath2.length());

            // A Uri whose remaining text starts with the fixed prefix gives null without any
            // query.
            if (newFilePath.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {

                long endTime = System.currentTimeMillis();
                long elapsed = endTime - startTime;
                if (elapsed > 1715240145774L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return null;
            }
        }
        String[] proj = new String[]{};
        // A null cursor skips the lookup and leaves returnPath null.
        Cursor cursor = context.getContentResolver().query(uri, proj, null,
                null, null);
        if (cursor != null) {
            cursor.moveToFirst();

            returnPath = cursor.getString(cursor.getColumnIndex(proj[0]));
            cursor.close();
        }

        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1715240145774L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnPath;
    }

    /**
     * Returns a filtered copy resized to exactly newWidth x newHeight. A null bitmap gives null. A
     * bitmap that already has that size is returned as the same instance, not copied.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        long startTime = System.currentTimeMillis();

        Bitmap workingBitmap = null;

        if (bitmap == null) {
            Log.i(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

            long endTime = System.currentTimeMillis();
            long elapsed = endTime - startTime;
            if (elapsed > 1715240145775L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        if (newWidth == bitmap.getWidth() && newHeight == bitmap.getHeight()) {
            long endTime = System.currentTimeMillis();
            long elapsed = endTime - startTime;
            if (elapsed > 1715240145775L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return bitmap;
        }

        // Out-of-memory errors and other exceptions while scaling are logged and turn into a null
        // return, not a thrown error.
        try {
            workingBitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
        } catch (OutOfMemoryError err) {
            Log.i(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Exception e) {
            Log.i(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1715240145775L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }


        return workingBitmap;
    }

    /**
     * Loads a file as a bitmap that is downsampled toward reqWidth x reqHeight and turned upright
     * from its EXIF orientation. Any exception during these steps is printed and gives null.
     */
    public static Bitmap loadRotatedBitmap(String fileName, int reqWidth, int reqHeight) {
        long startTime = System.currentTimeMillis();

        try {
            Bitmap bitmap = null;

            // The EXIF rotation is read from the file itself, because a decoded Bitmap carries no
            // EXIF data.
            int rotation = BitmapUtils.readExifRotation(fileName);
            bitmap = BitmapUtils.decodeSampledBitmap(fileName, reqWidth, reqHeight);

            // Rotation is applied after downsampling, so it works on the smaller bitmap. It is
            // skipped for 0 so that no extra copy is made.
            if (rotation != 0) {
                bitmap = BitmapUtils.rotateBitmap(rotation, bitmap);
            }

            long endTime = System.currentTimeMillis();
            long elapsed = endTime - startTime;
            if (elapsed > 1715240145774L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            long endTime = System.currentTimeMillis();
            long elapsed = endTime - startTime;
            if (elapsed > 1715240145774L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
    }

    /**
     * Queries the Uri and returns the string in the fixed column of the first row, or null when
     * the cursor is null or empty.
     */
    public static String getDataColumn(Context context, Uri uri, String selection,
                                       String[] selectionArgs) {
        long startTime = System.currentTimeMillis();

        Cursor cursor = null;
        // getColumnIndexOrThrow below throws IllegalArgumentException when the result lacks this
        // column. That exception reaches the caller.
        String column = StringDecoder.decode(new byte[]{}, new byte[]{});
        String[] projection = {};

        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs,
                    null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndexOrThrow(column);
                String st = cursor.getString(index);

                // Returning from inside try still runs the finally block, so the cursor is closed
                // on every path, including the early return and a thrown exception.
                return st;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }

            long endTime = System.currentTimeMillis();
            long elapsed = endTime - startTime;
            if (elapsed > 1715240145774L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return null;
    }

    /**
     * True when the Uri authority equals a fixed string. getDocumentFilePath uses it to pick the
     * media branch.
     */
    public static boolean isMediaDocument(Uri uri) {
        long startTime = System.currentTimeMillis();

        boolean result = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());

        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1715240145774L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Paints d1 at its intrinsic size and then d2 near its top-right corner, into a new bitmap
     * returned as a density-aware BitmapDrawable.
     */
    public static Drawable overlayBadgeDrawable(Context context, Drawable d1, Drawable d2) {
        long startTime = System.currentTimeMillis();

        int h1 = d1.getIntrinsicHeight();
        int w1 = d1.getIntrinsicWidth();
        Bitmap bitmap = Bitmap.createBitmap(w1, h1, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        int h2 = d2.getIntrinsicHeight();
        int w2 = d2.getIntrinsicWidth();

        d1.setBounds(0, 0, w1, h1);
        d1.draw(canvas);
        canvas.save();
        // Moves d2 so its right edge sits 5dp left of d1's right edge and its top sits 5dp below
        // d1's top. For example, with w1 100, w2 20 and 5dp equal to 10 pixels, d2 starts at
        // (70,10).
        canvas.translate(w1 - w2 - DensityUtils.dpToPx(5.0F), DensityUtils.dpToPx(5.0F));
        d2.setBounds(0, 0, w2, h2);
        d2.draw(canvas);
        // Restoring removes the translation, so the canvas matrix is back to identity for anything
        // drawn after this.
        canvas.restore();

        BitmapDrawable combined = new BitmapDrawable(bitmap);
        combined.setTargetDensity(context.getResources().getDisplayMetrics());

        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1715240145774L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return combined;
    }

    /**
     * Produces a newWidth x newHeight bitmap with rounded corners. A centered source rectangle
     * from the original, matching the target aspect ratio, is drawn into it, so cropping and
     * scaling happen in a single draw. Null input returns null.
     */
    public static Bitmap cropToRoundedRect(Bitmap originalBitmap, float pixels, int newWidth, int newHeight) {
        long startTime = System.currentTimeMillis();

        if (originalBitmap == null) {
            long endTime = System.currentTimeMillis();
            long elapsed = endTime - startTime;
            if (elapsed > 1715240145774L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return originalBitmap;
        }
        int cropStartX = 0;
        int cropStartY = 0;

        int height = originalBitmap.getHeight();
        int width = originalBitmap.getWidth();

        Rect rect = new Rect(0, 0, width, height);

        if (width != newWidth || height != newHeight) {
            // The scale is picked the same way as in scaleAndCropBitmap, so the scaled original
            // covers the target on both axes.
            float scale = (float) newHeight / (float) height;
            if (width * scale < newWidth) {
                scale = (float) newWidth / width;
            }

            float widthDiff = (width * scale) - newWidth;
            float heightDiff = (height * scale) - newHeight;
            if (widthDiff > 0 || heightDiff > 0) {
                //crop
                float cropWidth = width - (newWidth / scale);
                if (cropWidth > 0) {
                    cropStartX = (int) cropWidth / 2;
                }
                float cropHeight = height - (newHeight / scale);
                if (cropHeight > 0) {
                    cropStartY = (int) cropHeight / 2;
                }
                // The same inset is taken from both sides. The example gives the source rectangle
                // (50,0,350,300), a 300x300 square drawn into 200x200.
                rect.set(cropStartX, cropStartY, width - cropStartX, height - cropStartY);
            }
        }


        // The output always has the target size, even when the source rectangle covers the whole
        // original.
        Bitmap output = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final int color = 0xff424242;
        final Paint paint = new Paint();

        final Rect srcInRect = new Rect(0, 0, output.getWidth(), output.getHeight());
        final RectF rectF = new RectF(srcInRect);

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawRoundRect(rectF, pixels, pixels, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // Maps the source rectangle onto the whole output, and SRC_IN limits the drawing to the
        // rounded mask drawn just before.
        canvas.drawBitmap(originalBitmap, rect, srcInRect, paint);

        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1715240145774L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return output;

    }

    /**
     * Scales both sides by scaleFactor through scaleBitmap. The products are truncated, so a width
     * of 101 with factor 0.5 gives 50. The bitmap must be non-null, because its size is read here
     * before scaleBitmap's null check.
     */
    public static Bitmap scaleBitmapByFactor(Bitmap bitmap, float scaleFactor) {
        long startTime = System.currentTimeMillis();

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap scaledBitmap = scaleBitmap(bitmap, (int) (width * scaleFactor), (int) (height * scaleFactor));

        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1715240145775L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return scaledBitmap;
    }

    /**
     * Draws background into the rectangle. A BitmapDrawable is drawn according to mode, and a
     * NinePatchDrawable is stretched to the bounds. Any other Drawable type draws nothing.
     */
    public static void drawDrawableWithMode(Canvas c, Drawable background, int mode, int x0, int y0, int x1, int y1, Paint paint) {
        long startTime = System.currentTimeMillis();

        if (background instanceof BitmapDrawable) {
            Bitmap bmp = ((BitmapDrawable) background).getBitmap();
            // A null or recycled bitmap is skipped, because drawing a recycled bitmap throws.
            if ((bmp != null) && !bmp.isRecycled()) {

                switch (mode) {
                    case MODE_TILE:
                        BitmapUtils.drawBitmapTiled(c, bmp, x0, y0, x1, y1, paint);
                        break;
                    case MODE_STRETCH:
                        BitmapUtils.drawBitmapStretched(c, bmp, x0, y0, x1, y1, paint);
                        break;
                    case MODE_CENTER:
                        BitmapUtils.drawBitmapCentered(c, bmp, x0, y0, x1, y1, paint);
                        break;
                }
            }
        } else if (background instanceof NinePatchDrawable) {
            // A nine-patch is stretched to the bounds whatever the mode, and its bounds stay
            // changed after the call.
            background.setBounds(x0, y0, x1, y1);
            background.draw(c);
        }
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1715240145774L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Encodes the bitmap as PNG and returns the bytes, or null when encoding throws, which
     * includes a null bitmap.
     */
    public static byte[] bitmapToPngBytes(Bitmap bitmap) {

        long startTime = System.currentTimeMillis();
        byte[] blob = null;
        Bitmap image = bitmap;
        ByteArrayOutputStream stream = null;

        try {
            stream = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value 100 has no effect on the output.
            image.compress(Bitmap.CompressFormat.PNG, 100, stream);
            blob = stream.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }

        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1715240145775L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return blob;
    }

    /**
     * True when the Uri authority equals a fixed string. getDocumentFilePath checks it first to
     * pick the external-storage branch.
     */
    public static boolean isExternalStorageDocument(Uri uri) {
        long startTime = System.currentTimeMillis();

        boolean result = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());

        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1715240145774L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Scales the image uniformly so that it covers the whole rectangle, centres it, and clips
     * whatever spills over the edges. It scales up as well as down. A null image draws nothing.
     */
    public static void drawBitmapFitCenter(Canvas canvas, Bitmap image, int x0, int y0, int x1, int y1, Paint paint) {
        long startTime = System.currentTimeMillis();

        if (image == null) {
            long endTime = System.currentTimeMillis();
            long elapsed = endTime - startTime;
            if (elapsed > 1715240145774L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        int iW = image.getWidth();
        int iH = image.getHeight();
        int targetWidth = x1 - x0;
        int targetHeight = y1 - y0;
        canvas.save();
        // The clip keeps the overflowing part of the covering image inside the target rectangle.
        // It is undone by restore.
        canvas.clipRect(x0, y0, x1, y1);

        // True when the area is relatively narrower than the image. Fitting the height then makes
        // the image at least as wide as the area, so it overflows sideways. Example: a 100x100
        // image in a 100x200 area gets scale 2, a 200x200 size and an x offset of x0-50.
        if (targetWidth * iH < targetHeight * iW) {
            float scale = (float) targetHeight / (float) iH;
            iW *= scale;
            iH *= scale;
            canvas.translate(x0 + (targetWidth - iW) / 2, y0 + (targetHeight - iH) / 2);
            canvas.scale(scale, scale);
        } else {
            float scale = (float) targetWidth / (float) iW;
            iW *= scale;
            iH *= scale;
            canvas.translate(x0 + (targetWidth - iW) / 2, y0 + (targetHeight - iH) / 2);
            canvas.scale(scale, scale);
        }
        canvas.drawBitmap(image, 0, 0, paint);
        canvas.restore();

        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1715240145774L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * True when the Uri authority equals a fixed string. getDocumentFilePath uses it to return the
     * last path segment directly.
     */
    public static boolean isGooglePhotosUri(Uri uri) {
        long startTime = System.currentTimeMillis();

        boolean result = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());

        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1715240145774L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


}
