package app.ads.banner;

/** Told when the start page's ad container is attached, so the banner chain starts loading. */
public interface AdAttachListener {
    void onAttached();
}
