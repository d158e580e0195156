/*
 * Lists events sent as Serializable enum extras; enums serialize by name, so renaming a constant
 * breaks receivers.
 */
package ir.talriza.client.reborn;

/**
 * Events of the closable video ad, sent as the "event" extra of the reborn local broadcasts.
 */
public enum BroadcastEvent {
    ON_FETCH_VIDEO,
    ON_VIDEO_DOWNLOADED,
    ON_VIDEO_PLAYER_CLOSE,
    ON_VIDEO_PLAYER_MUTE,
    ON_VIDEO_PLAYER_UNMUTE,
    ON_VIDEO_PLAYER_PLAY,
    ON_VIDEO_PLAYER_PAUSE,
    ON_VIDEO_BANNER_CLOSE,
    ON_VIDEO_BANNER_CLICK
}
