/*
 * Gson exclusion strategy keyed on one annotation: fields carrying Exclude are skipped in both
 * directions.
 */
package unnamed

import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.landeto.mf4411.domain.Exclude

/**
 * Leaves out of (de)serialization every field annotated with [Exclude].
 */
class JsonExclusionStrategy : ExclusionStrategy {
    override fun shouldSkipField(f: FieldAttributes): Boolean = f.getAnnotation(Exclude::class.java) != null

    /**
     * No class is ever skipped as a whole.
     */
    override fun shouldSkipClass(clazz: Class<*>): Boolean = false
}
