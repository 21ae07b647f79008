/*
 * Presents a RawStringList as a read-only list. Reads, size and raw access go to the delegate,
 * iterators come from read-only iterator classes, and registerObserver throws
 * UnsupportedOperationException. Writes inherited from AbstractList throw
 * UnsupportedOperationException too.
 */
package unnamed;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public final class ReadOnlyListView extends AbstractList implements RawStringList, RandomAccess {
    public final RawStringList delegate;

    public ReadOnlyListView(RawStringList delegate) {
        this.delegate = delegate;
    }

    public static RawStringList getDelegate(ReadOnlyListView readOnlyListView) {
        return readOnlyListView.delegate;
    }

    @Override
    public final void registerObserver(ListObserver observer) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object get(int i) {
        // Each element is cast to String, so a non-String element in the delegate throws
        // ClassCastException here.
        return (String) this.delegate.get(i);
    }

    @Override
    public final Iterator<String> iterator() {
        return new ReadOnlyIterator(this);
    }

    @Override
    public final ListIterator<String> listIterator(int i) {
        return new ReadOnlyListIterator(this, i);
    }

    @Override
    public final int size() {
        return this.delegate.size();
    }

    @Override
    public final Object getRawItem(int i) {
        return this.delegate.getRawItem(i);
    }

    @Override
    public final List<?> getRawList() {
        return this.delegate.getRawList();
    }

    @Override
    public final RawStringList asUnmodifiable() {
        // The view is already read-only, so it returns itself instead of wrapping again.
        return this;
    }
}
