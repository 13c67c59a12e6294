package com.ur.monitor;

/** Stand-in for the host's robot-state listener. */
public interface RobotStateListener {
    void updateRobotState(RobotState robotState);
}
