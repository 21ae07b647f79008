/*
 * Wraps another instance of the same base type and passes each of the four overridden calls
 * straight to it, unchanged. Subclasses override only the calls whose behaviour they alter.
 */
package unnamed;

public abstract class ForwardingLoadBalancer extends io.grpc.l {
    public final io.grpc.l delegate;

    public ForwardingLoadBalancer(io.grpc.l delegate) {
        // Rejecting null here means no forwarded call can reach a null delegate.
        Preconditions.checkNotNull(delegate, "delegate can not be null");
        this.delegate = delegate;
    }

    @Override
    @Deprecated
    public void e(io.grpc.l.f state) {
        this.delegate.e(state);
    }

    @Override
    public void c() {
        this.delegate.c();
    }

    @Override
    public void b() {
        this.delegate.b();
    }

    @Override
    public void d(io.grpc.l.e resolvedAddresses) {
        this.delegate.d(resolvedAddresses);
    }

    @Override
    public String toString() {
        // The text includes the delegate's own string form.
        return MoreObjects.toStringHelper(this).add("delegate", this.delegate).toString();
    }
}
