/*
 * Builds a class qualifier and a name-plus-hash label for any object.
 */
package unnamed

fun <T : Any> T.classKey() : ClassQualifier {
    return ClassQualifier(this::class)
}

fun <T : Any> T.describe() : String {
    val self = this
    return self::class.getFullName() + "@" + self.hashCode()
}
