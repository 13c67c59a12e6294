package com.ur.monitor;

import com.ur.view.constants.dev.RobotMode;
import com.ur.view.constants.dev.SafetyMode;

/** Stand-in for the host's robot state: the controller stand-in sets the latest one. */
public class RobotState {
    private static volatile RobotState latest;

    public final boolean real;
    public final RobotMode robotMode;
    public final SafetyMode masterSafetyState;

    public RobotState(boolean real, RobotMode robotMode, SafetyMode masterSafetyState) {
        this.real = real;
        this.robotMode = robotMode;
        this.masterSafetyState = masterSafetyState;
    }

    public static RobotState getLatestRobotState() {
        return latest;
    }

    public static void setLatestRobotState(RobotState robotState) {
        latest = robotState;
    }
}
