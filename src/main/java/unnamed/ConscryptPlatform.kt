/*
 * Adapts Conscrypt-backed SSL sockets. Each socket method first checks that the socket is a
 * Conscrypt one; otherwise it does nothing or returns null. configureTlsExtensions turns session
 * tickets on and sets the ALPN protocol names, and getSelectedProtocol reads back the negotiated
 * application protocol. The companion factory also requires Conscrypt support before matching, and
 * creates a new adapter for each socket.
 */
package unnamed

import javax.net.ssl.SSLSocket
import org.conscrypt.Conscrypt

class ConscryptPlatform : TlsSocketAdapter {

    override fun matchesSocket(sslSocket: SSLSocket): Boolean =
        Conscrypt.isConscrypt(sslSocket)

    override fun isSupported(): Boolean =
        ConscryptSupport.isSupported()

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? =
        if (matchesSocket(sslSocket)) {
            Conscrypt.getApplicationProtocol(sslSocket)
        } else {
            null
        }

    override fun configureTlsExtensions(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>
    ) {
        if (matchesSocket(sslSocket)) {
            Conscrypt.setUseSessionTickets(sslSocket, true)
            // Protocols are converted to their ALPN names and passed as an array.
            Conscrypt.setApplicationProtocols(
                sslSocket,
                Platform.alpnProtocolNames(protocols).toTypedArray()
            )
        }
    }

    companion object {
        val factory: DeferredSocketAdapter.Factory = object : DeferredSocketAdapter.Factory {
            override fun matchesSocket(sslSocket: SSLSocket): Boolean =
                ConscryptSupport.isSupported() && Conscrypt.isConscrypt(sslSocket)

            override fun create(sslSocket: SSLSocket): TlsSocketAdapter =
                ConscryptPlatform()
        }
    }

}
