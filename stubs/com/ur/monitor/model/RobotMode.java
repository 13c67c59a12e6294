package com.ur.monitor.model;

import com.ur.polyscope.program.monitor.ProgramState;

/** Stand-in for the host's robot-mode model, which carries the program state. */
public class RobotMode {
    private final ProgramState programState;

    public RobotMode(ProgramState programState) {
        this.programState = programState;
    }

    public boolean isProgramRunning() {
        return programState == ProgramState.PLAYING;
    }

    public boolean isProgramPaused() {
        return programState == ProgramState.PAUSED;
    }
}
