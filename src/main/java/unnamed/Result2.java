/*
 * Generic marker interface over R that declares no methods of its own.
 */
package unnamed;

public interface Result2<R> {}
