/*
 * Receives each source value and wraps it in a PostRunnable on the executor. That runnable maps
 * the value and compares it against lastValue while holding the shared lock.
 */
package unnamed;

public class MapObserver implements ValueConsumer {
  public final BackgroundExecutor executor;
  public final Object lock;
  public final MapFunction mapper;
  public final MergedLiveData result;
  public Object lastValue;

  public MapObserver(BackgroundExecutor executor, Object lock, MapFunction mapper,
                     MergedLiveData result) {
    this.executor = executor;
    this.lock = lock;
    this.mapper = mapper;
    this.result = result;
    this.lastValue = null;
  }

  @Override
  public void accept(Object value) {
    executor.execute(new PostRunnable(this, value));
  }
}
