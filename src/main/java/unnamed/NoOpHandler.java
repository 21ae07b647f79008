/*
 * Implements Pz2 with no members; the SC2 constructor argument is ignored and not stored.
 */
package unnamed;

public final class NoOpHandler implements Pz2 {
    public NoOpHandler(SC2 sc2) {
    }
}
