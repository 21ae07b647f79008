/*
 * Internal top-level forwarders: the plain string lookup and defaultIntValue go to BaseParameters,
 * and the defaulted string, Boolean, Long and Int lookups go to TypedParameters, with arguments
 * passed unchanged.
 */
package unnamed

internal fun getStringParameter(key: String): String {
    return BaseParameters.getStringParameter(key)
}

internal fun getStringOrDefault(key: String, defaultValue: String): String {
    return TypedParameters.getStringOrDefault(key, defaultValue)
}

internal fun getBooleanParameter(key: String, defaultValue: Boolean): Boolean {
    return TypedParameters.getBooleanParameter(key, defaultValue)
}

/**
 * Any use of minValue and maxValue happens in TypedParameters; this wrapper adds no check of its
 * own.
 */
internal fun getLongParameter(
    key: String,
    defaultValue: Long,
    minValue: Long,
    maxValue: Long,
): Long {
    return TypedParameters.getLongParameter(key, defaultValue, minValue, maxValue)
}

internal fun getIntParameter(
    key: String,
    defaultValue: Int,
    minValue: Int,
    maxValue: Int,
): Int {
    return TypedParameters.getIntParameter(key, defaultValue, minValue, maxValue)
}

internal fun defaultIntValue(): Int = BaseParameters.defaultIntValue()
