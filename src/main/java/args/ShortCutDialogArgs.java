/*
 * Plain holder pairing a DelegatingLogger target with an argument array.
 */
package args;

import app.logging.DelegatingLogger;

public final class ShortCutDialogArgs {
   public DelegatingLogger target;
   public Object[] values;
}
