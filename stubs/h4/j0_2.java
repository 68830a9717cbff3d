// Stand-in for a part of AndroidX RecyclerView.
package h4;

/** The list adapter base under its obfuscated name (recycler.ItemAdapter). */
public abstract class j0_2 extends recycler.ItemAdapter {
}
