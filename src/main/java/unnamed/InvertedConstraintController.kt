/*
 * Reports a constraint as met only when the tracked boolean value is false, by negating it.
 */
package unnamed

internal class InvertedConstraintController
	(
	tracker: BC
) : mC(tracker) {

	public override fun b(workSpec: xn2) = workSpec.j.i()

	public override fun c(value: Any?): Boolean =
		invert(value as Boolean)

	fun invert(isConstrained: Boolean): Boolean = !isConstrained
}
