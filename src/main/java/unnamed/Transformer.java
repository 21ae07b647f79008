/*
 * Single-method function from one untyped object to another.
 */
package unnamed;

public interface Transformer {
    Object transform(Object input);
}
