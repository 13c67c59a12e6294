package com.ur.view.constants.dev;

/** Stand-in for the host's safety-mode constants. */
public enum SafetyMode { NORMAL, REDUCED }
