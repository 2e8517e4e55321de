package com.pelvolio.launcher;

import static org.junit.Assert.assertTrue;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The system's part for InitService: JobScheduler keeps the job the program enqueued but does not
 * run it under Robolectric, so this runs its work as the system would.
 */
public final class InitJobs {

    private InitJobs() {
    }

    public static InitService runEnqueued() {
        JobScheduler scheduler = (JobScheduler) RuntimeEnvironment.getApplication()
                .getSystemService(Context.JOB_SCHEDULER_SERVICE);
        boolean enqueued = false;
        for (JobInfo job : scheduler.getAllPendingJobs()) {
            enqueued |= InitService.class.getName().equals(job.getService().getClassName());
        }
        assertTrue("the program enqueued no InitService job", enqueued);
        InitService service = Robolectric.buildService(InitService.class).create().get();
        service.onHandleWork(new Intent());
        return service;
    }
}
