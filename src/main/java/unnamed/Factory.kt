package unnamed

/**
 * Creates and returns a [Component].
 */
fun create(): Component = ComponentImpl()
