/*
 * Suspending contract for loading the terms and conditions and recording their acceptance, with
 * both calls returning a TCModel.
 */
package unnamed

import com.landeto.mf4411.domain.TCModel

interface TermsRepository {

    suspend fun loadTerms(): TCModel
    suspend fun acceptTerms(): TCModel
}
