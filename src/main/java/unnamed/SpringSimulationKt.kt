/*
 * Estimates how long a damped spring takes to settle within delta of rest. It first builds the two
 * roots of r² + 2ζ√k·r + k = 0 from the stiffness and the damping ratio. solveSettleTime then
 * mirrors the start to a non-negative position and picks the over-, under- or critically damped
 * solver from the damping ratio. The over- and critically damped solvers seed a time from the
 * exponential terms and refine it with Newton's method on the closed-form position curve. The
 * solved time is scaled by 1000 and truncated to a Long.
 */
package unnamed

import kotlin.math.abs
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.max
import kotlin.math.sqrt

internal fun computeSettleDuration(
    stiffness: Double,
    dampingRatio: Double,
    initialVelocity: Double,
    initialDisplacement: Double,
    delta: Double,
): Long {
    // distance is the linear coefficient 2ζ√k of the characteristic equation. For example,
    // stiffness 100 and dampingRatio 0.5 give distance 10 and discriminant 100 − 400 = −300, so
    // the roots are complex.
    val distance: Double = 2.0 * dampingRatio * sqrt(stiffness)
    val discriminant: Double = distance * distance - 4 * stiffness
    // Roots of the characteristic equation: (-distance ± sqrt(discriminant)) / 2
    val initialRoot: SpringRoot = complexSqrt(discriminant)
    initialRoot.real += -distance
    initialRoot.real *= 0.5
    initialRoot.imaginary *= 0.5
    // The second root negates the square root before the same shift and halving, giving the other
    // root of the pair.
    val secondRoot: SpringRoot = complexSqrt(discriminant)
    secondRoot.real *= -1.0
    secondRoot.imaginary *= -1.0
    secondRoot.real += -distance
    secondRoot.real *= 0.5
    secondRoot.imaginary *= 0.5
    return solveSettleTime(
        initialRoot,
        secondRoot,
        dampingRatio,
        initialVelocity,
        initialDisplacement,
        delta,
    )
}

internal fun computeSettleDurationFloat(
    stiffness: Float,
    dampingRatio: Float,
    initialVelocity: Float,
    initialDisplacement: Float,
    delta: Float,
): Long {
    // With zero damping the spring never settles, so a large fixed value is returned without
    // solving.
    if (dampingRatio == 0f) return Long.MAX_VALUE / 1000
    return computeSettleDuration(
        stiffness.toDouble(),
        dampingRatio.toDouble(),
        initialVelocity.toDouble(),
        initialDisplacement.toDouble(),
        delta.toDouble(),
    )
}

private fun solveCriticallyDamped(
    firstRoot: SpringRoot,
    p0: Double,
    v0: Double,
    delta: Double,
): Double {
    val beta: Double = firstRoot.decayRate
    val alpha = p0 * beta
    val p1 = v0 - alpha
    // t0 solves p0·e^(βt) = delta and ignores the linear term. logDelta starts a six-step
    // fixed-point iteration for p1·t·e^(βt) = delta. The later of the finite results seeds t.
    val t0 = ln(abs(delta / p0)) / beta
    val logDelta: Double = ln(abs(delta / p1))

    var guess = logDelta
    for (step in 0..5)
        guess = logDelta - ln(abs(guess / beta))

    val t2 = guess / beta
    var t: Double =
        if (!t0.isFinite()) t2
        else if (t2.isFinite()) max(t0, t2)
        else t0

    // Extremum of the position curve
    val a = -(alpha + p1) / (beta * p1)
    val b = exp(beta * a) * p0 + p1 * a * exp(beta * a)

    val target: Double
    // If there is no positive extremum, or its overshoot stays within delta, Newton solves
    // position = delta. Otherwise Newton starts from the inflection point and solves position =
    // −delta, the overshoot crossing.
    if (a.isNaN() || a <= 0.0) {
        target = -delta
    } else if (a > 0.0 && -b < delta) {
        // When p1 is negative and p0 is positive, Newton starts from time zero instead of the
        // earlier seed.
        if (p1 < 0.0 && p0 > 0.0) t = 0.0
        target = -delta
    } else {
        // Inflection point of the position curve
        t = -(2.0 / beta) - p0 / p1
        target = delta
    }

    // Newton's method
    var diff = Double.MAX_VALUE

    var i = 0
    // Iteration stops once a step changes t by at most 1e-3, or after 100 steps.
    while (diff > 1e-3 && i < 100) {
        val betaT = beta * t
        val t3 = t - ((p0 + p1 * t) * exp(betaT) + target) / (((1 + betaT) * p1 + alpha) * exp(betaT))
        diff = abs(t - t3)
        t = t3
        i++
    }
    return t
}

