/*
 * A growable list of primitive floats, backed by an array plus an element count and exposed as
 * boxed Float values through the list interface. EMPTY is a shared instance that is made immutable
 * at class load. The mutators here call ensureMutable before changing anything, structural changes
 * bump modCount, and index checks run against size rather than the array length.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.RandomAccess;

public final class FloatArrayList extends AbstractProtoList implements ProtoList, RandomAccess {
    public static final FloatArrayList EMPTY;
    /**
     * Backing storage. Only indices below size hold elements; any slots after that are spare
     * capacity.
     */
    public float[] array;
    public int size;

    static {
        FloatArrayList floatArrayList;
        floatArrayList = new FloatArrayList();
        EMPTY = floatArrayList;
        floatArrayList.makeImmutable();
    }

    @Override
    public final ProtoList mutableCopyWithCapacity(int i) {
        // The requested capacity must be able to hold the current elements. The copy keeps the
        // same size, but Arrays.copyOf gives it its own array.
        if (i < this.size) {
            throw new IllegalArgumentException();
        }
        return new FloatArrayList(Arrays.copyOf(this.array, i), this.size);
    }

    private final void checkIndex(int i) {
        if (i < 0 || i >= this.size) {
            throw new IndexOutOfBoundsException(outOfBoundsMessage(i));
        }
    }

    private final String outOfBoundsMessage(int i) {
        int i2 = this.size;
        StringBuilder sb = new StringBuilder(35);
        sb.append("Index:");
        sb.append(i);
        sb.append(", Size:");
        sb.append(i2);
        return sb.toString();
    }

    public FloatArrayList() {
        this(new float[10], 0);
    }

    /**
     * Adopts the given array as backing storage, without copying it, and takes i as the element
     * count.
     */
    public FloatArrayList(float[] fArr, int i) {
        this.array = fArr;

        this.size = i;
    }


    @Override
    public final void add(int i, Object obj) {
        insertAt(i, ((Float) obj).floatValue());
    }

    @Override
    public final boolean addAll(Collection collection) {
        ensureMutable();
        ProtoChecks.checkNotNull(collection);
        // Collections of other types go through the inherited path; another FloatArrayList is
        // copied in one bulk array copy.
        if (!(collection instanceof FloatArrayList)) {
            return super.addAll(collection);
        }
        FloatArrayList floatArrayList = (FloatArrayList) collection;
        int i = floatArrayList.size;
        if (i == 0) {
            return false;
        }
        int i2 = this.size;
        // Rejects any combined size that would overflow int, for example a current size near
        // Integer.MAX_VALUE plus any non-empty source.
        if (Integer.MAX_VALUE - i2 < i) {
            throw new OutOfMemoryError();
        }
        int i3 = i2 + i;
        float[] fArr = this.array;
        // Grows to exactly the needed length here, unlike the 1.5x growth in insertAt.
        if (i3 > fArr.length) {
            this.array = Arrays.copyOf(fArr, i3);
        }
        // Adding the list to itself works, because i was captured beforehand and size is updated
        // only after the copy.
        System.arraycopy(floatArrayList.array, 0, this.array, this.size, floatArrayList.size);
        this.size = i3;
        this.modCount++;
        return true;
    }

    public final void addFloat(float f) {
        insertAt(this.size, f);
    }

    public final void insertAt(int i, float f) {
        int i2;
        ensureMutable();
        // i equal to size is allowed and appends at the end, which is how addFloat works.
        if (i >= 0 && i <= (i2 = this.size)) {
            float[] fArr = this.array;
            // When there is spare room, the tail is shifted right by one in place to open slot i.
            if (i2 < fArr.length) {
                System.arraycopy(fArr, i, fArr, i + 1, i2 - i);
            } else {
                // When the array is full, it grows to size*3/2+1, for example 10 to 16, or 0 to 1.
                // The head and tail are then copied around a gap left at i.
                float[] fArr2 = new float[((i2 * 3) / 2) + 1];
                System.arraycopy(fArr, 0, fArr2, 0, i);
                System.arraycopy(this.array, i, fArr2, i + 1, this.size - i);
                this.array = fArr2;
            }
            this.array[i] = f;
            this.size++;
            this.modCount++;
            return;
        }
        throw new IndexOutOfBoundsException(outOfBoundsMessage(i));
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FloatArrayList)) {
            return super.equals(obj);
        }
        FloatArrayList floatArrayList = (FloatArrayList) obj;
        if (this.size != floatArrayList.size) {
            return false;
        }
        float[] fArr = floatArrayList.array;
        for (int i = 0; i < this.size; i++) {
            // Compares with float ==, so a NaN element makes two lists unequal, and 0.0f matches
            // -0.0f.
            if (this.array[i] != fArr[i]) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final Object get(int i) {
        checkIndex(i);
        return Float.valueOf(this.array[i]);
    }

    @Override
    public final int hashCode() {
        int i = 1;
        for (int i2 = 0; i2 < this.size; i2++) {
            // Uses the List.hashCode scheme: start at 1, then for each element take h*31 plus the
            // element's floatToIntBits.
            i = (i * 31) + Float.floatToIntBits(this.array[i2]);
        }
        return i;
    }

    @Override
    public final void removeRange(int i, int i2) {
        ensureMutable();
        // Shifts the tail from i2 down to i and shrinks size by i2 - i. For example, removing
        // [2,5) from 8 elements leaves 5.
        if (i2 >= i) {
            float[] fArr = this.array;
            System.arraycopy(fArr, i2, fArr, i, this.size - i2);
            this.size -= i2 - i;
            this.modCount++;
            return;
        }
        throw new IndexOutOfBoundsException("toIndex < fromIndex");
    }

    @Override
    public final Object set(int i, Object obj) {
        // The value is unboxed before the mutability and index checks, so a value that is not a
        // Float throws ClassCastException first.
        float floatValue = ((Float) obj).floatValue();
        ensureMutable();
        checkIndex(i);
        float f = this.array[i];
        this.array[i] = floatValue;
        return Float.valueOf(f);
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final Object remove(int i) {
        ensureMutable();
        checkIndex(i);
        float[] fArr = this.array;
        float f = fArr[i];
        int i2 = this.size;
        // Removing the last element needs no shift.
        if (i < i2 - 1) {
            System.arraycopy(fArr, i + 1, fArr, i, i2 - i - 1);
        }
        this.size--;
        this.modCount++;
        return Float.valueOf(f);
    }

    @Override
    public final boolean remove(Object obj) {
        ensureMutable();
        for (int i = 0; i < this.size; i++) {
            // Each element is boxed and compared with the argument's equals, so only a Float
            // argument can match, and only the first matching element is removed.
            if (obj.equals(this.array[i])) {
                float[] fArr = this.array;
                System.arraycopy(fArr, i + 1, fArr, i, this.size - i - 1);
                this.size--;
                this.modCount++;
                return true;
            }
        }
        return false;
    }
}
