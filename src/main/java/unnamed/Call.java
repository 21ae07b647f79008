/*
 * Declares a cancellable call that reports whether it ran, plus a callback for success with
 * original and redirected keys, failure, or cancellation.
 */
package unnamed;

public interface Call {

    boolean isExecuted();

    void cancel();

    interface Callback {

        void onSuccess(LoadKey originalCall, Object body, Fetcher<?> receiver, LoadSource httpHeaders, LoadKey redirectedCall);

        void onFailure(LoadKey call, Exception e, Fetcher<?> receiver, LoadSource httpHeaders);

        void onCancelled();

    }

}
