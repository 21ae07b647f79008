package unnamed

import java.net.InetAddress
import java.net.UnknownHostException

/**
 * Domain name service lookup interface.
 */
fun interface Dns {

    /**
     * Returns the IP addresses of `hostname`.
     *
     * @throws UnknownHostException if no IP addresses for the host could be found.
     */
    fun lookup(hostname: String): List<InetAddress>

    companion object {
        /**
         * [Dns] implementation that queries the system plugged-in [DNS servers][InetAddress].
         */
        @JvmField
        val SYSTEM: Dns = SystemDns()

        private class SystemDns : Dns {
            override fun lookup(hostname: String): List<InetAddress> {
                // A NullPointerException from the system lookup is rethrown as
                // UnknownHostException. Callers then handle only the documented exception, and the
                // original stays attached as its cause.
                try {
                    return InetAddress.getAllByName(hostname).toList()
                } catch (e: NullPointerException) {
                    val unknownHostException = UnknownHostException("Broken system behaviour for dns lookup of $hostname")
                    throw unknownHostException.apply { initCause(e) }
                }
            }
        }
    }
}
