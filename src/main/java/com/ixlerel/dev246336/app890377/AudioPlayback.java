/*
 * Holds the playback-state enum; the class itself cannot be instantiated.
 */
package com.ixlerel.dev246336.app890377;

/**
 * The states that the audio service broadcasts.
 */
public final class AudioPlayback {

    public enum PlaybackState {
        Playing, Paused, Stopped
    }

    private AudioPlayback() {
    }
}
