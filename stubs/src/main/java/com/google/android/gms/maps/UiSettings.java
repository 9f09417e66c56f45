package com.google.android.gms.maps;

/**
 * Stand-in for Google's map controls (see GoogleMap): whether the compass shows.
 */
public final class UiSettings {
    private boolean compass;

    public void setCompassEnabled(boolean enabled) {
        compass = enabled;
    }

    public boolean isCompassEnabled() {
        return compass;
    }
}
