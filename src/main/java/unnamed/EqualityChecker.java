/*
 * Decides whether two ComparedItem values count as equal.
 */
package unnamed;

public interface EqualityChecker
{
    boolean areEqual(final ComparedItem p0, final ComparedItem p1);
}
