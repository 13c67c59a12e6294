/*
 * Provides two radio buttons that switch the robot between simulated and real operation, and keeps
 * them in step with robot and program state. initComponents must run before the buttons exist, and
 * before then veto changes are only recorded. A click sends a switch command only when it differs
 * from the latest reported robot state, and it resets a StateChangeTime. The robot-state listener
 * reselects a button only while that timer reports stable. Each button is enabled only while its
 * veto set is empty, and a playing or paused program vetoes switching away from the current
 * device.
 */
package com.ur.polyscope.simulation.internal;

import com.ur.lang.EqualsUtil;
import com.ur.monitor.RobotState;
import com.ur.monitor.RobotStateListener;
import com.ur.polyscope.program.ProgramStateListener;
import com.ur.polyscope.program.monitor.ProgramState;
import com.ur.polyscope.simulation.RobotDeviceService;
import com.ur.swing.AbstractActionDefinition;
import com.ur.swing.WidgetFactory;
import com.ur.util.event.EventNotificationService;
import com.ur.view.constants.dev.RobotMode;
import com.ur.view.constants.dev.SafetyMode;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.ButtonGroup;

@Singleton
public class G3RobotDeviceService implements RobotDeviceService {
    /**
     * These are set as the Swing component names of the two buttons in initComponents.
     */
    public static final String SIMULATED = "simulated.robotDeviceService";
    public static final String REAL_ROBOT = "realRobot.robotDeviceService";

    private AbstractButton simulatedDeviceButton;
    private AbstractButton realDeviceButton;
    /**
     * These sets hold the classes that block each choice, and adding the same class twice counts
     * once, so one remove clears it.
     */
    private final Set<Class<?>> simulatedDeviceVetos = new HashSet<>();
    private final Set<Class<?>> realDeviceVetos = new HashSet<>();

    /**
     * This is reset on every switch request, so incoming robot states cannot reselect the old
     * button while the switch settles.
     */
    private StateChangeTime stateChangeTime = new StateChangeTime();

    private final TextResource text;
    private final WidgetFactory factory;

    @Inject
    public G3RobotDeviceService(TextResource text, WidgetFactory factory) {
        this.text = text;
        this.factory = factory;
    }

    /**
     * Both buttons share one action, which tells them apart by event source, and the ButtonGroup
     * keeps only one selected. The listeners are registered last because they touch the buttons
     * directly.
     */
    public void initComponents() {
        final Action deviceSelectionAction = new SimulatedOrRealAction();
        simulatedDeviceButton = createRobotDeviceButton(factory, text.Simulation(), deviceSelectionAction);
        realDeviceButton = createRobotDeviceButton(factory, text.realRobot(), deviceSelectionAction);
        final ButtonGroup group = new ButtonGroup();
        group.add(simulatedDeviceButton);
        group.add(realDeviceButton);

        simulatedDeviceButton.setName(SIMULATED);
        realDeviceButton.setName(REAL_ROBOT);

        EventNotificationService.register(this, RobotStateListener.class, new UpdateButtonsOnRobotState());
        EventNotificationService.register(this, ProgramStateListener.class, new UpdateButtonsOnProgramState());
    }

    @Override
    public boolean isSimulated() {
        return !isReal();
    }

    @Override
    public boolean isReal() {
        // The answer comes from the latest robot state snapshot, not from which button is
        // selected.
        return RobotState.getLatestRobotState().real;
    }

    @Override
    public void addSimulatedDeviceVeto(Class<?> vetoer) {
        simulatedDeviceVetos.add(vetoer);
        updateButtons();
    }

    @Override
    public void removeSimulatedDeviceVeto(Class<?> vetoer) {
        simulatedDeviceVetos.remove(vetoer);
        updateButtons();
    }

    @Override
    public void addRealDeviceVeto(Class<?> vetoer) {
        realDeviceVetos.add(vetoer);
        updateButtons();
    }

    @Override
    public void removeRealDeviceVeto(Class<?> vetoer) {
        realDeviceVetos.remove(vetoer);
        updateButtons();
    }

