/*
 * Function that takes copy() of the stored KeyedValues, puts one sampled value into that result
 * under a fixed key, and returns it.
 */
package unnamed;

public final class KeyedValueAppender implements KeyedValuesFunction {

    public final KeyedValues factory;

    public final String key;

    public KeyedValueAppender(KeyedValues factory, String key) {
        this.factory = factory;
        this.key = key;
    }

    @Override
    public final KeyedValues apply(SampledValue sampled) {
        KeyedValues updated = factory.copy();
        updated.put(key, sampled);
        return updated;
    }
}
