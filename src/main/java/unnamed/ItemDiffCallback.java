/*
 * Adapts a strict flag and two comparators to the list differ's item callback, letting the differ
 * ask whether an old and a new item match.
 */
package unnamed;

/**
 * Compares two items using the given id and content comparators.
 */
public class ItemDiffCallback implements ListDiffer.ItemCallback {
    public final Sn idComparator;
    public final Sn contentComparator;
    public final boolean strict;

    public ItemDiffCallback(boolean strict, Sn idComparator, Sn contentComparator) {
        this.strict = strict;
        this.idComparator = idComparator;
        this.contentComparator = contentComparator;
    }

    @Override
    public boolean areItemsEqual(ListItem oldItem, ListItem newItem) {
        // The matching rule lives entirely in `ItemComparisons.areEqual`. The strict flag goes
        // first, then the id and content comparators.
        return ItemComparisons.areEqual(strict, idComparator, contentComparator, oldItem, newItem);
    }
}
