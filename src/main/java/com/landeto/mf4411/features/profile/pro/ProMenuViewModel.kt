/*
 * Builds the pro payment page URL from a website token and the pro customer's number, then hands
 * it to the screen as a one-time event. Both values are loaded inside a coroutine while the
 * loading flag is set, and the flag is cleared once loading ends or fails. A failure goes to the
 * inherited error value instead of sending an event.
 */
package com.landeto.mf4411.features.profile.pro

import android.content.Context
import androidx.lifecycle.MutableLiveData
import unnamed.BaseViewModel
import unnamed.CustomerRepository
import unnamed.WebsiteTokenRepository
import unnamed.ContextUtils
import unnamed.Logger
import unnamed.safeLet
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import marlon.mobilefor_4411.R

class ProMenuViewModel(
    private val websiteTokenRepository: WebsiteTokenRepository,
    private val customerRepository: CustomerRepository,
    private val context: Context,
) : BaseViewModel() {

    /**
     * A channel read through receiveAsFlow gives each event to one collector once, with no replay,
     * so reopening the screen cannot open the payment page twice.
     */
    private val eventChannel = Channel<Event>(Channel.BUFFERED)
    val events: Flow<Event> = eventChannel.receiveAsFlow()

    sealed class Event {
        data class PaymentUrl(val url: String?) : Event()
    }

    fun loadPaymentUrl() {
        loading.value = true
        launch {
            try {
                val token = websiteTokenRepository.getWebsiteToken()?.token
                val customer = customerRepository.loadCustomerByType("pro")
                // Cleared once both loads return, before the URL is built, so the spinner stops
                // even if no URL can be made.
                loading.value = false

                // Stays null unless both the token and the customer number are known
                var url: String? = null
                // The block runs only when both values are non-null. The format arguments are
                // passed in the order language, token, language, customer number.
                safeLet(token, customer?.number) { websiteToken, customerNumber ->
                    url = "https://account.portal.example/" + context.getString(
                        R.string.website_payments_url_pro,
                        ContextUtils.getLanguage(context),
                        websiteToken,
                        ContextUtils.getLanguage(context),
                        customerNumber
                    )
                }
                // Sent even when the URL is null, so every successful load produces exactly one
                // event.
                eventChannel.send(Event.PaymentUrl(url))
                Logger.debug("loadPaymentUrl() succes")
            } catch (e: Exception) {
                (error as MutableLiveData<Throwable>).value = e
                loading.value = false
                Logger.debug("loadPaymentUrl() failed: ${e.message}")
            }
        }
    }
}
