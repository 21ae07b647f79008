/*
 * Five connection states; their ordinal values follow declaration order, CONNECTING first.
 */
package unnamed;

/**
 * Connection states.
 */
public enum ConnectionState {
    CONNECTING,

    READY,

    TRANSIENT_FAILURE,

    IDLE,

    SHUTDOWN
}
