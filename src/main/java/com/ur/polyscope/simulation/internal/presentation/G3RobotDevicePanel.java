/*
 * Builds a singleton panel that stacks the simulated and real device buttons vertically with no
 * gap between them. The service creates the buttons, so its initComponents must run before the
 * getters are called.
 */
package com.ur.polyscope.simulation.internal.presentation;

import com.ur.polyscope.simulation.internal.G3RobotDeviceService;

import java.awt.Insets;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JPanel;

import org.jdesktop.swingx.VerticalLayout;

@Singleton
public class G3RobotDevicePanel extends JPanel {
    private final G3RobotDeviceService robotDeviceService;

    @Inject
    public G3RobotDevicePanel(G3RobotDeviceService robotDeviceService) {
        this.robotDeviceService = robotDeviceService;

        putClientProperty("footer-side", "left");
        initComponents();
    }

    private void initComponents() {
        setLayout(new VerticalLayout(0));

        // Must run before the getters below, which hand back the buttons it creates.
        robotDeviceService.initComponents();

        AbstractButton simulatedDeviceButton = robotDeviceService.getSimulatedDeviceButton();
        // A 5-pixel left border and a zero margin make the border alone set the button spacing.
        simulatedDeviceButton.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 0));
        simulatedDeviceButton.setMargin(new Insets(0, 0, 0, 0));

        AbstractButton realDeviceButton = robotDeviceService.getRealDeviceButton();
        realDeviceButton.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 0));
        realDeviceButton.setMargin(new Insets(0, 0, 0, 0));

        add(simulatedDeviceButton);
        add(realDeviceButton);
    }
}
