/*
 * Wires the simulation module into the injector according to the platform generation. bind maps
 * the shared text resource and the static sender, then on G3 binds the Swing-button device
 * service. On any other generation it binds the G5 device service, its view, and the header, menu
 * and layer extensions. For G3 only, load adds the G3 device panel to the toolbar under a fixed
 * key.
 */
package com.ur.polyscope.simulation.internal;

import com.ur.injection.Binder;
import com.ur.injection.Builder;
import com.ur.injection.ServicesBinder;
import com.ur.polyscope.platform.api.GenerationService;
import com.ur.polyscope.simulation.RobotDeviceService;
import com.ur.polyscope.simulation.internal.impl.TextResourceImpl;
import com.ur.polyscope.simulation.internal.presentation.G3RobotDevicePanel;
import com.ur.polyscope.simulation.internal.presentation.G5SimulationView;
import com.ur.polyscope.simulation.internal.presentation.HeaderFooterSimulationModeVisualization;
import com.ur.polyscope.simulation.internal.presentation.InitializeRobotIndicatorLayer;
import com.ur.polyscope.simulation.internal.presentation.SimulatedRobotStatusLayer;
import com.ur.swing.ToolbarSite;
import com.ur.swing.extensible.ApplicationStateVisualization;
import com.ur.swing.extensible.LayerExtension;
import com.ur.swing.extensible.MenuExtension;

import java.awt.Component;

public class ServiceBinderImpl implements ServicesBinder {

    private static final String SIMULATION_MODE_SWITCH = "SIMULATION_MODE_SWITCH";
    private final GenerationService.Generation generation;

     ServiceBinderImpl(GenerationService.Generation generation) {
        this.generation = generation;
    }

    public void bind(Binder binder) {
        // Both device services call static send methods on RobotModeSendToController, so it gets
        // static injection.
        binder.requestStaticBinding(RobotModeSendToController.class);
        binder.bindClass(TextResource.class, TextResourceImpl.class);
        // Only G3 takes this branch, and every other generation gets the G5 bindings.
        if (generation == GenerationService.Generation.G3) {
            binder.bindClass(RobotDeviceService.class, G3RobotDeviceService.class);
        } else {
            binder.bindToExtensionPoint(ApplicationStateVisualization.class, HeaderFooterSimulationModeVisualization.class);
            binder.bindClass(RobotDeviceService.class, G5RobotDeviceService.class);

            binder.bindClass(SimulationView.class, G5SimulationView.class);
            // G5SimulationView is bound both as the SimulationView and as a menu extension.
            binder.bindToExtensionPoint(MenuExtension.class, G5SimulationView.class);
            binder.bindToExtensionPoint(LayerExtension.class, InitializeRobotIndicatorLayer.class);
            binder.bindToExtensionPoint(LayerExtension.class, SimulatedRobotStatusLayer.class);
        }
    }

	public void load(Builder builder) {
        // The panel is looked up from the builder, so its dependencies are resolved from the
        // bindings made in bind.
        if (generation == GenerationService.Generation.G3) {
            ((ToolbarSite) builder.get(ToolbarSite.class))
                    .addToolPanel(SIMULATION_MODE_SWITCH, (Component) builder.get(G3RobotDevicePanel.class));
        }
	}
}
