/*
 * Supplies the default Factory by delegating to FactoryProvider.create.
 */
package unnamed

internal fun createDefault(): Factory = FactoryProvider.create()
