package unnamed

import java.io.File

// Length of the path's root prefix: a leading separator, a double-separator share prefix, or a prefix ending in ':'
internal fun getRootLength(path: String): Int {
    val separatorChar = File.separatorChar
    val slash = path.indexOf(separatorChar, 0)
    if (slash == 0) {
        // Two leading separators start a share prefix that runs through the separator after the
        // next name, e.g. "//host/share/x" gives 13.
        if (!(path.length <= 1 || (path[1].code).toChar() != separatorChar)) {
            val nextSlash = path.indexOf(separatorChar, 2)
            if (!(nextSlash < 0)) {
                val end = path.indexOf(separatorChar, nextSlash + 1)
                return if (end >= 0) end + 1 else path.length
            }
        }
        // A single leading separator, or a doubled one with no further separator, roots at length
        // 1.
        return 1
    } else if (slash > 0 && (path[slash - 1].code).toChar() == ':') {
        // A separator right after ':' ends the root, e.g. "C:/x" gives 3.
        return slash + 1
    } else if (slash == -1 && path.endsWith(':')) {
        return path.length
    }
    return 0
}

/**
 * Determines whether the file's path has a root component.
 *
 * @receiver file for which to determine
 * @return whether the given file's path is rooted
 */
internal val File.isRooted: Boolean get() = 0 < getRootLength(path)
