/*
 * Boots the G5 host with its window and checks the footer's Simulation switch and the simulation
 * visuals. The switch must sit last in the right footer area, and a click must ask the controller
 * for the other device and track the user request. An arm turning real, a playing program, a
 * simulated veto or a lost connection must turn the switch off or lock it. Header, footer and both
 * layers must show simulation only while simulated.
 */
package com.ur.polyscope.simulation.internal.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.inject.Injector;
import com.ur.monitor.RobotState;
import com.ur.polyscope.controllerinterface.RobotController;
import com.ur.polyscope.platform.api.GenerationService.Generation;
import com.ur.polyscope.program.monitor.ProgramState;
import com.ur.polyscope.simulation.RobotDeviceService;
import com.ur.polyscope.simulation.internal.G5RobotDeviceService;
import com.ur.polyscope.simulation.internal.SimulationView;
import com.ur.swing.OnOffSwitch;
import com.ur.swing.extensible.MenuExtension;

import host.Host;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

public class G5Test {
    private Injector injector;
    private RobotController controller;
    private G5RobotDeviceService service;
    private UserRequested userRequested;
    private JPanel window;
    private OnOffSwitch onOffSwitch;

    /**
     * The SimulationView is a container whose second child is the switch. Boot ends by draining
     * the UI thread so the first arm value has reached the view before any test looks.
     */
    @Before
    public void boot() throws Exception {
        injector = Host.boot(Generation.G5);
        controller = injector.getInstance(RobotController.class);
        service = (G5RobotDeviceService) injector.getInstance(RobotDeviceService.class);
        userRequested = injector.getInstance(UserRequested.class);
        window = Host.window(injector);
        onOffSwitch = (OnOffSwitch) ((Container) injector.getInstance(SimulationView.class)).getComponent(1);
        flushUIThread();
    }

    /**
     * invokeAndWait with an empty task returns only after every event queued before it has run,
     * which is how the tests wait for values the streams hand to the UI thread.
     */
    private static void flushUIThread() throws Exception {
        SwingUtilities.invokeAndWait(() -> { });
    }

    /** Clicks as the user does, on the UI thread, after what the streams handed it. */
    private void click() throws Exception {
        SwingUtilities.invokeAndWait(() -> onOffSwitch.doClick(0));
    }

    @Test
    public void footerShowsSwitchLastInItsArea() {
        assertTrue(SwingUtilities.isDescendingFrom(onOffSwitch, window));
        assertEquals(SimulationView.SIMULATION_SWITCH, onOffSwitch.getName());
        assertEquals("Simulation", onOffSwitch.getText());
        assertNotNull(onOffSwitch.getUI());
        final MenuExtension.MenuContribution contribution = ((MenuExtension) onOffSwitch.getParent()).create();
        assertEquals("RIGHT", contribution.area);
        assertTrue(contribution.last);
    }

    @Test
    public void switchRequestsOtherDeviceAndMarksUserRequest() throws Exception {
        // The robot starts simulated, so the first click sends no request and only records a user
        // request. The second click switches to the real robot and clears that record, and the
        // third switches back, giving two requests.
        click();
        assertEquals(0, controller.requests);
        assertTrue(userRequested.isUserRequested());
        click();
        assertTrue(RobotState.getLatestRobotState().real);
        assertFalse(userRequested.isUserRequested());
        click();
        assertFalse(RobotState.getLatestRobotState().real);
        assertEquals(2, controller.requests);
    }

    @Test
    public void armBecomingRealTurnsSwitchOff() throws Exception {
        // After a user request, a real arm coming from the controller rather than from the switch
        // must also turn the switch off and clear the request, once the UI thread has caught up.
        click();
        controller.setReal(true);
        flushUIThread();
        assertFalse(onOffSwitch.isSelected());
        assertFalse(userRequested.isUserRequested());
    }

    @Test
    public void runningProgramAndSimulatedVetoLockSwitch() throws Exception {
        // The flush lets any UI-thread delivery of the new program state land before the enabled
        // check.
        controller.setProgramState(ProgramState.PLAYING);
        flushUIThread();
        assertFalse(onOffSwitch.isEnabled());
        controller.setProgramState(ProgramState.STOPPED);
        flushUIThread();
        assertTrue(onOffSwitch.isEnabled());
        // The click while simulated is taken as the user's. The veto added next moves the robot to
        // the real device and switches the switch off and disables it, and the checks follow
        // without a flush, so the veto acts at once.
        click();
        service.addSimulatedDeviceVeto(getClass());
        assertTrue(RobotState.getLatestRobotState().real);
        assertFalse(onOffSwitch.isSelected());
        assertFalse(onOffSwitch.isEnabled());
        service.removeSimulatedDeviceVeto(getClass());
        assertTrue(onOffSwitch.isEnabled());
    }

    @Test
    public void disconnectDisablesSwitch() {
        // Connection events reach the view through the event manager's listeners and are checked
        // without a flush.
        controller.setConnected(false);
        assertFalse(onOffSwitch.isEnabled());
        controller.setConnected(true);
        assertTrue(onOffSwitch.isEnabled());
    }

    @Test
    public void headerAndFooterShowSimulationModeWhileSimulated() throws Exception {
        // The window lays out the header at north and the footer at south of a BorderLayout.
        final BorderLayout layout = (BorderLayout) window.getLayout();
        final Component header = layout.getLayoutComponent(BorderLayout.NORTH);
        final Component footer = layout.getLayoutComponent(BorderLayout.SOUTH);
        // The robot starts simulated, so both are tinted right after boot. Once real, they return
        // to a plain JPanel's default background, which is what they had before tinting.
        assertEquals(HeaderFooterSimulationModeVisualization.SIMULATION_COLOR, header.getBackground());
        assertEquals(HeaderFooterSimulationModeVisualization.SIMULATION_COLOR, footer.getBackground());
        controller.setReal(true);
        flushUIThread();
        assertEquals(new JPanel().getBackground(), header.getBackground());
        assertEquals(new JPanel().getBackground(), footer.getBackground());
    }

    @Test
    public void layersShowOnlyWhileSimulated() throws Exception {
        // Both layers are singletons fed by the same arm stream, so the labels they create are
        // shown and hidden by the same changes.
        final Component status = injector.getInstance(SimulatedRobotStatusLayer.class).create();
        final Component indicator = injector.getInstance(InitializeRobotIndicatorLayer.class).create();
        controller.setReal(true);
        flushUIThread();
        assertFalse(status.isVisible() || indicator.isVisible());
        controller.setReal(false);
        flushUIThread();
        assertTrue(status.isVisible() && indicator.isVisible());
    }

    @Test
    public void deviceQueryFollowsLastArm() {
        // The service is read without flushing, so its answer must follow the controller's latest
        // publish at once.
        assertTrue(service.isSimulated());
        controller.setReal(true);
        assertTrue(service.isReal());
    }
}
