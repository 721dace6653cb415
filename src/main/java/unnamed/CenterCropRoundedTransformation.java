/*
 * Glide bitmap transformation that center-crops a bitmap to the requested size and then rounds its
 * corners with a fixed radius. equals, hashCode and updateDiskCacheKey all take the radius into
 * account, so Glide's memory and disk caches keep results for different radii apart.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public class CenterCropRoundedTransformation extends BitmapTransformation {

    private static final String ROUNDING_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final byte[] ROUNDING_ID_BYTES = StringDecoder.decode(new byte[]{}, new byte[]{}).getBytes(Key.CHARSET);
    private final int roundingRadius;

    public CenterCropRoundedTransformation(int radius) {
        this.roundingRadius = radius;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CenterCropRoundedTransformation
                && ((CenterCropRoundedTransformation) o).roundingRadius == roundingRadius;
    }

    @Override
    public int hashCode() {
        // Consistent with equals: equal instances have the same radius, and the identifier part is
        // shared, so they hash alike.
        return 31 * ROUNDING_ID.hashCode() + roundingRadius;
    }

    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform,
                            int outWidth, int outHeight) {
        // Cropping first means the radius applies to the final output size, not to the source
        // bitmap.
        Bitmap centerCropped = TransformationUtils.centerCrop(pool, toTransform,
                outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, centerCropped, roundingRadius);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ROUNDING_ID_BYTES);
        // Writes the radius after the identifier bytes as four big-endian bytes, so a radius of 8
        // becomes 00 00 00 08.
        messageDigest.update(ByteBuffer.allocate(4).putInt(roundingRadius).array());
    }
}
