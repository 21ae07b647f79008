/*
 * Two boolean queries: enabled state and whether it is overridden.
 */
package unnamed;

public interface FeatureFlags {

    boolean isEnabled();

    boolean isOverridden();

}
