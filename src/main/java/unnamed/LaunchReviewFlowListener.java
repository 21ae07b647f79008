/*
 * Handles the review service's launch-flow callback by releasing the pending request through the
 * holder's current client and then logging the callback name.
 */
package unnamed;

import android.os.Bundle;

public class LaunchReviewFlowListener extends ReviewServiceCallback {

    public final ReviewLogger errorLogger;

    public final ReviewFlowHolder flowHolder;

    public final PendingReviewRequest reviewInfo;

    public LaunchReviewFlowListener(ReviewFlowHolder flowHolder, ReviewLogger errorLogger, PendingReviewRequest reviewInfo) {
        this.flowHolder = flowHolder;
        this.errorLogger = errorLogger;
        this.reviewInfo = reviewInfo;
    }

    @Override
    public void onGetLaunchReviewFlowInfo(Bundle b) {
        ReviewServiceClient manager = flowHolder.client;
        // The client is read at callback time and may be null, in which case only the log entry is
        // written.
        if(manager != null) {
            manager.release(reviewInfo);
        }

        errorLogger.log("onGetLaunchReviewFlowInfo");
    }
}
