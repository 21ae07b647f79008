/*
 * Singleton ViewModel factory that ignores the creation extras and hands construction of the
 * requested class to ViewModelInstantiator.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

object ViewModelFactory2 : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T {
        return ViewModelInstantiator.instantiate(modelClass.java)
    }
}
