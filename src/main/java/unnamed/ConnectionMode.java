/*
 * Deprecated choice between TLS and plaintext connections.
 */
package unnamed;

@Deprecated
public enum ConnectionMode {
    TLS,
    PLAINTEXT
}
