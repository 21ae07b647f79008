/*
 * b() branches on state.a(): when true, it returns oj.b(state.e()) if pendingStack.c() is
 * non-null, else oj.d(); when false, it returns oj.a(state.c() + threshold) once state.b() reaches
 * threshold, else oj.d(). f() then acts on the flag b() recorded.
 */
package unnamed;

/**
 * Continues while the reported level reaches the configured threshold.
 */
public class ThresholdStrategy extends m0 {
    public boolean deferredReset;
    public final VJ0 pendingStack = new VJ0();
    public int threshold;

    public ThresholdStrategy(int threshold) {
        this.threshold = threshold;
    }

    @Override
    public boolean a() {
        return true;
    }

    @Override
    public oj b(Mg1 state) {
        if (state.a()) {
            if (pendingStack.c() != null) {
                mj top = state.f().g();
                // Set only on this branch and read by f(), so f depends on the last b() call that
                // came through here; other branches leave the flag as it was.
                this.deferredReset = (top instanceof Jf1) || (top instanceof VJ0) ;
                return oj.b(state.e());
            }
            return oj.d();
        }

        // continue only once the threshold is reached
        if (state.b() >= threshold) {
            // Example: threshold 4 with state.b() 4 and state.c() 10 returns oj.a(14); state.b() 3
            // returns oj.d().
            return oj.a(state.c() + threshold);
        }
        return oj.d();
    }

    @Override
    public boolean f(mj mode) {
        if (this.deferredReset) {
            mj last = pendingStack.f();

            if(last instanceof NJ0) {
                ((NJ0) last).o(false);
            }
        }
        return true;
    }

    @Override
    public mj g() {
        return pendingStack;
    }
}
