package app.video.sites;

/**
 * Video host sites the app recognizes, with {@code UNKNOWN} for anything else.
 */
public enum VideoSiteType {
    /**
     * Declaration order fixes each constant's ordinal, so inserting or reordering entries shifts
     * every later ordinal.
     */
    INSTAGRAM, RUMBLE, VIMEO, EPRNER, NOODLE,
    FEMBED, MARU, OKRU, PIRO_PLAY, PLAY_EMBEDS,
    HTML5_PLAYER_1_SITE, HTML5_PLAYER_2_SITE, FLUID_PLAYER_SITE, UNKNOWN
}
