/*
 * Re-queries the products for the request and keeps the one whose id matches the old product.
 */
package unnamed

import com.landeto.mf4411.domain.nmbs.NmbsTicketRequest

/**
 * Checks a request rebuilt from an earlier train ticket against today's offer: the product is
 * kept when the backend still offers it for the journey, else it is cleared so that the user picks
 * a ticket again.
 */
class CheckNmbsRepurchaseUseCase(private val nmbsRepository: NmbsRepository) {

    suspend fun execute(request: NmbsTicketRequest): NmbsTicketRequest {
        val productId = request.product?.id
        // The request is changed in place and the same instance is returned; with no match,
        // product becomes null.
        request.product = nmbsRepository.getProducts(request).firstOrNull { it.id == productId }
        return request
    }
}
