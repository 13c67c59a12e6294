package com.ur.polyscope.platform.api;

/** Stand-in for the host's service that tells the hardware generation. */
public interface GenerationService {
    enum Generation { G3, G5 }

    Generation getGeneration();
}
