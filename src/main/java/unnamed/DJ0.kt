/*
 * Passes the LinkedHashMap class name and both bN1 values up to NO0.
 */
package unnamed

internal class DJ0(
    keyDesc: bN1,
    valueDesc: bN1
) : NO0("kotlin.collections.LinkedHashMap", keyDesc, valueDesc)
