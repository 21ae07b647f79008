/*
 * Renders barcode bitmaps on the injected dispatcher: each BarcodeData variant is mapped to its
 * renderer and rendered, and any thrown error becomes null. The blurred variant takes that result
 * and pads it with a white margin on a larger canvas. It then runs a RenderScript blur over the
 * padded copy and destroys every RenderScript object it created before returning.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class BarcodeGenerator(private val context: Context, private val dispatcher: CoroutineDispatcher) {

    sealed class BarcodeData(open val data: String, open val width: Int, open val height: Int) {
        data class RawCodeData(override val data: String, override val width: Int, override val height: Int, val decode: Boolean): BarcodeData(data, width, height)
        /**
         * A QR code is square, so size serves as both width and height of the base class.
         */
        data class QrCodeData(override val data: String, val size: Int): BarcodeData(data, size, size)
    }

    private fun BarcodeData.toWriter(): BarcodeRenderer {
        return when (this) {
            is BarcodeData.QrCodeData -> QrCodeRenderer(data, size)
            is BarcodeData.RawCodeData -> RawCodeRenderer(data, width, height, decode)
        }
    }

    /**
     * Catches every Throwable, so a failed render yields null rather than an exception.
     */
    suspend fun generateBarcode(barcodeData: BarcodeData): Bitmap? = withContext(dispatcher) {
        val writer = barcodeData.toWriter()
        try {
            writer.render()
        } catch (e: Throwable) {
            null
        }
    }

    suspend fun generateBlurredBarcode(barcodeData: BarcodeData, codePadding: Int): Bitmap? {
        val originalBmp = generateBarcode(barcodeData) ?: return null
        return withContext(dispatcher) {
            val barcodeWidth = originalBmp.width
            val barcodeHeight = originalBmp.height

            // The canvas grows by the padding on every side; for example, a 200x200 code with
            // padding 20 gives 240x240. A null config falls back to ARGB_8888.
            val bitmap = Bitmap.createBitmap(
                barcodeWidth + codePadding * 2,
                barcodeHeight + codePadding * 2,
                originalBmp.config ?: Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)

            // fill with white
            canvas.drawColor(Color.WHITE)
            // Drawing at (padding, padding) over the white fill leaves a white border of that
            // width around the code.
            canvas.drawBitmap(
                originalBmp,
                codePadding.toFloat(),
                codePadding.toFloat(),
                null
            )

            // This copy receives the blur output, while the padded bitmap only feeds the input
            // allocation.
            val blurredBitmap = Bitmap.createBitmap(bitmap)

            // Unlike generateBarcode, errors from here on are not caught and reach the caller.
            val rs = RenderScript.create(context)
            val input = Allocation.createFromBitmap(
                rs,
                bitmap,
                Allocation.MipmapControl.MIPMAP_FULL,
                Allocation.USAGE_SCRIPT
            )
            val output = Allocation.createTyped(rs, input.type)
            val script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
            script.run {
                setInput(input)
                setRadius(16f)
                forEach(output)
            }
            output.copyTo(blurredBitmap)
            script.destroy()
            input.destroy()
            output.destroy()
            rs.destroy()

            return@withContext blurredBitmap
        }
    }
}
