/*
 * Top-level functions that forward each call unchanged to the matching ValueFactoryImpl method,
 * giving internal callers package-level entry points.
 */
package unnamed

internal fun createCombined(
    typedProvider: TypedProvider<Any>,
    list: List<Bx0<Any>>,
    providerFactory: () -> Provider
): Bx0<out Any> = ValueFactoryImpl.createCombined(typedProvider, list, providerFactory)

internal fun <T> createTyped(typedProvider: TypedProvider<T>): Bx0<T> =
    ValueFactoryImpl.createTyped(typedProvider)

internal fun createNode(node: Node, value: Value): Bx0<Any?> = ValueFactoryImpl.createNode(node, value)

internal fun <T> createProvider(typedProvider: TypedProvider<T>): Bx0<T> =
    ValueFactoryImpl.createProvider(typedProvider)

internal fun createValue(value: Value): Bx0<Any?> =
    ValueFactoryImpl.createValue(value)

/**
 * Unlike createNode, this accepts a null node and a null value and passes them on as-is.
 */
internal fun createLinked(node: Node?, value: Value?): Bx0<Any?> =
    ValueFactoryImpl.createLinked(node, value)

internal fun createList(node: Node?, list: List<Value?>, strict: Boolean): List<Bx0<Any?>> =
    ValueFactoryImpl.createList(node, list, strict)
