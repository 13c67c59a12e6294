/*
 * Supplies button captions by key, and each typed accessor is tagged with the key of its text.
 */
package com.ur.polyscope.simulation.internal;

import com.ur.lang.resources.Key;

public interface TextResource {

    String get(String key);
    boolean contains(String key);
    Iterable<String> getKeys();


    @Key("Simulation")
    String Simulation();

    @Key("realRobot")
    String realRobot();
}
