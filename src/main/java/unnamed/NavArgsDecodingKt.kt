package unnamed

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavType
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer

/**
 * Decode a Route from a [Bundle], such as navArgs
 *
 * @param [typeMap] keys represent the Route's parameter names along with their values and metadata (eg. nullability, isList, etc).
 */
@ExperimentalSerializationApi
internal fun <T : Any> KSerializer<T>.decodeFromBundle(
    bundle: Bundle,
    typeMap: Map<String, NavType<*>>,
): T = NavArgsDecoder(bundle, typeMap).decode(this)

/**
 * Decode a Route from a [SavedStateHandle], such as navArgs.
 *
 * see also companion [decodeFromBundle]
 */
@ExperimentalSerializationApi
internal fun <T : Any> KSerializer<T>.decodeFromSavedState(
    handle: SavedStateHandle,
    typeMap: Map<String, NavType<*>>,
): T = NavArgsDecoder(handle, typeMap).decode(this)
