/*
 * Abstract Android Service base that adds no members; subclasses supply all behavior.
 */
package app.download.scheduler;

import android.app.Service;

public abstract class BaseDownloadService extends Service {
}
