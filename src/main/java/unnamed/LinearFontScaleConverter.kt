package unnamed

/**
 * Implementation [DpSpConverter] that converts between dp and sp units using a font scale value.
 */
internal data class LinearFontScaleConverter(private val fontScale: Float) : DpSpConverter {
    /**
     * With fontScale 2, 16 dp becomes 8 sp, and spToDp reverses it.
     */
    override fun dpToSp(dp: Float) = dp / fontScale
    override fun spToDp(sp: Float) = sp * fontScale
}
