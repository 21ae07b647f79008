/*
 * Open base class that only inherits FilePathUtils and adds no members.
 */
package unnamed

open class BaseComponent : FilePathUtils()
