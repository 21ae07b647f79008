/*
 * An ArrayList of ListEntry that keeps a size limit apart from its initial capacity; hasCapacity
 * reports whether another entry still fits under that limit.
 */
package unnamed;

import java.util.ArrayList;

public class BoundedList extends ArrayList<ListEntry>
{
    public final int maxSize;
    
    public BoundedList(final int n, final int maxSize) {
        super(n);
        this.maxSize = maxSize;
    }
    
    public static BoundedList createEmpty() {
        return new BoundedList(0, 0);
    }
    
    public boolean hasCapacity() {
        return this.size() < this.maxSize;
    }
}
