package com.ur.polyscope.simulation.internal;

/**
 * Stable before any reset and once STABLE_MILLIS have passed since the last one.
 */
class StateChangeTime {
    private static final long STABLE_MILLIS = 2000;
    private long resetTime = System.currentTimeMillis() - STABLE_MILLIS;

    void reset() {
        resetTime = System.currentTimeMillis();
    }

    boolean isStabile() {
        return System.currentTimeMillis() - resetTime >= STABLE_MILLIS;
    }
}
