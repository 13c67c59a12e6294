package com.ur.polyscope.simulation.internal;

/**
 * The view that switches between the simulated and the real robot.
 */
public interface SimulationView {
    String SIMULATION_SWITCH = "simulation.switch";

    void robotDeviceStateUpdate(boolean isReal);
    void enable(boolean on);
}
