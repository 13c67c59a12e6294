package com.ur.swing.extensible;

import java.awt.Component;

/** Stand-in for the host's layer extension point. */
public interface LayerExtension {
    Component create();
}
