/*
 * Keeps ad layers in insertion order and loads only the one at index. Subclasses fill the list
 * with addLayer, and destroy tears every layer down and rewinds the queue.
 */
package app.ads.banner;

import java.util.ArrayList;

import ads.layer.AdLayer;

import app.callback.ProgressCallback;

public abstract class AdLayerQueue implements AdLayer {
    public final ArrayList<AdLayer> layers = new ArrayList<AdLayer>(4);
    public int index = 0;
    public final ProgressCallback listener = new ProgressCallback(14, this);

    @Override
    public final void load() {
        AdLayer layer = this.currentLayer();
        if (layer != null) {
            layer.load();
        }

    }

    public final void addLayer(AdLayer layer) {
        this.layers.add(layer);
    }

    /**
     * Returns null when index is at or past the size, for example on an empty list, so load then
     * does nothing.
     */
    public final AdLayer currentLayer() {
        return this.index < this.layers.size() ? this.layers.get(this.index) : null;
    }

    @Override
    public final void destroy() {
        for (AdLayer layer : this.layers) {
            layer.destroy();
        }
        this.index = 0;
        this.layers.clear();
    }
}
