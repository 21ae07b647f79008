/*
 * Inspects each response once the rest of the chain has produced it. Only status 401 leads to
 * reading the body, and every other code passes straight through untouched.
 */
package unnamed

import okhttp3.Interceptor
import okhttp3.Response
import org.greenrobot.eventbus.EventBus

/**
 * Watches every backend reply for a rejected access token (HTTP 401 whose body says
 * "invalid_token" or "token_required") and then signs the user out: it posts SignOutEvent, which
 * every started screen handles. The reply itself reaches the caller unchanged.
 */
class ResponseErrorInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (response.code == 401) {
            // peekBody copies at most 64 KiB (65536 bytes) without consuming the body, so the
            // caller can still read it; a marker beyond that limit is not seen.
            val body = response.peekBody(MAX_PEEK_BYTES).string()
            if (body.contains("invalid_token") || body.contains("token_required")) {
                EventBus.getDefault().post(SignOutEvent())
            }
        }
        return response
    }

    private companion object {
        const val MAX_PEEK_BYTES = 64 * 1024L
    }
}
