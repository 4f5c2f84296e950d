/*
 * A Glide bitmap transformation that center-crops the source to a square, paints it as a filled
 * circle through a bitmap shader, then strokes a border ring on top. transform ignores the
 * requested output size and hands the work to circleCrop. equals, hashCode and updateDiskCacheKey
 * each combine the fixed ID with the border color and width, so Glide caches each border style
 * separately.
 */
package com.calbevik.common.util

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.Objects

/**
 * Crops a bitmap to a circle and draws a border of the given color and width around it.
 */
class CircleBorderTransformation(private val borderColor: Int, private val borderWidth: Float) : BitmapTransformation() {

    /**
     * The result's side is the shorter source edge whatever outWidth and outHeight ask for, so a
     * 300x200 source gives a 200x200 circle.
     */
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
       return circleCrop(pool, toTransform)
    }

    override fun equals(other: Any?): Boolean {
        return other is CircleBorderTransformation && other.borderColor == borderColor && other.borderWidth == borderWidth
    }

    override fun hashCode(): Int {
        return Objects.hash(ID.hashCode(), borderColor, borderWidth)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
        // Eight bytes: four for the color int and four for the float width, so a different color
        // or width gives a different disk cache key.
        messageDigest.update(ByteBuffer.allocate(8).putInt(borderColor).putFloat(borderWidth).array())
    }

    companion object {
        private const val ID = "com.calbevik.common.util.CircleBorderTransformation"
        private val ID_BYTES: ByteArray = ID.toByteArray(Charsets.UTF_8)
    }

    private fun circleCrop(pool: BitmapPool, source: Bitmap): Bitmap {
        // A zero-width or zero-height source is returned unchanged, because creating a bitmap of
        // zero size would throw.
        if (source.width == 0 || source.height == 0) return source
        val size = Math.min(source.width, source.height)
        // Centers the square on the source: a 300x200 source gives size 200, x 50, y 0.
        val x = (source.width - size) / 2
        val y = (source.height - size) / 2
        val squared = Bitmap.createBitmap(source, x, y, size, size)
        // Reuses a pooled ARGB_8888 bitmap of the right size when the pool has one and allocates a
        // new one otherwise.
        var result = pool.get(size, size, Bitmap.Config.ARGB_8888)
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        }

        val canvas = Canvas(result)
        val paint = Paint()
        paint.shader = BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        paint.isAntiAlias = true
        val r = size / 2f
        canvas.drawCircle(r, r, r, paint)
        paint.shader=null
        paint.style = Paint.Style.STROKE
        paint.color = borderColor
        paint.strokeWidth = borderWidth
        // The stroke is centered on its path, so the radius is reduced by half the width to keep
        // the ring inside the bitmap. With size 200 and width 4, r is 100, the circle is drawn at
        // radius 98, and the ring reaches out to 100.
        canvas.drawCircle(r,r,r-borderWidth/2,paint)
        squared.recycle()
        return result
    }
}
