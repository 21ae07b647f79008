package unnamed;

import java.util.ListIterator;

/**
 * Applies a change to a node list through its iterator, in place.
 */
public interface IteratorModifier
{
    void applyToIterator(final ListIterator<Node> p0);
}