private fun solveUnderDamped(
    firstRoot: SpringRoot,
    p0: Double,
    v0: Double,
    delta: Double,
): Double {
    val beta: Double = firstRoot.decayRate
    val omega: Double = firstRoot.omega
    // The motion oscillates inside the envelope w·e^(βt), where the amplitude w comes from p0 and
    // (v0 − β·p0)/omega. The time at which that envelope equals delta is returned without
    // refinement.
    val result = (v0 - beta * p0) / omega
    val w = sqrt(p0 * p0 + result * result)
    return ln(delta / w) / beta
}

private fun solveOverDamped(
    firstRoot: SpringRoot,
    secondRoot: SpringRoot,
    p0: Double,
    v0: Double,
    delta: Double,
): Double {
    val beta1: Double = firstRoot.decayRate
    val beta2: Double = secondRoot.decayRate
    val di: Double = beta1 - beta2
    // c1 and c2 fit x(t) = c2·e^(β1·t) + c1·e^(β2·t) to x(0) = p0 and x'(0) = v0. t0 and t1 are
    // the times at which each term alone reaches delta.
    val c1 = (beta1 * p0 - v0) / di
    val c2 = p0 - c1

    val t0 = ln(abs(delta / c2)) / beta1
    val t1 = ln(abs(delta / c1)) / beta2

    var t: Double = if (t0.isFinite()) if (t1.isFinite()) max(t0, t1) else t0 else t1

    val c2Beta1 = c2 * beta1
    // Extremum of the position curve
    val tMax = ln(c2Beta1 / (-c1 * beta2)) / (beta2 - beta1)

    val target: Double
    // Uses the same three cases as the critically damped solver, with initializeDelta giving the
    // position at tMax.
    if (tMax.isNaN() || tMax <= 0.0) {
        target = -delta
    } else if (tMax > 0.0 && -initializeDelta(c2, beta1, tMax, c1, beta2) < delta) {
        if (c1 > 0.0 && c2 < 0.0) t = 0.0
        target = -delta
    } else {
        // Inflection point of the position curve
        t = ln(-(c1 * beta2 * beta2) / (c2Beta1 * beta1)) / di
        target = delta
    }

    val c1Beta2 = c1 * beta2
    val f = exp(beta1 * t) * c2Beta1 + exp(beta2 * t) * c1Beta2
    // When the derivative at the seed is almost zero, a Newton step would divide by almost
    // nothing, so the seed is returned unchanged.
    if (abs(f) < 1e-4) return t

    // Newton's method
    var diff = Double.MAX_VALUE
    var i = 0
    while (diff > 1e-3 && i < 100) {
        val solution: Double =
            t - (exp(beta1 * t) * c2 + exp(beta2 * t) * c1 + target) / (exp(beta1 * t) * c2Beta1 + exp(beta2 * t) * c1Beta2)
        diff = abs(t - solution)
        t = solution
        i++
    }

    return t
}

private fun solveSettleTime(
    firstRoot: SpringRoot,
    secondRoot: SpringRoot,
    dampingRatio: Double,
    initialVelocity: Double,
    initialPosition: Double,
    delta: Double,
): Long {
    // A spring that starts at rest in equilibrium takes no time to settle.
    if (initialPosition == 0.0 && initialVelocity == 0.0) return 0

    // A negative start is mirrored by flipping the velocity along with the position, so the
    // solvers only ever see a non-negative p0.
    val velocity: Double = if (initialPosition < 0) -initialVelocity else initialVelocity
    val position: Double = abs(initialPosition)
    val settleTime =
        if (dampingRatio > 1) {
            solveOverDamped(
                firstRoot,
                secondRoot,
                position,
                velocity,
                delta,
            )
        } else if (dampingRatio < 1) {
            solveUnderDamped(
                firstRoot,
                position,
                velocity,
                delta,
            )
        } else {
            solveCriticallyDamped(
                firstRoot,
                position,
                velocity,
                delta,
            )
        }
    // The solved time is multiplied by 1000 and truncated toward zero, so 0.4567 becomes 456.
    return (settleTime * 1000L).toLong()
}

/**
 * Position of the over-damped spring at [t].
 */
private fun initializeDelta(
    c2: Double,
    beta1: Double,
    t: Double,
    c1: Double,
    beta2: Double,
) = c2 * exp(beta1 * t) + c1 * exp(beta2 * t)
