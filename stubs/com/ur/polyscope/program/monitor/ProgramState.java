package com.ur.polyscope.program.monitor;

/** Stand-in for the host's program states. */
public enum ProgramState { STOPPED, PLAYING, PAUSED }
