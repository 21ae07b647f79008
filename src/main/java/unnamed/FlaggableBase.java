package unnamed;

/**
 * Holds one public enable flag, which starts false like any boolean field.
 */
public abstract class FlaggableBase extends BaseObject {

    public boolean enabled;

    /**
     * get the enable flag
     *
     * @return Flaggables booleans value
     */
    public boolean getEnabled() {
        return enabled;
    }

    /**
     * sets the enable flag
     *
     * @param enabled the new value
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

}
