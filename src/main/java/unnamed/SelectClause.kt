/*
 * A select clause definition whose result processing is always defaultProcessResultFunction. The
 * cancellation constructor defaults to null.
 */
package unnamed

internal class SelectClause(
    override val clauseObject: Any,
    override val regFunc: (Any, SelectInstance<*>, Any?) -> Unit,
    override val onCancellationConstructor: ((SelectInstance<*>, Any?, Any?) -> (Throwable) -> Unit)? = null
) : SelectClauseDefinition {

    override val processResultFunction: (Any, Any?, Any?) -> Any? = defaultProcessResultFunction
}
