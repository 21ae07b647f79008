/*
 * Resource loader key naming a resource by package, resource id and density.
 */
package unnamed

public class PackageResourceKey(
    public val packageName: String,
    public val resId: Int,
    public val density: Int
) : ResourceLoader.Key()
