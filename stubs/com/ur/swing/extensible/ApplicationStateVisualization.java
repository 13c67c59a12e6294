package com.ur.swing.extensible;

import javax.swing.JComponent;

/** Stand-in for the host's extension point that is handed the window's header and footer. */
public interface ApplicationStateVisualization {
    void visualize(JComponent header, JComponent footer);
}
