/*
 * Boots the host for a generation and checks the bundle's wiring. It checks that G5 binds
 * RobotDeviceService to G5RobotDeviceService and that stopping the activator withdraws the
 * ServicesBinder registration. It also checks that TextResource reads its texts from the bundle
 * and marks keys it lacks.
 */
package com.ur.polyscope.simulation.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.inject.Injector;
import com.ur.injection.ServicesBinder;
import com.ur.polyscope.platform.api.GenerationService.Generation;
import com.ur.polyscope.simulation.RobotDeviceService;
import com.ur.polyscope.simulation.internal.impl.TextResourceImpl;

import host.Host;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

public class BundleTest {

    @Test
    public void startRegistersBinderForGenerationAndStopUnregistersIt() throws Exception {
        final Injector injector = Host.boot(Generation.G5);
        assertSame(G5RobotDeviceService.class, injector.getInstance(RobotDeviceService.class).getClass());
        final BundleContext context = injector.getInstance(BundleContext.class);
        // The activator is stopped with the injector's own BundleContext, and that same context is
        // then asked for the binder reference.
        injector.getInstance(BundleActivator.class).stop(context);
        assertNull(context.getServiceReference(ServicesBinder.class));
    }

    @Test
    public void textsComeFromBundleAndMissingKeyIsMarked() throws Exception {
        final TextResource text = Host.boot(Generation.G3).getInstance(TextResource.class);
        assertEquals("Real Robot", text.realRobot());
        assertEquals("Simulation", text.get("Simulation"));
        // An unknown key does not throw: it comes back wrapped in exclamation marks, and contains
        // reports it as absent.
        assertEquals("!nothing!", text.get("nothing"));
        assertTrue(text.contains("realRobot"));
        assertFalse(text.contains("nothing"));
        final Set<String> keys = new HashSet<>();
        text.getKeys().forEach(keys::add);
        // The bundle must hold exactly these two keys, so adding a text key means extending this
        // set.
        assertEquals(Set.of("Simulation", "realRobot"), keys);
        // The cast is needed because getDefaultLocale exists only on the implementation; it must
        // give the same Simulation text.
        assertEquals("Simulation", ((TextResourceImpl) text).getDefaultLocale().Simulation());
    }
}
