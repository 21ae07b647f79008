/*
 * Exposes a named object's extra data as a byte array.
 */
package unnamed;

public interface ExtraHolder {
    byte[] getExtras();
    String getName();
}
