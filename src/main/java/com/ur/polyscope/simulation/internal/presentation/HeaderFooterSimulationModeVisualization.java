/*
 * Recolours the window's header and footer from the arm stream. Each time the simulated flag
 * changes, both take SIMULATION_COLOR while simulated, and each gets back the background it had
 * when visualize was called once the robot is real. The colour constant is shared with
 * InitializeRobotIndicatorLayer so the badge matches.
 */
package com.ur.polyscope.simulation.internal.presentation;

import com.ur.lang.react.Consumer;
import com.ur.lang.react.Recipe;
import com.ur.monitor.Source;
import com.ur.monitor.model.Arm;
import com.ur.swing.extensible.ApplicationStateVisualization;

import java.awt.Color;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.swing.JComponent;

/**
 * While the robot is simulated, header and footer show the simulation colour; when it is real,
 * their own colours again.
 */
@Singleton
public class HeaderFooterSimulationModeVisualization implements ApplicationStateVisualization {
    static final Color SIMULATION_COLOR = new Color(0x00, 0x9E, 0xDB);

    private final Recipe<Arm> armStream;

    @Inject
    public HeaderFooterSimulationModeVisualization(@Source(Arm.class) Recipe<Arm> armStream) {
        this.armStream = armStream;
    }

    public void visualize(final JComponent header, final JComponent footer) {
        // Captured once, before any update arrives, and used as the real-robot colour for every
        // later change; a background set later by other code is not picked up.
        final Color headerColor = header.getBackground();
        final Color footerColor = footer.getBackground();
        // The consumer runs on the UI thread once per change of the simulated flag, and also for
        // the first arm value, so the colours are set right after the first delivery.
        SimulatedRobotStatusLayer.whenSimulatedChanges(armStream, new Consumer<Boolean>() {
            public void accept(Boolean simulated) {
                header.setBackground(simulated ? SIMULATION_COLOR : headerColor);
                footer.setBackground(simulated ? SIMULATION_COLOR : footerColor);
            }
        });
    }
}
