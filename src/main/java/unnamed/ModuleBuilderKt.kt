package unnamed

/**
 * Create a new [ModuleBuilder]
 */
public fun createModule(
    createdAtStart: Boolean = false,
    moduleDeclaration: ModuleBuilder.() -> Unit,
): ModuleBuilder = ModuleBuilder(createdAtStart).apply(moduleDeclaration)
