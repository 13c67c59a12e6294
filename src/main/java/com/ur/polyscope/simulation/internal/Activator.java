/*
 * Registers a services binder, built for the current platform generation, when the bundle starts,
 * and unregisters it when the bundle stops.
 */
package com.ur.polyscope.simulation.internal;

import com.ur.injection.ServicesBinder;
import com.ur.polyscope.platform.api.AbstractGenerationBundleActivator;

import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceRegistration;

public class Activator extends AbstractGenerationBundleActivator {
    private ServiceRegistration registration;

    @Override
    public void start(BundleContext bundleContext) {
        super.start(bundleContext);
        // The registration is kept so that stop can unregister it, so stop relies on start having
        // run first.
        registration = bundleContext.registerService(ServicesBinder.class, new ServiceBinderImpl(getGeneration()), null);
    }


    @Override
    public void stop(BundleContext bundleContext) {
        registration.unregister();
    }
}
