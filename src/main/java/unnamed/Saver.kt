package unnamed

import androidx.compose.runtime.saveable.SaverScope

/**
 * Create a [SaveableConverter] for the given [Original] and [Saveable] types using [save] to convert from
 * [Original] to [Saveable], and [restore] to convert from [Saveable] to [Original].
 */
public fun <Original : Any, Saveable : Any> createSaver(
    save: SaverScope.(Original) -> Saveable?,
    restore: (Saveable) -> Original?
): SaveableConverter<Original, Saveable> = object : SaveableConverter<Original, Saveable> {
    // Runs the save lambda with this SaverScope as its receiver. A null result is passed straight
    // through.
    override fun SaverScope.toSaveable(value: Original): Saveable? = save(this, value)

    override fun toOriginal(value: Saveable): Original? = restore(value)
}

/**
 * One shared identity converter serves every type. The unchecked cast in autoSaver holds because
 * neither lambda depends on the value's type.
 */
private val autoSaverInstance =
    createSaver<Any, Any>(
        /* save = */ { it }, /* restore = */ { it })

/**
 * Create a saver that automatically saves objects without any conversion.
 */
@Suppress("UNCHECKED_CAST")
public fun <T : Any> autoSaver(): SaveableConverter<T, Any> =
    autoSaverInstance as SaveableConverter<T, Any>
