/*
 * Resolves a pair of edge values from defaults and optional overrides, and swaps which override
 * feeds which side when reversed. Integer.MIN_VALUE marks an argument or override as unset and is
 * never stored in the resolved pair.
 */
package unnamed;

public class ReversibleRange {
    public int resolvedStart = 0;
    public int resolvedEnd = 0;
    public int overrideStart = Integer.MIN_VALUE;
    public int overrideEnd = Integer.MIN_VALUE;
    public int defaultStart = 0;
    public int defaultEnd = 0;
    public boolean reversed = false;
    public boolean hasOverride = false;

    /**
     * getStart returns resolvedEnd unless reversed, getEnd does the opposite, and getLeft and
     * getRight return the resolved pair directly.
     */
    public int getStart() {
        return reversed ? resolvedStart : resolvedEnd;
    }
    public int getLeft() { return resolvedStart; }
    public int getRight() { return resolvedEnd; }
    public int getEnd() {
        return reversed ? resolvedEnd : resolvedStart;
    }

    /**
     * Clears hasOverride but leaves the stored overrides and reversed unchanged, so the defaults
     * are applied unswapped even while reversed.
     */
    public void setDefaults(int defaultStart, int defaultRange) {
        this.hasOverride = false;
        if (defaultStart != Integer.MIN_VALUE) {
            resolvedStart = defaultStart;
            this.defaultStart = defaultStart;
        }
        if (defaultRange != Integer.MIN_VALUE) {
            resolvedEnd = defaultRange;
            this.defaultEnd = defaultRange;
        }
    }

    public void setReversed(boolean reversed) {
        // Passing the same value does nothing, so the pair is recomputed only on a real flip. For
        // example, with overrides (5, MIN) and defaults (0, 9), reversing gives 0 and 5, and
        // un-reversing gives 5 and 9.
        if (reversed == this.reversed) {
            return;
        }
        this.reversed = reversed;
        if (this.hasOverride) {
            if (reversed) {
                this.resolvedStart = this.overrideEnd == Integer.MIN_VALUE ? this.defaultStart : this.overrideEnd;
                this.resolvedEnd = this.overrideStart == Integer.MIN_VALUE ? this.defaultEnd : this.overrideStart;
            } else {
                this.resolvedStart = this.overrideStart == Integer.MIN_VALUE ? this.defaultStart : this.overrideStart;
                this.resolvedEnd = this.overrideEnd == Integer.MIN_VALUE ? this.defaultEnd : this.overrideEnd;
            }
        } else {
            this.resolvedStart = this.defaultStart;
            this.resolvedEnd = this.defaultEnd;
        }
    }

    public void setOverrides(int overrideStart, int overrideEnd) {
        this.overrideStart = overrideStart;
        this.overrideEnd = overrideEnd;
        this.hasOverride = true;
        // Unlike setReversed, an unset override here keeps the current resolved value instead of
        // falling back to the default.
        if (this.reversed) {
            if (overrideEnd != Integer.MIN_VALUE) {
                this.resolvedStart = overrideEnd;
            }
            if (overrideStart != Integer.MIN_VALUE) {
                this.resolvedEnd = overrideStart;
            }
        } else {
            if (overrideStart != Integer.MIN_VALUE) {
                this.resolvedStart = overrideStart;
            }
            if (overrideEnd != Integer.MIN_VALUE) {
                this.resolvedEnd = overrideEnd;
            }
        }
    }
}
