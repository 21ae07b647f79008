/*
 * Maps values from one source onto a new merged result on a background executor, publishing only
 * results that differ from the last one published.
 */
package unnamed;

public class LiveDataTransformations {
  public static <In, Out> androidx.lifecycle.o<Out> mapDistinct(
      androidx.lifecycle.o<In> inLiveData, MapFunction<In, Out> mapFunction, BackgroundExecutor backgroundExecutor) {

    final Object lock = new Object();
    final MergedLiveData<Out> result = new MergedLiveData<>();

    result.addSource(inLiveData, new MapObserver(backgroundExecutor, lock, mapFunction, result));

    return result;
  }
}
