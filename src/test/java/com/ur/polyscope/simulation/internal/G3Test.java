package com.ur.polyscope.simulation.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.inject.Injector;
import com.ur.monitor.RobotState;
import com.ur.polyscope.controllerinterface.RobotController;
import com.ur.polyscope.platform.api.GenerationService.Generation;
import com.ur.polyscope.program.monitor.ProgramState;
import com.ur.polyscope.simulation.RobotDeviceService;
import com.ur.swing.ToolbarSite;
import com.ur.view.constants.dev.RobotMode;
import com.ur.view.constants.dev.SafetyMode;

import host.Host;

import java.awt.Color;
import java.awt.Container;
import java.util.List;

import javax.swing.AbstractButton;

import org.junit.Before;
import org.junit.Test;

public class G3Test {
    private Injector injector;
    private RobotController controller;
    private RobotDeviceService service;
    private AbstractButton simulated;
    private AbstractButton real;

    /**
     * Runs before each test, so every test gets a fresh injector, controller and button pair; the
     * controller begins simulated, in POWER_OFF with a stopped program.
     */
    @Before
    public void boot() throws Exception {
        injector = Host.boot(Generation.G3);
        controller = injector.getInstance(RobotController.class);
        service = injector.getInstance(RobotDeviceService.class);
        simulated = ((G3RobotDeviceService) service).getSimulatedDeviceButton();
        real = ((G3RobotDeviceService) service).getRealDeviceButton();
    }

    @Test
    public void panelWithTitledButtonsLandsInToolbar() {
        final Container panel = (Container) injector.getInstance(ToolbarSite.class).toolPanels.get("SIMULATION_MODE_SWITCH");
        assertEquals(List.of(simulated, real), List.of(panel.getComponents()));
        assertEquals("Simulation", simulated.getText());
        assertEquals("Real Robot", real.getText());
        assertEquals("simulated.robotDeviceService", simulated.getName());
        assertEquals("realRobot.robotDeviceService", real.getName());
    }

    @Test
    public void clickOnDeviceNotInUseSwitchesController() {
        // The robot already runs simulated, so clicking Simulation sends nothing; only the click
        // on Real Robot counts as a request and makes the latest state real.
        simulated.doClick(0);
        assertEquals(0, controller.requests);
        real.doClick(0);
        assertEquals(1, controller.requests);
        assertTrue(RobotState.getLatestRobotState().real);
    }

    @Test
    public void selectionFollowsRobotWhileStableAndKeepsClickedDevice() {
        // Right after boot each published device moves the selection, first to Real Robot, then
        // back to Simulation; directly after a click on Real Robot, an update reporting the
        // simulated robot must leave Real Robot selected.
        controller.publish();
        assertTrue(simulated.isSelected());
        controller.setReal(true);
        assertTrue(real.isSelected());
        controller.setReal(false);
        assertTrue(simulated.isSelected());
        real.doClick(0);
        controller.setReal(false);
        assertTrue(real.isSelected());
    }

    @Test
    public void realButtonTintedFourOfTenUpdatesUnlessRunningNormally() {
        // With the robot in POWER_OFF, the test expects exactly four of ten updates to tint the
        // real button light red; which four is left to the service.
        int tinted = 0;
        for (int i = 0; i < 10; i++) {
            controller.publish();
            tinted += real.getBackground().equals(new Color(0.9f, 0.7f, 0.7f)) ? 1 : 0;
        }
        assertEquals(4, tinted);
        // RUNNING with a REDUCED safety mode counts as running normally: the tint is gone and both
        // buttons share one background.
        controller.setMode(RobotMode.RUNNING, SafetyMode.REDUCED);
        assertEquals(simulated.getBackground(), real.getBackground());
    }

    @Test
    public void vetoesAndRunningProgramDisableButtons() {
        // A veto disables only the matching button, and it stays disabled until the same class
        // removes its veto.
        service.addRealDeviceVeto(getClass());
        assertFalse(real.isEnabled());
        service.removeRealDeviceVeto(getClass());
        assertTrue(real.isEnabled());
        // While a program plays on the simulated robot, only the switch to the real robot is
        // locked; once the robot is real, a paused program locks Simulation, and stopping releases
        // both.
        controller.setProgramState(ProgramState.PLAYING);
        assertFalse(real.isEnabled());
        assertTrue(simulated.isEnabled());
        controller.setProgramState(ProgramState.STOPPED);
        controller.setReal(true);
        controller.setProgramState(ProgramState.PAUSED);
        assertFalse(simulated.isEnabled());
        controller.setProgramState(ProgramState.STOPPED);
        assertTrue(simulated.isEnabled());
        assertTrue(real.isEnabled());
    }

    @Test
    public void deviceQueryReportsRobotState() {
        assertTrue(service.isSimulated());
        controller.setReal(true);
        assertTrue(service.isReal());
    }
}
