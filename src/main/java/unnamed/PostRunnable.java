/*
 * Maps one value and posts it unless it equals lastValue. Holding the shared lock keeps the
 * compare and update of lastValue from interleaving. Example: mapped results A, A, B post A and
 * then B.
 */
package unnamed;

public class PostRunnable implements Runnable {
  public final MapObserver outer;
  public final Object value;

  public PostRunnable(MapObserver outer, Object value) {
    this.outer = outer;
    this.value = value;
  }

  @Override
  public void run() {
    synchronized (outer.lock) {
      final Object newValue = outer.mapper.apply(value);

      // only publish when the mapped value differs from the last one
      if (outer.lastValue == null && newValue != null) {
        outer.lastValue = newValue;
        outer.result.postValue(newValue);
      } else if (outer.lastValue != null
          && !outer.lastValue.equals(newValue)) {
        outer.lastValue = newValue;
        outer.result.postValue(newValue);
      }
    }
  }
}
