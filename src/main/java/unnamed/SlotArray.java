/*
 * Table of ten int slots with three bit masks. presenceMask marks which indexes were set, and
 * lowMask and highMask hold bits 0 and 1 of each slot's mask argument. setValue updates all of
 * them together.
 */
package unnamed;

public final class SlotArray {
    public int presenceMask;
    public int lowMask;
    public int highMask;
    public final int[] values;

    public SlotArray() {
        presenceMask = 0;
        lowMask = 0;
        highMask = 0;
        values = new int[10];
    }

    public int getValue(int index) {
        return values[index];
    }

    public int getSecond() {
        return (presenceMask & 2) != 0 ? values[1] : -1;
    }

    /**
     * 32 is 1 << 5, so slot 5 is returned only if it was set.
     */
    public int getValueAtFiveOrDefault(int defaultValue) {
        return (presenceMask & 32) != 0 ? values[5] : defaultValue;
    }

    public boolean hasValue(int index) {
        return (1 << index & presenceMask) != 0;
    }

    public SlotArray setValue(int index, int mask, int value) {
        // An index of 10 or more is ignored and leaves every mask unchanged.
        if (index >= values.length) return this;
        int bitToWrite = 1 << index;
        presenceMask |= bitToWrite;
        // bit 0 of mask is stored in lowMask, bit 1 in highMask
        if ((mask & 1) != 0) {
            lowMask |= bitToWrite; /* set */
        } else {
            lowMask &= ~bitToWrite; /* clear */
        }
        if ((mask & 2) != 0) {
            highMask |= bitToWrite; /* set */
        } else {
            highMask &= ~bitToWrite; /* clear */
        }
        values[index] = value;
        return this;
    }

    public int count() {
        // Example: after setValue on indexes 1 and 5, presenceMask is 34 and count returns 2.
        return Integer.bitCount(presenceMask);
    }
}
