package unnamed;

/**
 * Specifies how drawing is rendered.
 */
public enum RenderMode {

    /**
     * Chooses between hardware and software rendering according to the platform version,
     * the presence of masks and the number of mattes.
     */
    AUTOMATIC,

    /**
     * Never uses software rendering.
     */
    HARDWARE,

    /**
     * Always uses software rendering.
     */
    SOFTWARE;

    /**
     * Example for AUTOMATIC. sdk 27 with masks gives software. sdk 28 with no masks and 3 mattes
     * gives hardware. 5 mattes gives software at any sdk.
     */
    public boolean isSoftware(int sdk, boolean hasMasks, int matteCount) {
        switch (this) {
            case HARDWARE:
                return false;
            case SOFTWARE:
                return true;
            case AUTOMATIC:
            default:
                // Masks fall back to software rendering below API 28.
                if (hasMasks && sdk < 28) {
                    return true;
                }
                // Many mattes fall back to software rendering.
                if (matteCount > 4) {
                    return true;
                }
                // Older platforms always use software rendering.
                return sdk <= 25;
        }
    }
}
