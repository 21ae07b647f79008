/*
 * Holds the product list, a loading state and the current pick as LiveData that the screen
 * observes. loadProducts sets the state to loading, asks the repository inside a coroutine, then
 * publishes the list, the state and the pick. selectTicket only replaces the pick.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.landeto.mf4411.domain.nmbs.NmbsProduct
import com.landeto.mf4411.domain.nmbs.NmbsTicketRequest
import kotlinx.coroutines.launch

/** Step 2 of a train ticket: the tickets (products) the backend offers for the journey, and the one picked. */
class JourneyViewModel(private val nmbsRepository: NmbsRepository) : BaseViewModel2() {

    private val products = MutableLiveData<List<NmbsProduct>>()
    val productsLive: LiveData<List<NmbsProduct>> = products

    private val loadingStateData = MutableLiveData<ScreenState>()
    val loadingStateLive: LiveData<ScreenState> = loadingStateData

    private val selectedProduct = MutableLiveData<NmbsProduct?>()
    val selectedProductLive: LiveData<NmbsProduct?> = selectedProduct

    fun loadProducts(request: NmbsTicketRequest) {
        loadingStateData.value = ScreenState.LOADING
        // The earlier pick is cleared until the new list offers it again (or another is picked).
        val productId = request.product?.id
        selectedProduct.value = null
        launch {
            // A failure leaves products holding the previous list and the pick null. The state
            // turns to ERROR and the exception is set as error's value.
            try {
                val list = nmbsRepository.getProducts(request)
                Logger.log("loadProducts() success products: ${list.size}")
                products.value = list
                // Example: an empty list gives EMPTY, and three products give SUCCESS.
                loadingStateData.value = if (list.isEmpty()) ScreenState.EMPTY else ScreenState.SUCCESS
                // The product of the request stays selected while it is still offered.
                selectedProduct.value = list.firstOrNull { it.id == productId }
            } catch (e: Exception) {
                Logger.log("loadProducts() failed: ${e.message}")
                loadingStateData.value = ScreenState.ERROR
                error.value = e
            }
        }
    }

    fun selectTicket(product: NmbsProduct) {
        selectedProduct.value = product
    }
}
