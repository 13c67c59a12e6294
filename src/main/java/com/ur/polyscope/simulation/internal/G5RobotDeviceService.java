/*
 * Tracks whether the robot is real or simulated from an Arm stream, and drives a SimulationView
 * that displays the device and can be disabled. Until setView is called the view is a no-op
 * placeholder, and setView also subscribes to the robot-mode and arm streams, so updates before
 * then are dropped. The view is re-enabled only when both the simulated-device vetoes and the view
 * locks are empty. A running or paused program adds a lock keyed by RobotMode.class.
 */
package com.ur.polyscope.simulation.internal;

import com.ur.lang.react.Consumer;
import com.ur.lang.react.Function;
import com.ur.lang.react.Recipe;
import com.ur.monitor.Source;
import com.ur.monitor.model.Arm;
import com.ur.monitor.model.RobotMode;
import com.ur.polyscope.simulation.RobotDeviceService;

import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

@Singleton
public class G5RobotDeviceService implements RobotDeviceService {
    private final Set<Class<?>> simulatedDeviceVetos = new HashSet<>();
    private final Set<Class<?>> viewLocks = new HashSet<>();
    private final Provider<Arm> armProvider;
    private final Recipe<Arm> armStream;
    private final Recipe<RobotMode> robotModeStream;

    /**
     * This null object makes veto and lock calls harmless before setView is called.
     */
    private SimulationView view = new NullView();

    private static class NullView implements SimulationView {
        public void robotDeviceStateUpdate(boolean isReal) {}
        public void enable(boolean on) {}
    }
    
    @Inject
    public G5RobotDeviceService(@Source(Arm.class) Recipe<Arm> armStream,
                                @Source(RobotMode.class) Recipe<RobotMode> robotModeStream) {
        // isReal reads the Arm through this provider instead of subscribing.
        this.armProvider = armStream.lastProvider();
        this.armStream = armStream;
        this.robotModeStream = robotModeStream;
    }

    @Override
    public boolean isSimulated() {
        return !isReal();
    }

    @Override
    public boolean isReal() {
        return armProvider.get().isRealRobot();
    }

    @Override
    public void addSimulatedDeviceVeto(Class<?> vetoer) {
        // A simulated-device veto forces the real robot. A switch is sent only if the robot is
        // simulated, then the view shows real and is disabled.
        simulatedDeviceVetos.add(vetoer);
        sendSetRealRobot();
        view.robotDeviceStateUpdate(true);
        view.enable(false);
    }

    @Override
    public void removeSimulatedDeviceVeto(Class<?> vetoer) {
        simulatedDeviceVetos.remove(vetoer);
        // The view is re-enabled only when no veto and no view lock remain, which is the same
        // check as removeViewLock.
        if (simulatedDeviceVetos.isEmpty() && viewLocks.isEmpty()) {
            view.enable(true);
        }
    }

    @Override
    public void addRealDeviceVeto(Class<?> vetoer) {
        //TODO: only for G3
    }

    @Override
    public void removeRealDeviceVeto(Class<?> vetoer) {
        //TODO: only for G3
    }

    public void setView(SimulationView view) {
        this.view = view;

        robotModeStream
                .map(new Function<RobotMode, Boolean>() {
                    public Boolean call(RobotMode robotMode) {
                        // This is true when no program is running or paused. distinctUntilChanged
                        // passes only changes of that value, so each transition adds or removes
                        // the lock once, on the UI thread.
                        return !robotMode.isProgramRunning() && !robotMode.isProgramPaused();
                    }
                })
                .distinctUntilChanged()
                .executeOnUIThread()
                .subscribe(new Consumer<Boolean>() {
                    public void accept(Boolean stopped) {
                        if (stopped) {
                            removeViewLock(RobotMode.class);
                        } else {
                            addViewLock(RobotMode.class);
                        }
                    }
                });

        armStream
                .map(new Function<Arm, Boolean>() {
                    public Boolean call(Arm arm) {
                        return arm.isRealRobot();
                    }
                })
                .distinctUntilChanged()
                .executeOnUIThread()
                .subscribe(new Consumer<Boolean>() {
                    public void accept(Boolean isReal) {
                        // Only changes between real and simulated reach the view, on the UI
                        // thread.
                        view.robotDeviceStateUpdate(isReal);
                    }
                });
    }

    public void addViewLock(Class<?> vetoer) {
        viewLocks.add(vetoer);
        view.enable(false);
    }

    public void removeViewLock(Class<?> vetoer) {
        viewLocks.remove(vetoer);
        if (viewLocks.isEmpty() && simulatedDeviceVetos.isEmpty()) {
            view.enable(true);
        }
    }

    public void sendSetSimulatedRobot() {
        // A command is sent only when the state differs, so repeated calls do nothing.
        if (isReal()) {
            RobotModeSendToController.sendSetSimulatedRobot();
        }
    }

    public void sendSetRealRobot() {
        if (!isReal()) {
            RobotModeSendToController.sendSetRealRobot();
        }
    }
}
