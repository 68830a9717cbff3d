// Stand-in for androidx.lifecycle.ViewModel (AndroidX Lifecycle) under its obfuscated name: state kept by an activity's view-model store
// (android.support.v4.media.session.l_2 makes and finds it).
package androidx.lifecycle;

/**
 * Empty here, so there is no onCleared hook as in AndroidX ViewModel.
 */
public abstract class r0_2 {
}
