/*
 * Builds a queued work request for one worker class. The constructor assigns a random UUID, a job
 * spec named by that id and the class name, a tag set seeded with the class name, and the
 * overwriting input merger. build validates the idle setting and returns a QueuedWork that holds
 * the same id, spec and tag set objects.
 */
package android.support.v4.media.session;

import android.os.Build;

import androidx.work.OverwritingInputMerger;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public final class WorkRequestBuilder extends StateHolder {
   public WorkRequestBuilder(Class workerClass) {
      super(0);
      this.active = false;
      Set tags = new HashSet();
      this.extras = tags;
      this.key = UUID.randomUUID();
      this.target = workerClass;
      jobs.JobSpec spec = new jobs.JobSpec(((UUID)this.key).toString(), workerClass.getName());
      this.state = spec;
      String name = workerClass.getName();
      tags.add(name);
      ((jobs.JobSpec)this.state).inputMergerClassName = OverwritingInputMerger.class.getName();
   }

   /**
    * When active is set on SDK 23 and up, a spec that also requires device idle is rejected.
    * Otherwise the builder's own spec and tags are handed to the result without copying.
    */
   @Override
   public v4.QueuedWork build() {
      boolean idleMode = this.active;
      if (idleMode) {
         if (Build.VERSION.SDK_INT >= 23) {
            jobs.JobSpec currentSpec = (jobs.JobSpec)this.state;
            if (currentSpec.constraints.requiresIdle) {
               throw new IllegalArgumentException("Cannot set backoff criteria on an idle mode job");
            }
         }
      }

      UUID id = (UUID)this.key;
      jobs.JobSpec spec = (jobs.JobSpec)this.state;
      Set tags = (Set)this.extras;
      v4.QueuedWork work = new v4.QueuedWork();
      work.id = id;
      work.spec = spec;
      work.tags = tags;
      return work;
   }

   public WorkRequestBuilder() {
   }
}
