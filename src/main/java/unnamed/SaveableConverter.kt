package unnamed

import androidx.compose.runtime.saveable.SaverScope

interface SaveableConverter<Original : Any, Saveable> {
    /**
     * toSaveable runs inside a SaverScope. toOriginal should rebuild the value that toSaveable
     * produced. Either may give null.
     */
    fun SaverScope.toSaveable(value: Original): Saveable?

    fun toOriginal(value: Saveable): Original?
}
