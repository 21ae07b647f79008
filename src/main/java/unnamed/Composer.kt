package unnamed

/**
 * [Composer] is the interface that composable functions use to emit their content into the
 * composition.
 */
interface Composer {
    fun recordSideEffect(effect: () -> Unit)

    val applyCoroutineContext: CoroutineContext

    fun endReplaceableGroup()

    val currentCompositionLocalMap: CompositionLocalMap

    /**
     * Returns true if the composition is inserting.
     */
    val inserting: Boolean

    fun endMovableGroup()

    fun endDefaults()

    fun updateRememberedValue(value: Any?)

    val compoundKeyHash: Int

    val composition: ControlledComposition

    fun startDefaults()

    fun endReusableGroup()

    /**
     * values defaults to Unit, so callers may omit it.
     */
    fun endProviders(values: Unit = Unit)

    fun startProviders(values: Array<out ProvidedValue<*>>)

    fun endProvider()

    fun skipCurrentGroup()

    fun changed(value: Any?): Boolean

    fun startReplaceGroup(key: Int)

    fun <V, T> apply(value: V, block: T.(V) -> Unit)

    fun startProvider(value: ProvidedValue<*>)

    /**
     * Skip to the end of the current group.
     */
    fun skipToGroupEnd()

    /**
     * This may be null, and callers must handle that case.
     */
    val recomposeScope: RecomposeScope?

    fun changed(value: Boolean): Boolean = changed(value)

    fun endReplaceGroup()

    fun startReplaceableGroup(key: Int)

    fun rememberedValue(): Any?

    fun changed(value: Float): Boolean = changed(value)

    fun changed(value: Int): Boolean = changed(value)

    fun changed(value: Long): Boolean = changed(value)

    fun buildContext(): CompositionContext

    /**
     * Delegates straight to changed(Any?) with no separate handling.
     */
    fun changedInstance(value: Any?): Boolean = changed(value)

    fun <T> createNode(factory: () -> T)

    val skipping: Boolean

    fun deactivateToEndGroup(changed: Boolean)

    fun startNode()

    /**
     * Begin a restart group.
     *
     * @param key the source-location key of the group
     */
    fun startRestartGroup(key: Int): Composer

    fun startMovableGroup(key: Int, dataKey: Any?)

    fun endNode()

    val defaultsInvalid: Boolean

    /**
     * Return the current applier.
     */
    val applier: Applier<*>

    /**
     * Marks the current slot as associated with the given scope.
     */
    fun recordUsed(scope: RecomposeScope)

    fun startReusableGroup(key: Int, dataKey: Any?)

    /**
     * End a restart group.
     */
    fun endRestartGroup(): ScopeUpdate?

    fun useNode()

    /**
     * The returned type matches the CompositionLocal's type parameter.
     */
    fun <T> consume(key: CompositionLocal<T>): T

    fun startReusableNode()

    /**
     * Empty has no equals override, so it equals only itself and never matches a real stored
     * value.
     */
    companion object {
        // Placeholder object whose string form is "Empty".
        val Empty: Any =
            object {
                override fun toString() = "Empty"
            }
    }
}
