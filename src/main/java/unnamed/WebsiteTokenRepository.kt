/*
 * Asks the backend for a website login token. Impl returns the response's content unchanged, which
 * is null when the response carries none.
 */
package unnamed

import com.landeto.mf4411.domain.WebsiteToken

/**
 * One-time token for the customer web portal (POST /v2/website/login), used to open the portal
 * already signed in.
 */
interface WebsiteTokenRepository {
    suspend fun getWebsiteToken(): WebsiteToken?

    class Impl(private val backendApi: BackendApi) : WebsiteTokenRepository {
        override suspend fun getWebsiteToken(): WebsiteToken? = backendApi.websiteLogin().content
    }
}
