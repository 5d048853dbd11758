/*
 * Encodes text with ZXing into a bit matrix and copies it pixel by pixel into a bitmap, returning
 * null instead of throwing.
 */
package app.core

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter

/** Draws text as a black-on-white QR code bitmap of about size x size pixels. */
object QrCodeGenerator {
    @JvmStatic
    fun generate(size: Int, text: String): Bitmap? {
        // A zero or negative size, or blank text, gives null before any encoding.
        if (size <= 0 || text.isBlank()) return null
        return runCatching {
            // Margin 1 keeps a one-module quiet zone. The matrix is larger than size when the code
            // needs more modules.
            val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size, mapOf(EncodeHintType.MARGIN to 1))
            val w = matrix.width
            val h = matrix.height
            // Pixels are in row-major order: index i is column i % w, row i / w. For example, with
            // w=200, i=450 is (50, 2).
            val pixels = IntArray(w * h) { if (matrix.get(it % w, it / w)) Color.BLACK else Color.WHITE }
            Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888)
        }.getOrNull()
    }
}
