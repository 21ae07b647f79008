/*
 * Runs a three-string query against the store of the host's owner when called, and returns
 * whatever the store yields.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class CallableTask implements Callable {
  public final ServiceHost host;
  public final String first;
  public final String second;
  public final String third;

  public CallableTask(ServiceHost host, String str, String str2, String str3) {
    this.host = host;
    this.first = str;
    this.second = str2;
    this.third = str3;
  }

  @Override
  public final Object call() {
    // The owner is prepared before its store is queried, within the same call.
    ServiceHost.getOwner(this.host).prepare();
    return ServiceHost.getOwner(this.host).getStore().query(this.first, this.second, this.third);
  }
}
