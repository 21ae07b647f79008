/*
 * Keeps a list of start–end index ranges and reports the smallest start and largest end among
 * them; getStart and getEnd call first(), so they throw on an empty list and callers check isEmpty
 * first.
 */
package unnamed

import androidx.compose.runtime.collection.MutableVector
import androidx.compose.runtime.collection.mutableVectorOf

internal class IntervalList {

	data class Interval(
		val start: Int,
		val end: Int,
	) {
		init {
			require(start >= 0) { "negative start index" }
			require(end >= start) { "end index greater than start" }
		}
	}

	private val _intervals: MutableVector<Interval> = mutableVectorOf()

	fun addInterval(start: Int, end: Int): Interval =
		Interval(start, end).also {
			_intervals.add(it)
		}

	fun removeInterval(intervalToRemove: Interval) {
		// Intervals compare by value, so this drops one interval equal to the argument.
		_intervals.remove(intervalToRemove)
	}

	fun isEmpty() = _intervals.isEmpty()

	fun getStart(): Int {
		val list = _intervals
		var min = _intervals.first().start

		list.forEach { f ->
			if (f.start < min) {
				min = f.start
			}
		}

		require(min >= 0) { "negative minIndex" }
		return min
	}

	fun getEnd(): Int {
		val list = _intervals
		var max = _intervals.first().end
		list.forEach { f ->
			if (f.end > max) {
				max = f.end
			}
		}
		return max
	}
}
