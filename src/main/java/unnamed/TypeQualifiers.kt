/*
 * One shared instance hands out Koin qualifiers. The definition of the deserializer map and every
 * lookup of it must both use mapQualifier, so the names match.
 */
package unnamed

import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named

/**
 * Koin qualifiers of definitions whose type alone is too general to tell them apart.
 */
class TypeQualifiers private constructor() {

    /** The map of extra Gson deserializers (response class to JsonDeserializer). */
    fun mapQualifier(): Qualifier = named("gsonDeserializers")

    companion object {
        val instance = TypeQualifiers()
    }
}
