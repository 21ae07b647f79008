/*
 * A single shared INSTANCE serves all callers; the filter holds no state and rejects every status
 * code other than 1 and 2.
 */
package unnamed;

/**
 * Accepts the values 1 and 2.
 */
public final class ActiveStatusFilter implements StatusFilter {
  public static final StatusFilter INSTANCE = new ActiveStatusFilter();

  @Override
  public final boolean accepts(int statusCode) {
    switch (statusCode) {
      case 1:
      case 2:
        return true;

      default:
        return false;
    }
  }
}
