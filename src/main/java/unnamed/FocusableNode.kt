/*
 * Node that reacts to focus changes. When the delivered focus state differs from the cached one,
 * it passes the new flag to the delegates O, Q and P, then stores the state in N. The semantics
 * block reads N, so it reflects the last state given to C.
 */
package unnamed

import kotlinx.coroutines.launch

internal class FocusableNode(interactionSource: EY0) : PN(), w60, vM1, me0, M60 {

    var M = false
    var N: O60? = null
    val O = v2(Y60(interactionSource))
    val P = v2(a70())
    val Q = v2(c70())

    init {
        v2(S60.a())
    }

    fun B2(interactionSource: EY0) {
        O.y2(interactionSource)
    }

    override fun C(focusState: O60) {
        // Only reacts when the focus state changed
        if (N != focusState) {
            val wasFocused = focusState.b()
            if (wasFocused) {
                V1().launch {
                    gK1.b(this@FocusableNode)
                }
            }

            if (c2()) {
                wM1.b(this)
            }
            O.x2(wasFocused)
            Q.x2(wasFocused)
            P.w2(wasFocused)
            // Stored last, so a later call carrying an equal state skips all the forwarding above.
            N = focusState
        }
    }

    override fun HM1.I1() {
        FM1.S(this, N?.b() == true)
        FM1.G(this) { androidx.compose.ui.focus.m.a(this@FocusableNode) }
    }

    override fun a2(): Boolean = M

    override fun v(coordinates: oB0) {
        Q.v(coordinates)
    }
}
