// Stand-in for androidx.work.OverwritingInputMerger (AndroidX WorkManager): named by class in a work request's spec, used only as a type.
package androidx.work;

/**
 * Empty here; WorkManager's class extends InputMerger, with later inputs overwriting equal keys.
 */
public class OverwritingInputMerger {
}
