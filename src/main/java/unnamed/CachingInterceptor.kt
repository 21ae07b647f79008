/*
 * Opens an OkHttp exchange for the call, then proceeds through a chain copy that holds it.
 */
package unnamed

object CachingInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        chain as RealInterceptorChain
        val newChain = chain.copy(exchange = chain.call.initExchange(chain))
        return newChain.proceed(chain.request())
    }
}
