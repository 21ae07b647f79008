/*
 * Rejects an entry whose key or value is null, naming the other half in the NullPointerException
 * message.
 */
package unnamed;

public final class EntryValidator {

    public static void checkEntry(Object key, Object value) {
        if (key == null) {
            throw new NullPointerException("null key in entry: null=".concat(String.valueOf(value)));
        } else if (value == null) {
            throw new NullPointerException("null value in entry: " + key.toString() + "=null");
        }
    }
}
