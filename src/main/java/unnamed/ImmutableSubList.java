/*
 * Presents a window of another ImmutableList, set by an offset and a length, by checking indexes
 * against the window and shifting them onto the backing list. For offset 2 and length 3, get(1)
 * reads original.get(3), and subList(0, 2) asks the original for subList(2, 4) instead of wrapping
 * this view.
 */
package unnamed;

public final class ImmutableSubList extends ImmutableList {
    public final ImmutableList original;
    public final transient int offset;
    public final transient int length;

    public ImmutableSubList(ImmutableList original, int offset, int length) {
        this.original = original;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final Object get(int index) {
        Preconditions.checkElementIndex(index, this.length, "index");
        return this.original.get(index + this.offset);
    }

    @Override
    public final int size() {
        return this.length;
    }

    @Override
    public final ImmutableList subList(int fromIndex, int toIndex) {
        Preconditions.checkPositionIndexes(fromIndex, toIndex, this.length);
        ImmutableList immutableList = this.original;
        int i = this.offset;
        return immutableList.subList(fromIndex + i, toIndex + i);
    }

    @Override
    public final int c() {
        // Adds this window's offset and length to the original's d(); d() below leaves out the
        // length.
        return this.original.d() + this.offset + this.length;
    }

    @Override
    public final int d() {
        return this.original.d() + this.offset;
    }

    @Override
    public final Object[] g() {
        return this.original.g();
    }
}
