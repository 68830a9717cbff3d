// Stand-in for androidx.work.OverwritingInputMerger (AndroidX).
package androidx.work;

public class OverwritingInputMerger {
}
