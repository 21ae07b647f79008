/*
 * Maps TLS and SSL protocol versions to and from their Java names.
 */
package unnamed

/**
 * Versions of TLS and SSL, by their Java names.
 */
enum class TlsVersion(
    @get:JvmName("javaName") val javaName: String,
) {
    TLS_1_3("TLSv1.3"),
    TLS_1_2("TLSv1.2"),
    TLS_1_1("TLSv1.1"),
    TLS_1_0("TLSv1"),
    SSL_3_0("SSLv3"),
    ;

    companion object {
        /**
         * Only an exact, case-sensitive match works; any other name, such as "TLSv1.0", throws
         * IllegalArgumentException.
         */
        fun forJavaName(javaName: String): TlsVersion = when (javaName) {
            "TLSv1.3" -> TLS_1_3
            "TLSv1.2" -> TLS_1_2
            "TLSv1.1" -> TLS_1_1
            "TLSv1" -> TLS_1_0
            "SSLv3" -> SSL_3_0
            else -> throw IllegalArgumentException("Unexpected TLS version: $javaName")
        }
    }
}
