/*
 * Pairs a view-model class with a lambda, run on CreationExtras, that builds an instance of it.
 */
package unnamed

import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

class FactoryDefinition<T : CloseableViewModel>(val clazz: KClass<T>, val initializer: CreationExtras.() -> T)
