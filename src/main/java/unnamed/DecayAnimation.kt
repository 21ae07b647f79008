/*
 * Decay helpers: exponentialDecay builds a P40 from its two parameters, and toAnimationSpec wraps
 * any O40 receiver in zL.
 */
package unnamed

fun yL<Float>.animateDecay(initialValue: Float, initialVelocity: Float): Float {
    return a(Fg2.d(N40.a)).e(n9.a(initialValue), n9.a(initialVelocity)).f()
}

fun <T> exponentialDecay(frictionMultiplier: Float = 1.0f, absVelocityThreshold: Float = 0.1f): yL<T> {
    return P40(frictionMultiplier, absVelocityThreshold).toAnimationSpec()
}

fun <T> O40.toAnimationSpec(): yL<T> {
    return zL(this)
}
