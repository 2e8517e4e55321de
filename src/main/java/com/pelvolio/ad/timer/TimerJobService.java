/*
 * Android JobService that, when a job runs, reads the int extras "id" and "time" (each -1 if
 * absent). It passes them to expose on the manager's timer, which it casts to JobTimer.
 */
package com.pelvolio.ad.timer;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.PersistableBundle;
import android.support.annotation.RequiresApi;

@RequiresApi
public class TimerJobService extends JobService {

    @Override
    public boolean onStartJob(JobParameters params) {
        if (params == null) {
            return false;
        }

        JobTimer jobTimer = (JobTimer) TimedAdvertManager.getInstance().getTimer();
        if (jobTimer != null) {
            PersistableBundle extras = params.getExtras();
            int type = extras.getInt("id", -1);
            int time = extras.getInt("time", -1);
            jobTimer.expose(type, time);
        }
        // Returning false tells the scheduler the work finished inside onStartJob. onStopJob's
        // false asks for no reschedule.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
