/*
 * Builds a lookup key from the method name, then the parameter type names inside parentheses with
 * no separator, then the return type name.
 */
package unnamed

import java.lang.reflect.Method

internal fun Method.signature(): String {
    val params = parameterTypes.joinToString(prefix = "(", postfix = ")", separator = "") {
        ClassLoaderUtils.typeName(it)
    }
    val returnType = ClassLoaderUtils.typeName(this.returnType)
    return name + params + returnType
}

internal fun methodSignature(method: Method): String = method.signature()
