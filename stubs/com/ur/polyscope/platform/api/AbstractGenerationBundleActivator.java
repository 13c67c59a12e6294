package com.ur.polyscope.platform.api;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

/** Stand-in for the host's activator base: reads the generation from the registered GenerationService. */
public abstract class AbstractGenerationBundleActivator implements BundleActivator {
    private GenerationService.Generation generation;

    @Override
    public void start(BundleContext context) {
        generation = context.getService(context.getServiceReference(GenerationService.class)).getGeneration();
    }

    protected GenerationService.Generation getGeneration() {
        return generation;
    }
}
