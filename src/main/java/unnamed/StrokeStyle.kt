/*
 * Holds the settings for drawing a stroke, with value equality over all five properties; width
 * defaults to 0 and miter to 4.
 */
package unnamed

class StrokeStyle(
	val width: Float = 0f,
	val miter: Float = 4f,
	val cap: QX1 = defaultCap,
	val join: SX1 = defaultJoin,
	val pathEffect: mh1? = null
) : iT() {

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is StrokeStyle) return false
		if (width != other.width) return false
		if (miter != other.miter) return false
		if (cap != other.cap) return false
		if (join != other.join) return false
		if (pathEffect != other.pathEffect) return false
		return true
	}

	/**
	 * The fields are combined with a multiplier of 31, and a null pathEffect counts as 0, so equal
	 * objects get equal hashes.
	 */
	override fun hashCode(): Int {
		var result = width.hashCode()
		result = 31 * result + miter.hashCode()
		result = 31 * result + cap.hashCode()
		result = 31 * result + join.hashCode()
		result = 31 * result + (pathEffect?.hashCode() ?: 0)
		return result
	}

	override fun toString(): String =
		"Stroke(width=$width, miter=$miter, cap=$cap, join=$join, pathEffect=$pathEffect)"

	/**
	 * These defaults are computed once and shared by every instance built without an explicit cap
	 * or join.
	 */
	companion object {
		val defaultCap = QX1.a.a()
		val defaultJoin = SX1.a.b()
	}
}
