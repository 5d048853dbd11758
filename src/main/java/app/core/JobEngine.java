/*
 * Bridges JobScheduler callbacks to a JobIntentService. onStartJob stores the job parameters,
 * calls the service's method a with false, and returns true so the job counts as still running.
 * onStopJob cancels the service's current AsyncTask if there is one, clears the stored parameters
 * while holding lock, and returns true, which asks the scheduler to reschedule the job.
 */
package app.core;

import android.app.job.JobParameters;
import android.app.job.JobServiceEngine;
import android.os.AsyncTask;

import androidx.core.app.JobIntentService;

public final class JobEngine extends JobServiceEngine {

       public final JobIntentService service;

       public final Object lock = new Object();

       public JobParameters params;

       public JobEngine(JobIntentService jobIntentService) {

              super(jobIntentService);

              this.service = jobIntentService;

       }

       @Override

       public final boolean onStartJob(JobParameters jobParameters) {

              this.params = jobParameters;

              this.service.a(false);

              return true;

       }

       @Override

       public final boolean onStopJob(JobParameters jobParameters) {

              AsyncTask task = this.service.l;

              if (task != null) {

                     task.cancel(false);

              }

              synchronized (this.lock) {

                     this.params = null;

              }

              return true;

       }

}