    @Override
    public void addViewLock(Class<?> vetoer) {
        //TODO: only for G5
    }

    @Override
    public void removeViewLock(Class<?> vetoer) {
        //TODO: only for G5
    }


    public AbstractButton getSimulatedDeviceButton() {
        return simulatedDeviceButton;
    }

    public AbstractButton getRealDeviceButton() {
        return realDeviceButton;
    }

    private AbstractButton createRobotDeviceButton(WidgetFactory factory, String title, Action a) {
        final AbstractButton result = factory.createRadioButton(a);
        result.setText(title);
        result.setOpaque(true);
        return result;
    }

    private void updateButtons() {
        // Vetoes can arrive before initComponents, and they take effect on the first veto change
        // after the buttons exist.
        if (simulatedDeviceButton == null) {
            return;
        }
        simulatedDeviceButton.setEnabled(simulatedDeviceVetos.isEmpty());
        realDeviceButton.setEnabled(realDeviceVetos.isEmpty());
    }

    private final class SimulatedOrRealAction extends AbstractActionDefinition {
        public void actionPerformed(ActionEvent e) {
            final Object source = e.getSource();
            final RobotState robotState = RobotState.getLatestRobotState();
            // Clicking the device that is already active sends nothing. For example, clicking
            // Simulation while the state already reports simulated does nothing.
            if (source == simulatedDeviceButton && robotState.real) {
                sendSetSimulatedRobot();
            } else if (source == realDeviceButton && !robotState.real) {
                sendSetRealRobot();
            }
        }
    }

    private final class UpdateButtonsOnRobotState implements RobotStateListener {
        private int blinkCounter; // drives blinking of the real-robot button while not running normally
        public void updateRobotState(RobotState rs) {
            if(stateChangeTime.isStabile()) {
                (rs.real ? realDeviceButton : simulatedDeviceButton).setSelected(true);
            }
            // The counter ticks once per robot state. Outside normal operation the real button is
            // tinted for counts 1–4 and plain for 5–9, and at 10 the counter resets and the colour
            // stays, so the button blinks over a ten-update cycle.
            ++blinkCounter;
            if(rs.robotMode == RobotMode.RUNNING &&
                EqualsUtil.equalsOneOf(rs.masterSafetyState, SafetyMode.REDUCED, SafetyMode.NORMAL)) {
                realDeviceButton.setBackground(simulatedDeviceButton.getBackground());
            } else if(blinkCounter < 5) {
                realDeviceButton.setBackground(new Color(0.9f, 0.7f, 0.7f));
            } else if(blinkCounter < 10) {
                realDeviceButton.setBackground(simulatedDeviceButton.getBackground());
            } else {
                blinkCounter = 0;
            }
        }
    }

    private final class UpdateButtonsOnProgramState implements ProgramStateListener {
        @Override
        public void programStateChanged(ProgramState oldState, ProgramState newState) {
            // Vetoes are keyed by this class, so they stay apart from vetoes added by other
            // classes. States not listed here leave the vetoes unchanged.
            switch (newState) {
                case STOPPED: {
                    removeSimulatedDeviceVeto(G3RobotDeviceService.class);
                    removeRealDeviceVeto(G3RobotDeviceService.class);
                    break;
                }
                case PLAYING:
                case PAUSED: {
                    // This blocks switching away from the device the program runs on. For example,
                    // a program playing on the real robot disables the Simulation button.
                    if (isReal()) {
                        addSimulatedDeviceVeto(G3RobotDeviceService.class);
                    } else {
                        addRealDeviceVeto(G3RobotDeviceService.class);
                    }
                    updateButtons();
                    break;
                }
            }
        }
    }

    void sendSetSimulatedRobot() {
        // The timer is reset before sending, so the robot states that follow do not reselect the
        // previous button.
        stateChangeTime.reset();
        RobotModeSendToController.sendSetSimulatedRobot();
    }

    void sendSetRealRobot() {
        stateChangeTime.reset();
        RobotModeSendToController.sendSetRealRobot();
    }
}
