/*
 * Callback contract that receives two values of separate types in one call.
 */
package unnamed;

public interface BiCallback<T, U> {
    void accept(T first, U second);
}
