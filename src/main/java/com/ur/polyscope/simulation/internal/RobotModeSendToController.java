package com.ur.polyscope.simulation.internal;

import com.ur.polyscope.controllerinterface.RobotController;

import javax.inject.Inject;

/**
 * Sends the device requests to the robot controller, which is given by static injection.
 */
public class RobotModeSendToController {
    @Inject
    private static RobotController controller;

    public static void sendSetSimulatedRobot() {
        controller.request(false);
    }

    public static void sendSetRealRobot() {
        controller.request(true);
    }
}
