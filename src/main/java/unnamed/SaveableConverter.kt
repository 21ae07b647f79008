package unnamed

interface SaveableConverter<Original : Any, Saveable> {
    /**
     * toSaveable runs inside a SaveableScope. toOriginal should rebuild the value that toSaveable
     * produced.
     */
    fun SaveableScope.toSaveable(value: Original): Saveable

    fun toOriginal(value: Saveable): Original
}
