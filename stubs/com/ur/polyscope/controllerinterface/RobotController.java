package com.ur.polyscope.controllerinterface;

import com.ur.lang.react.Recipe;
import com.ur.monitor.RobotState;
import com.ur.monitor.RobotStateListener;
import com.ur.monitor.model.Arm;
import com.ur.polyscope.program.ProgramStateListener;
import com.ur.polyscope.program.monitor.ProgramState;
import com.ur.util.event.EventManager;
import com.ur.util.event.EventNotificationService;
import com.ur.view.constants.dev.RobotMode;
import com.ur.view.constants.dev.SafetyMode;

import io.reactivex.rxjava3.subjects.BehaviorSubject;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Stand-in for the robot controller: holds the robot's device (simulated at first), robot mode,
 * safety mode and program state, and publishes every change as the host's robot state, the Arm
 * and RobotMode streams and the listeners' events.
 */
@Singleton
public class RobotController {
    private final BehaviorSubject<Arm> arm = BehaviorSubject.create();
    private final BehaviorSubject<com.ur.monitor.model.RobotMode> robotModel = BehaviorSubject.create();
    public final Recipe<Arm> armStream = new Recipe<>(arm);
    public final Recipe<com.ur.monitor.model.RobotMode> robotModeStream = new Recipe<>(robotModel);
    private final EventManager eventManager;
    private boolean real;
    private RobotMode robotMode = RobotMode.POWER_OFF;
    private SafetyMode safetyMode = SafetyMode.NORMAL;
    private ProgramState programState = ProgramState.STOPPED;
    /** Device requests received. */
    public int requests;

    @Inject
    public RobotController(EventManager eventManager) {
        this.eventManager = eventManager;
        publish();
    }

    public void request(boolean real) {
        requests++;
        setReal(real);
    }

    public void setReal(boolean real) {
        this.real = real;
        publish();
    }

    public void setMode(RobotMode robotMode, SafetyMode safetyMode) {
        this.robotMode = robotMode;
        this.safetyMode = safetyMode;
        publish();
    }

    public void setProgramState(ProgramState programState) {
        final ProgramState old = this.programState;
        this.programState = programState;
        for (ProgramStateListener listener : EventNotificationService.listeners(ProgramStateListener.class)) {
            listener.programStateChanged(old, programState);
        }
        publish();
    }

    public void setConnected(boolean connected) {
        for (ControllerSocketListener listener : eventManager.listeners(ControllerSocketListener.class)) {
            listener.socketEvent(connected);
        }
    }

    public void publish() {
        final RobotState state = new RobotState(real, robotMode, safetyMode);
        RobotState.setLatestRobotState(state);
        for (RobotStateListener listener : EventNotificationService.listeners(RobotStateListener.class)) {
            listener.updateRobotState(state);
        }
        arm.onNext(new Arm(real));
        robotModel.onNext(new com.ur.monitor.model.RobotMode(programState));
    }
}
