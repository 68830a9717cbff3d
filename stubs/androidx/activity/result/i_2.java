// Stand-in for a helper of AndroidX Activity under its obfuscated name: made and dropped by the video frame pipeline, used as nothing more.
package androidx.activity.result;

public class i_2 {
}
