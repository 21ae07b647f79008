/*
 * Thin factories for animation specs: each spec function passes its arguments, with defaults
 * filled in, to one spec constructor and returns it. createDefaultValue instead turns a value into
 * its vector form through the converter.
 */
package unnamed

fun <T, V : FloatSeries> TwoWayConverter<T, V>.createDefaultValue(data: T): V? {
    // A null value yields null without reaching convertToVector.
    return if (data == null) {
        null
    } else {
        convertToVector(data)
    }
}

fun <T> withStartDelay(animationSpec: Mappable<T>, startDelayNanos: Long): Mappable<T> {
    // The delay here is in nanoseconds, unlike the millisecond delays of createSnap and
    // createTween.
    return DelayedAnimationSpec(animationSpec, startDelayNanos)
}

fun <T> createRepeatable(
    animation: DurationBasedSpec<T>,
    repeatMode: RepeatMode = RepeatMode.Restart,
    initialStartOffset: StartOffset = StartOffset(0)
): RepeatableSpec<T> {
    return RepeatableSpec(
        animation = animation,
        repeatMode = repeatMode,
        initialStartOffset = initialStartOffset
    )
}

/**
 * init runs on a fresh builder before KeyframesSpec is built, so the spec receives the filled
 * builder.
 */
fun <T> createKeyframes(init: KeyframesSpec.KeyframesBuilder<T>.() -> Unit): KeyframesSpec<T> =
        KeyframesSpec(KeyframesSpec.KeyframesBuilder<T>().apply(init))

fun <T> createSnap(delayMillis: Int = 0): SnapSpec<T> {
    return SnapSpec(delayMillis)
}

fun <T : FloatSeries> createSpring(
    dampingRatio: Float = 1f,
    stiffness: Float = 1500f,
    visibilityThreshold: T? = null
): SpringSpec<T> {
    return SpringSpec(dampingRatio, stiffness, visibilityThreshold)
}

fun <T> createTween(
    durationMillis: Int = 300,
    delayMillis: Int = 0,
    easing: Easing = Easings.defaultEasing()
): TweenSpec<T> {
    return TweenSpec(durationMillis, delayMillis, easing)
}
