package com.ur.polyscope.program;

import com.ur.polyscope.program.monitor.ProgramState;

/** Stand-in for the host's program-state listener. */
public interface ProgramStateListener {
    void programStateChanged(ProgramState oldState, ProgramState newState);
}
