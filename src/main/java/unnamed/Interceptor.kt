/*
 * Hooks that turn a chain's request into a response; connection may be null.
 */
package unnamed

interface Interceptor {
  fun intercept(chain: Chain): Response

  interface Chain {
    fun request(): Request

    fun proceed(request: Request): Response

    fun connection(): Connection?

    fun call(): Call
  }
}
