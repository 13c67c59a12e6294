package com.ur.polyscope.controllerinterface;

/** Stand-in for the host's controller-connection listener. */
public interface ControllerSocketListener {
    void socketEvent(boolean connected);
}
