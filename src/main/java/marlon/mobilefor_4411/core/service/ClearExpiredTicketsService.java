/*
 * Job that clears expired tickets off the main thread. onStartJob starts a new thread and returns
 * true to signal that work continues after it returns. The thread runs the cleanup only when the
 * application context passes validation and swallows any exception. It then always calls
 * jobFinished with no reschedule.
 */
package marlon.mobilefor_4411.core.service;

import com.landeto.mf4411.App;
import com.firebase.jobdispatcher.JobService;

import unnamed.ContextValidator;
import unnamed.JobParams;
import unnamed.TicketManager;

public class ClearExpiredTicketsService extends JobService {

    public static final String TAG = ClearExpiredTicketsService.class.getSimpleName();

    private void runExpiredTicketsCleanup(JobParams job) {
        try {
            if (ContextValidator.INSTANCE.isValid(App.getInstance().getApplicationContext()))
                new TicketManager(false).clearExpiredTickets();
        } catch (Exception ex) {
            // Failures are ignored; the job is finished either way
        } finally {
            jobFinished(job, false);
        }
    }

    @Override
    public boolean onStartJob(JobParams job) {
        new Thread(() -> runExpiredTicketsCleanup(job)).start();
        return true;
    }

    @Override
    public boolean onStopJob(JobParams jobParameters) {
        return false;
    }

}
