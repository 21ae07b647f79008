package unnamed

// Packs [value] together with the given unit [type].
fun packTextUnit(value: Float, type: Long): Long = packUnit(type, value)

// Check that a TextUnit is Specified,
fun checkSpecified(a: Long) = require(!a.isUnspecified()) {
    "Cannot perform operation for Unspecified type."
}

// And compatibility of a 2nd TextUnit.
fun checkCompatible(a: Long, b: Long) {
    // Throws IllegalArgumentException if either unit has no type.
    require(!a.isUnspecified() && !b.isUnspecified()) {
        "Cannot perform operation for Unspecified type."
    }
    // The message names both unit types.
    require(a.unitType().isSameValue(b.unitType())) {
        "Cannot perform operation for ${a.unitType().describe()} and ${b.unitType().describe()}"
    }
}

/** Creates an sp text unit from a [Float].*/
fun Float.sp() = packUnit(4294967296L, this)

/** Creates an sp text unit from an [Int].*/
fun Int.sp() = packUnit(4294967296L, this.toFloat())

/** Creates an sp text unit from a [Double].*/
fun Double.sp() = packUnit(4294967296L, this.toFloat())

/** True when the TextUnit carries no unit type. */
fun Long.isUnspecified(): Boolean = this.rawType() == 0L

/**
 * Performs linear interpolation between [start] and [stop].
 *
 * Both TextUnits must be specified and of the same unit type.
 */
fun lerp(start: Long, stop: Long, fraction: Float): Long {
    // Throws unless both are specified and of the same type.
    checkCompatible(start, stop)
    // The result takes the unit type of start.
    return packUnit(start.rawType(), lerp(start.unitValue(), stop.unitValue(), fraction))
}

// Combines the unit type with the bits of the float value.
fun packUnit(unitType: Long, v: Float): Long {
    // The mask drops sign extension. -1f has bits 0xBF800000, which toLong widens to a negative
    // value; without the mask its upper bits would overwrite the unit type.
    return (unitType or (v.toBits().toLong() and 0xffffffffL)).toTextUnit()
}
