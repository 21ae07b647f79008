/*
 * Empty final class typed as a source of `ModelOptions` builders; it declares no members.
 */
package unnamed;

public final class ModelOptionsProvider implements ValueSource<ModelOptions.Builder> {
}
