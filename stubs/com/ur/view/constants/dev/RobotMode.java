package com.ur.view.constants.dev;

/** Stand-in for the host's robot-mode constants. */
public enum RobotMode { POWER_OFF, RUNNING }
