/*
 * Lookup of an item's dependency ids and its enabled and visible state, keyed by item id.
 */
package unnamed

public interface ItemDependencyStore {
    public fun getDependencies(id: String): List<String>

    public fun isEnabled(id: String): Boolean

    public fun isVisible(id: String): Boolean

    public fun addDependency(dependency: Dependency)
}
