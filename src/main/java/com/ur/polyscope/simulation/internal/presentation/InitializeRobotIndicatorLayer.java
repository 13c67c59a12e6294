/*
 * Builds one badge label when injected and reuses SimulatedRobotStatusLayer's label, so its
 * visibility follows the simulated flag. It is styled as white text on SIMULATION_COLOR, and
 * create hands out that same label on every call.
 */
package com.ur.polyscope.simulation.internal.presentation;

import com.ur.lang.react.Recipe;
import com.ur.monitor.Source;
import com.ur.monitor.model.Arm;
import com.ur.polyscope.simulation.internal.TextResource;
import com.ur.swing.extensible.LayerExtension;

import java.awt.Color;
import java.awt.Component;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.swing.BorderFactory;
import javax.swing.JLabel;

/**
 * Marks the initialize-robot control, only while the robot is simulated, to show that the robot
 * to initialize is the simulated one.
 */
@Singleton
public class InitializeRobotIndicatorLayer implements LayerExtension {
    private final JLabel indicator;

    @Inject
    public InitializeRobotIndicatorLayer(TextResource textResource, @Source(Arm.class) Recipe<Arm> armStream) {
        indicator = SimulatedRobotStatusLayer.simulationLabel(textResource, armStream);
        // A JLabel is transparent by default, so without this the background colour set below
        // would not be painted.
        indicator.setOpaque(true);
        indicator.setBackground(HeaderFooterSimulationModeVisualization.SIMULATION_COLOR);
        indicator.setForeground(Color.WHITE);
        indicator.setBorder(BorderFactory.createEmptyBorder(2, 6, 2, 6));
    }

    public Component create() {
        return indicator;
    }
}
