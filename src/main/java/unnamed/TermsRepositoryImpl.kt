/*
 * Implements TermsRepository with BackendApi calls, returning the content field of each response
 * as the TCModel.
 */
package unnamed

class TermsRepositoryImpl(
    private val backendApi: BackendApi
) : TermsRepository {

    override suspend fun loadTerms() =
        backendApi.getTermsAndConditions().content

    override suspend fun acceptTerms() = backendApi.acceptTermsAndConditions().content
}
