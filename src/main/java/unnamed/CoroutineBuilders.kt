/*
 * Top-level builders that pass their context, start and block arguments unchanged to functions on
 * ul, or on tl for runBlocking.
 */
package unnamed

fun <T> RE.async(
    context: HE,
    start: VE,
    block: suspend RE.() -> T
): oN<T> = ul.a(this, context, start, block)

fun RE.launch(
    context: HE,
    start: VE,
    block: suspend RE.() -> Unit
): kv0 = ul.c(this, context, start, block)

fun <T> runBlocking(
    context: HE,
    block: suspend RE.() -> T
): T = tl.a(context, block)

suspend fun <T> withContext(
    context: HE,
    block: suspend RE.() -> T
): T = ul.e(context, block)
