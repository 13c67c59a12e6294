package com.ur.polyscope.simulation.internal.presentation;

import com.ur.lang.react.Consumer;
import com.ur.lang.react.Function;
import com.ur.lang.react.Recipe;
import com.ur.monitor.Source;
import com.ur.monitor.model.Arm;
import com.ur.polyscope.simulation.internal.TextResource;
import com.ur.swing.extensible.LayerExtension;

import java.awt.Component;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.swing.JLabel;

/**
 * Shows the Simulation text only while the robot is simulated.
 */
@Singleton
public class SimulatedRobotStatusLayer implements LayerExtension {
    private final JLabel label;

    @Inject
    public SimulatedRobotStatusLayer(TextResource textResource, @Source(Arm.class) Recipe<Arm> armStream) {
        label = simulationLabel(textResource, armStream);
    }

    /**
     * A label with the Simulation text, visible only while the robot is simulated.
     */
    static JLabel simulationLabel(TextResource textResource, Recipe<Arm> armStream) {
        final JLabel label = new JLabel(textResource.Simulation());
        whenSimulatedChanges(armStream, new Consumer<Boolean>() {
            public void accept(Boolean simulated) {
                label.setVisible(simulated);
            }
        });
        return label;
    }

    /**
     * Hands the consumer, on the UI thread, whether the robot is simulated each time that changes.
     */
    static void whenSimulatedChanges(Recipe<Arm> armStream, Consumer<Boolean> consumer) {
        armStream
                .map(new Function<Arm, Boolean>() {
                    public Boolean call(Arm arm) {
                        return !arm.isRealRobot();
                    }
                })
                .distinctUntilChanged()
                .executeOnUIThread()
                .subscribe(consumer);
    }

    public Component create() {
        return label;
    }
}
