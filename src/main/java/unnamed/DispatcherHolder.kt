/*
 * Exposes one top-level dispatcher value, obtained once from aR.c() during initialization.
 */
package unnamed

val dispatcher: KE = aR.c()
