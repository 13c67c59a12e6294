package com.ur.swing;

import java.awt.Component;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Singleton;
import javax.swing.JPanel;

/** Stand-in for the host's toolbar: holds the tool panels by key. */
@Singleton
public class ToolbarSite extends JPanel {
    public final Map<String, Component> toolPanels = new HashMap<>();

    public void addToolPanel(String key, Component panel) {
        toolPanels.put(key, panel);
        add(panel);
    }
}
