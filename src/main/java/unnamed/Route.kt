/*
 * Ties an Address to a Proxy and a socket address. Equality and hashing cover all three fields,
 * while toString shows only the socket address.
 */
package unnamed

import java.net.InetSocketAddress
import java.net.Proxy

/*
* The address, proxy and socket address that a connection uses.
*/
internal class Route(
    val address: Address,
    val proxy: Proxy,
    val socketAddress: InetSocketAddress
) {

    /**
     * Returns true only when the address names a proxy and this route's proxy is HTTP, so a DIRECT
     * or SOCKS proxy gives false.
     */
    fun isHttpProxy(): Boolean {
        return address.proxy != null && proxy.type() == Proxy.Type.HTTP
    }

    override fun equals(other: Any?): Boolean = other is Route &&
            other.address == address &&
            other.proxy == proxy &&
            other.socketAddress == socketAddress

    override fun hashCode(): Int {
        var result = 17
        result = 31 * result + address.hashCode()
        result = 31 * result + proxy.hashCode()
        return 31 * result + socketAddress.hashCode()
    }

    override fun toString(): String = "Route{$socketAddress}"
}
