/*
 * Declares an abstract layer contract that holds no state and supplies no behavior, so each
 * implementation defines every member. Its methods take Android Canvas, Matrix and Outline types
 * or plain numbers and flags, and the interface itself enforces no call order.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Outline

/**
 * Layer whose content is recorded by [J] and drawn onto a canvas by [A].
 */
interface ZP {

    fun A(canvas: Canvas)

    fun B(value: Float)

    fun C(value: Boolean)

    fun D(left: Int, top: Int, right: Int, bottom: Int): Boolean

    fun E(value: Float)

    fun F(value: Float)

    fun G(offset: Int)

    fun H(): Boolean

    fun I(): Int

    /**
     * The clip path parameter is nullable, so callers may pass null, and the drawing block is
     * typed with Ro as its receiver.
     */
    fun J(
        canvasHolder: lp,
        clipPath: gh1?,
        drawBlock: Ro.() -> Unit
    )

    fun K(value: Int)

    fun L(): Boolean

    fun M(value: Boolean)

    fun N(hasOverlappingRendering: Boolean): Boolean

    fun O(value: Int)

    fun P(matrix: Matrix)

    fun Q(): Float

    fun b(): Int

    fun d(): Int

    fun e(value: Float)

    fun f(): Float

    fun g(value: Float)

    fun h(value: Float)

    fun i(value: Float)

    fun j(value: SB1)

    fun k(value: Float)

    fun l(value: Float)

    fun m(value: Float)

    fun n(value: Float)

    fun o(value: Float)

    fun p(): Int

    fun q()

    fun t(value: Int)

    fun v(): Boolean

    fun w(outline: Outline?)

    fun x(): Int

    fun y(offset: Int)

    fun z(): Int
}
