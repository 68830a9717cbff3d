/*
 * Converts a RolloutsState into RolloutEntry records and hands them to the MetadataStore's
 * rollouts object. Each assignment's value is trimmed before it becomes an entry. Then, while
 * holding the rollouts lock, the entries go to j. Only when that returns true is the list from d()
 * posted to the store's worker as a PersistTask.
 */
package config.remote;

import android.util.Log;

import collections.CollectionHelper;

import com.google.android.gms.internal.ads.hn0;

import formats.RolloutFormatHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import metadata.MetadataStore;

import reporting.PersistTask;
import reporting.RolloutEntry;
import reporting.RolloutFormat;

import rolloutstate.RolloutAssignment;
import rolloutstate.RolloutAssignmentValue;
import rolloutstate.RolloutsState;

import worker.Headers;

public final class RolloutsReporter {
  public final MetadataStore client;

  public RolloutsReporter(MetadataStore client) {
    this.client = client;
  }

  public final void updateRolloutsState(RolloutsState rolloutsState) {
    MetadataStore store = this.client;
    Set assignments = rolloutsState.assignments;
    Iterable iterable = (Iterable) assignments;
    // Capacity comes from CollectionHelper.sizeOrDefault on the assignments, so there is at most
    // one entry per assignment.
    ArrayList entries = new ArrayList(CollectionHelper.sizeOrDefault(iterable));
    Iterator iterator = iterable.iterator();

    while(iterator.hasNext()) {
      RolloutAssignment assignment = (RolloutAssignment) iterator.next();
      // Every assignment must be a RolloutAssignmentValue, or this cast throws ClassCastException.
      RolloutAssignmentValue value = (RolloutAssignmentValue) assignment;
      String rolloutId = value.rolloutId;
      String key = value.key;
      String parameterValue = value.value;
      String variantId = value.variantId;
      long version = value.version;
      RolloutFormatHelper helper = RolloutFormat.shared;
      // Values longer than 256 characters are cut off.
      if (parameterValue.length() > 256) {
        parameterValue = parameterValue.substring(0, 256);
      }

      entries.add(new RolloutEntry(rolloutId, key, parameterValue, variantId, version));
    }

    // Holding the lock on store.rollouts keeps j and the following d() together, so no other
    // thread locking it can run between them.
    synchronized(store.rollouts) {
      if (((hn0) store.rollouts).j(entries)) {
        List current = ((hn0) store.rollouts).d();
        Headers worker = (Headers) store.worker;
        worker.post(new PersistTask(store, 0, current));
      }

    }

    Log.isLoggable("FirebaseCrashlytics", 3);
  }
}
