/*
 * Zero-argument function that creates a new BuilderOwner.Builder bound to the given owner each
 * time it is invoked.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class BuilderFactory(
    private val owner: BuilderOwner<Any, Any, Any>,
) : Lambda<BuilderOwner.Builder<Any, Any, Any>>(0), Function0<BuilderOwner.Builder<Any, Any, Any>> {
    override fun invoke(): BuilderOwner.Builder<Any, Any, Any> {
        return BuilderOwner.Builder(owner)
    }
}
