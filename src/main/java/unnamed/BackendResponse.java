/*
 * Describes a backend call's result as an outcome plus a delay in milliseconds, with static
 * factories that build SimpleBackendResponse instances.
 */
package unnamed;

public abstract class BackendResponse
{
    /**
     * Every error outcome carries -1 as its delay; only ok takes a delay from the caller.
     */
    public static BackendResponse fatalError() {
        return new SimpleBackendResponse(Outcome.FATAL_ERROR, -1L);
    }
    
    public static BackendResponse invalidPayload() {
        return new SimpleBackendResponse(Outcome.INVALID_PAYLOAD, -1L);
    }
    
    public static BackendResponse ok(final long n) {
        return new SimpleBackendResponse(Outcome.OK, n);
    }
    
    public static BackendResponse transientError() {
        return new SimpleBackendResponse(Outcome.TRANSIENT_ERROR, -1L);
    }
    
    public abstract long getDelayMillis();
    
    public abstract Outcome getOutcome();
    
    public enum Outcome
    {
        OK, 
        TRANSIENT_ERROR, 
        FATAL_ERROR, 
        INVALID_PAYLOAD;
    }
}
