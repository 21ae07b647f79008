/*
 * Gives each view model one error, one loading and one notification LiveData, reached through
 * several accessor names that all return the same object. A value set through any name reaches
 * every observer. The get-prefixed accessors return read-only LiveData for observers, and the
 * others return the mutable LiveData for setting values.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.landeto.mf4411.custom_view.Notification2
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/**
 * Base of the screens' view models: error, loading and notification events that the base activities
 * and fragments observe and show. It is a CoroutineScope over viewModelScope, so `launch {}` runs until
 * the view model is cleared.
 */
open class BaseViewModel2 : ViewModel(), CoroutineScope {

    override val coroutineContext: CoroutineContext
        get() = viewModelScope.coroutineContext

    val error = MutableLiveData<Exception?>()
    val loading = MutableLiveData<Boolean>()
    val notification = MutableLiveData<Notification2>()

    fun error(): MutableLiveData<Exception?> = error
    fun errorData(): MutableLiveData<Exception?> = error
    fun errorLiveData(): MutableLiveData<Exception?> = error
    fun getErrorMessageLiveData(): LiveData<Exception?> = error

    fun loading(): MutableLiveData<Boolean> = loading
    fun loadingData(): MutableLiveData<Boolean> = loading
    fun loadingState(): MutableLiveData<Boolean> = loading
    fun loadingLiveData(): MutableLiveData<Boolean> = loading
    fun getLoadingPublishSubject(): LiveData<Boolean> = loading

    fun notificationData(): MutableLiveData<Notification2> = notification
    fun getNotificationLiveData(): LiveData<Notification2> = notification

    /** Drops what the view model holds of the signed-out user. */
    open fun clearData() {}
}

/**
 * BaseViewModel is another name for the same class, not a subclass, so the two names can be used
 * interchangeably in types.
 */
typealias BaseViewModel = BaseViewModel2
