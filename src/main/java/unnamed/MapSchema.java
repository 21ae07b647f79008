/*
 * Map-field operations over LiteMapField values; the Object arguments are cast to LiteMapField, so
 * another type throws ClassCastException.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class MapSchema implements MapFieldOperations {
    @Override
    public final MapEntryMetadata<?, ?> forMapMetadata(Object obj) {
        throw new NoSuchMethodError();
    }

    @Override
    public final Map<?, ?> asMap(Object obj) {
        // Returns the argument itself; no copy is made, so asMap and asMapView give back the same
        // object.
        return (LiteMapField) obj;
    }

    @Override
    public final Map<?, ?> asMapView(Object obj) {
        return (LiteMapField) obj;
    }

    @Override
    public final Object newEmptyMap(Object obj) {
        // Ignores its argument and returns a mutable copy of the shared empty map field.
        return LiteMapField.emptyMapField().mutableCopy();
    }

    @Override
    public final Object mergeMaps(Object obj, Object obj2) {
        LiteMapField map = (LiteMapField) obj;
        LiteMapField other = (LiteMapField) obj2;
        if (!other.isEmpty()) {
            if (!map.isMutable()) {
                map = map.mutableCopy();
            }
            map.mergeFrom(other);
        }
        return map;
    }

    @Override
    public final Object toImmutable(Object obj) {
        ((LiteMapField) obj).makeImmutable();
        return obj;
    }

    @Override
    public final int getSerializedSize(int fieldNumber, Object obj, Object obj2) {
        LiteMapField map = (LiteMapField) obj;
        if (map.isEmpty()) {
            return 0;
        }
        Iterator it = map.entrySet().iterator();
        if (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            entry.getKey();
            entry.getValue();
            throw new NoSuchMethodError();
        }
        return 0;
    }

    @Override
    public final boolean isImmutable(Object obj) {
        return !((LiteMapField) obj).isMutable();
    }
}
