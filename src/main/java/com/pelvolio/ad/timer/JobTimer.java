/*
 * JobScheduler-backed timer that schedules one job per advert task. Each job targets
 * TimerJobService and carries the id and the seconds value in its extras under the ID and TIME
 * keys. start must run first, because addTask, removeTask and stop all use the scheduler it
 * fetches. The job id is the task timestamp in seconds, so removeTask cancels by that same value,
 * and a second task in the same second replaces the first job.
 */
package com.pelvolio.ad.timer;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.PersistableBundle;
import android.support.annotation.RequiresApi;

import com.pelvolio.base.utils.ServerTime;
import com.pelvolio.opensdk.log.Logging;

@RequiresApi
public class JobTimer extends AbstractTimer {

    private Context mContext;
    private JobScheduler mScheduler;

    private ComponentName mComponentName;

    JobTimer(Context context) {
        mContext = context;
    }

    @Override
    public void start() {
        mScheduler = (JobScheduler) mContext.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        mComponentName = new ComponentName(mContext.getPackageName(),
                TimerJobService.class.getName());
    }

    @Override
    public void addTask(final AdvertTask task) {
        int id = task.getId();
        int surplusTime = (int) (task.getTimestamp() / 1000);

        Logging.d("JobTimer", "addTask: id=" + id + ", Timestamp=" + task.getTimestamp());

        JobInfo.Builder builder = new JobInfo.Builder(surplusTime, mComponentName);
        // Sets the delay in ms from ServerTime.now to the timestamp; the job runs no earlier than
        // that, possibly later.
        builder.setMinimumLatency(task.getTimestamp() - ServerTime.now());
        builder.setRequiresDeviceIdle(false);
        builder.setRequiresCharging(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setRequiresBatteryNotLow(false);
            builder.setRequiresStorageNotLow(true);
        }

        PersistableBundle bundle = new PersistableBundle();
        bundle.putInt(ID, id);
        bundle.putInt(TIME, surplusTime);
        builder.setExtras(bundle);

        JobInfo jobInfo = builder.build();

        int jobId = mScheduler.schedule(jobInfo);
        if (jobId <= 0) {
            mScheduler.cancel(jobId);
        }
    }

    @Override
    public void removeTask(AdvertTask task) {
        mScheduler.cancel((int) (task.getTimestamp() / 1000));
    }

    @Override
    public void stop() {
        // Cancels every job this app has scheduled, not only advert tasks.
        mScheduler.cancelAll();
    }
}
