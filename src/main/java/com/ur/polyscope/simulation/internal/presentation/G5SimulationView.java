/*
 * Provides a singleton footer switch that toggles between the simulated and the real robot.
 * Turning it on calls sendSetSimulatedRobot and marks the change as user requested, and turning it
 * off calls sendSetRealRobot and clears that mark. The device service is handed this view first,
 * and it reports back through robotDeviceStateUpdate and enable. A strong controller socket
 * listener enables the switch while connected and disables it when the socket drops. create places
 * the panel last, on the right, with no restriction.
 */
package com.ur.polyscope.simulation.internal.presentation;

import com.ur.polyscope.controllerinterface.ControllerSocketListener;
import com.ur.polyscope.simulation.internal.G5RobotDeviceService;
import com.ur.polyscope.simulation.internal.SimulationView;
import com.ur.polyscope.simulation.internal.TextResource;
import com.ur.swing.OnOffSwitch;
import com.ur.swing.extensible.Extension;
import com.ur.swing.extensible.MenuExtension;
import com.ur.swing.g5.G5LookAndFeel;
import com.ur.util.event.EventManager;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;

@Extension("Footer")
@Singleton
public class G5SimulationView extends JPanel implements SimulationView, MenuExtension {

    final private G5RobotDeviceService deviceService;
    private final TextResource textResource;

    // ToDo is really necessary to put this in the toggle switch?
    private UserRequested userRequested;

    /**
     * Overrides the UI class id so the look and feel picks the gray variant of the switch's UI
     * delegate.
     */
    private final OnOffSwitch onOffSwitch = new OnOffSwitch() {
        @Override
        public String getUIClassID() {
            return "OnOffSwitchUIGray";
        }
    };

    @Inject
    public G5SimulationView(G5RobotDeviceService deviceService, TextResource textResource, EventManager eventManager, UserRequested userRequested) {
        this.deviceService = deviceService;
        this.textResource = textResource;
        this.userRequested = userRequested;
        initComponents();
        // Registered as a strong listener, so the switch keeps tracking connection state for as
        // long as the event manager holds it.
        eventManager.addStrongListener(ControllerSocketListener.class, new ControllerSocketListener() {
            @Override
            public void socketEvent(boolean connected) {
                onOffSwitch.setEnabled(connected);
            }
        });
    }

    private void initComponents() {
        // Registers the view before the switch is built, so the service can call
        // robotDeviceStateUpdate and enable on this panel.
        deviceService.setView(this);
        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        setAlignmentX(0.5F);
        setAlignmentY(0.5F);

        onOffSwitch.setName(SimulationView.SIMULATION_SWITCH);
        // If the text bundle lacks "Simulation", the label shows "!Simulation!".
        onOffSwitch.setText(textResource.Simulation());
        onOffSwitch.setBackground(G5LookAndFeel.FOOTER_BACKGROUND);
        onOffSwitch.setForeground(Color.WHITE);
        onOffSwitch.setHorizontalTextPosition(SwingConstants.LEFT);
        onOffSwitch.setFocusable(false);

        add(new JSeparator());
        onOffSwitch.addActionListener(new SimulationSwitchListener());
        add(onOffSwitch);
    }

    @Override
    public void robotDeviceStateUpdate(boolean isReal) {
        // Only a real-robot update changes anything: the switch turns off and the user request is
        // cleared. An update with false leaves both untouched.
        if (isReal) {
            onOffSwitch.setSelected(false);
            userRequested.setUserRequested(false);
        }
    }

    @Override
    public void enable(boolean enable) {
        // Called by the device service to enable or disable the switch.
        onOffSwitch.setEnabled(enable);
    }

    public MenuContribution create() {
        return MenuContribution.locateLast(new ComponentMenuContribution(this, "RIGHT",
            MenuContribution.Restrictions.NO_RESTRICTION));
    }

    /**
     * Sends the matching robot command on each click and records the choice in userRequested.
     */
    class SimulationSwitchListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent actionEvent) {
            // Reads the switch's state after the click, so selected means the user has just turned
            // simulation on.
            if (onOffSwitch.isSelected()) {
                deviceService.sendSetSimulatedRobot();
                userRequested.setUserRequested(true);
            } else {
                deviceService.sendSetRealRobot();
                userRequested.setUserRequested(false);
            }
        }
    }
}
