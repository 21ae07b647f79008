/*
 * Keeps nothing: every write and removal is discarded, and every read returns the same two shared
 * static objects, so callers can compare results by reference.
 */
package unnamed;

// No-op store: every lookup hands back the shared empty session and marker.
public class EmptyStore {
    public static final Session EMPTY_KEY = new Session("", Long.MIN_VALUE);
    public static final Marker EMPTY_MARKER = new Marker(Long.MIN_VALUE);

    public EmptyStore(Session key) {
        // Reference comparison, not equals: only the shared EMPTY_KEY instance is accepted, and
        // any other session, even one with identical fields, raises AssertionError.
        if (key != EMPTY_KEY) throw new AssertionError("nope");
    }

    public Session lookup(String accName, long expiryTime) {
        return EMPTY_KEY;
    }

    public void putSession(String accName, Session key) {

    }

    public void remove(String accName) {

    }

    public void clear(String accName) {

    }

    public void replaceSession(String accName, Session newKey) {

    }

    public void store(String accName, Session key) {

    }

    public Marker currentMarker() {
        return EMPTY_MARKER;
    }

    public void release(Marker marker) {

    }
}
