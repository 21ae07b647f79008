/*
 * Abstract constant wrapper that passes its value straight to BaseConstant.
 */
package unnamed;

public abstract class ConstantValue<T> extends BaseConstant<T> {
    public ConstantValue(T value) {
        super(value);
    }
}
