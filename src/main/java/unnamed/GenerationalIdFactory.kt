package unnamed

/**
 * Creates a system id record from a generational id and a system id.
 * @param generationalId The generational id.
 * @param systemId The system id.
 */
fun create(generationalId: bn2, systemId: Int): YZ1
    = YZ1(generationalId.b(), generationalId.a(), systemId)
