/*
 * Enumerates five count kinds, each tied to a fixed long from 0 to 4 in declaration order;
 * allTypes returns a fresh array in that same order.
 */
package unnamed;

public enum DexCountType {
    DEX_FILES(0L),
    EXTRA_DESCRIPTORS(1),
    CLASSES(2),
    METHODS(3),
    AGGREGATION_COUNT(4);
    
    public final long value;

    DexCountType(long value) {
        this.value = value;
    }

    public static DexCountType[] allTypes() {
        return new DexCountType[]{DEX_FILES, EXTRA_DESCRIPTORS, CLASSES, METHODS, AGGREGATION_COUNT};
    }

    public long getValue() {
        return this.value;
    }
}
