/*
 * Shows an image from a URL in an ImageView with Glide and, once it loads, builds a blurred copy
 * kept in memory under the URL's hash code. loadInto hands the loaded bitmap to scheduleBlur.
 * scheduleBlur marks the key pending and posts blurAndStore through MainThreadRunner. blurAndStore
 * shrinks and blurs the bitmap, stores the result, then clears the pending mark. showCached later
 * puts a stored blurred bitmap into a view.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import androidx.annotation.FloatRange
import com.blankj.utilcode.util.ImageUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class BlurCache(
    @param:FloatRange(from = 0.0, to = 25.0, fromInclusive = false) val radius: Float,
    @param:FloatRange(from = 0.0, to = 1.0, fromInclusive = false) val scale: Float
) {
    /**
     * Hash codes of keys whose blur has been posted but has not finished; scheduleBlur checks it
     * to avoid posting twice.
     */
    private val pending: MutableSet<Int> = mutableSetOf()
    /**
     * Finished blurred bitmaps by key hash code; written only by blurAndStore and emptied by
     * clearCache.
     */
    private val bitmaps: MutableMap<Int, Bitmap> = mutableMapOf()
    val tag: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /**
     * Only stored results are dropped; a blur still pending stores its result after the clear.
     */
    fun clearCache() {
        bitmaps.clear()
    }

    /**
     * Glide still shows the unblurred bitmap, because both callbacks return false; a successful
     * load also queues a blur keyed by url.
     */
    fun loadInto(context: Context, view: ImageView, url: String) {
        Glide.with(context)
            .asBitmap()
            .load(url)
            .addListener(object : RequestListener<Bitmap> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean): Boolean {
                    return false
                }

                override fun onResourceReady(bitmap: Bitmap, model: Any, target: Target<Bitmap>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    if (bitmap != null) {
                        scheduleBlur(bitmap, url)
                    }
                    return false
                }
            })
            .into(view)
    }

    /**
     * Does nothing if the key is pending or already blurred. Marking it pending before posting
     * means two calls in a row with one URL post only one blurAndStore.
     */
    fun scheduleBlur(original: Bitmap, key: String) {
        val hash = key.hashCode()
        if (pending.contains(hash)) {
            val ignored = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + key
            return
        }
        if (!bitmaps.containsKey(hash)) {
            val started = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + key
            pending.add(hash)
            MainThreadRunner.post { blurAndStore(original, this, key) }
        }
    }

    /**
     * Leaves the view unchanged until a blurred bitmap for key is stored.
     */
    fun showCached(view: ImageView, key: String) {
        bitmaps[key.hashCode()]?.let { view.setImageBitmap(it) }
    }

    /**
     * An 800x600 bitmap is scaled to 100x75. A 3-pixel width rounds to 0, the scale call throws,
     * and the original is blurred instead. The result is stored before pending is cleared, so
     * scheduleBlur never sees the key in neither set.
     */
    private fun blurAndStore(original: Bitmap, cache: BlurCache, key: String) {
        var scaled = original
        try {
            // Downscale to an eighth before blurring
            val bitmap = Bitmap.createScaledBitmap(
                original,
                Math.round(original.width * 0.125f),
                Math.round(original.height * 0.125f),
                false
            )
            if (bitmap != null) {
                scaled = bitmap
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val blurred = ImageUtils.renderScriptBlur(scaled, cache.radius)
        if (blurred != null) {
            cache.bitmaps[key.hashCode()] = blurred
        }
        val ignored = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + key
        cache.pending.remove(key.hashCode())
    }
}
