package com.ur.monitor.model;

/** Stand-in for the host's arm model. */
public class Arm {
    private final boolean realRobot;

    public Arm(boolean realRobot) {
        this.realRobot = realRobot;
    }

    public boolean isRealRobot() {
        return realRobot;
    }
}
