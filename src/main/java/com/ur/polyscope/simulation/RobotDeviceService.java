package com.ur.polyscope.simulation;

/**
 * Tells whether the robot is the simulated or the real one, and lets other code veto a switch to
 * either device or lock the view that switches.
 */
public interface RobotDeviceService {

    boolean isSimulated();
    boolean isReal();

    void addSimulatedDeviceVeto(Class<?> vetoer);
    void removeSimulatedDeviceVeto(Class<?> vetoer);

    void addRealDeviceVeto(Class<?> vetoer);
    void removeRealDeviceVeto(Class<?> vetoer);

    void addViewLock(Class<?> vetoer);
    void removeViewLock(Class<?> vetoer);
}
