// Stand-in for androidx.media3.ui.TrackSelectionView (AndroidX).
package androidx.media3.ui;

public class TrackSelectionView {
}
