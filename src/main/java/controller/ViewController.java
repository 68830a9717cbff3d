package controller;

/**
 * A PlaybackController as the browser screen creates it: the download button's controller or the
 * full-screen video controller, set up field by field.
 */
public final class ViewController extends app.fab.DownloadFabController {
}
