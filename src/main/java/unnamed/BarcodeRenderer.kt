/*
 * Turns text into QR or Aztec codes with ZXing. Each subclass encodes its data into a BitMatrix in
 * render(), and the shared toBitmap extension paints that matrix as black and white pixels.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Color
import android.util.Base64
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.common.BitMatrix

/** Draws one code of [BarcodeGenerator] as a bitmap. */
sealed class BarcodeRenderer {

    abstract fun render(): Bitmap

    protected fun BitMatrix.toBitmap(): Bitmap {
        // Pixels are laid out row by row: index i is column i % width and row i / width. With
        // width 3, for example, i = 4 is the cell (1, 1).
        val pixels = IntArray(width * height) { i -> if (get(i % width, i / width)) Color.BLACK else Color.WHITE }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
    }
}

/** A QR code of [data], [size] pixels square. */
class QrCodeRenderer(private val data: String, private val size: Int) : BarcodeRenderer() {
    override fun render(): Bitmap =
        MultiFormatWriter().encode(data, BarcodeFormat.QR_CODE, size, size).toBitmap()
}

/**
 * The Aztec code of a train ticket. With [decode] the data is the base64 text of the ticket's
 * bytes, which are encoded as they are (one character a byte).
 */
class RawCodeRenderer(
    private val data: String,
    private val width: Int,
    private val height: Int,
    private val decode: Boolean,
) : BarcodeRenderer() {
    override fun render(): Bitmap {
        val contents = if (decode) String(Base64.decode(data, Base64.DEFAULT), Charsets.ISO_8859_1) else data
        // ISO-8859-1 maps each byte 0 to 255 to one character and back, and the hint makes the
        // encoder write those characters as the same bytes.
        val hints = mapOf(EncodeHintType.CHARACTER_SET to Charsets.ISO_8859_1.name())
        return MultiFormatWriter().encode(contents, BarcodeFormat.AZTEC, width, height, hints).toBitmap()
    }
}
