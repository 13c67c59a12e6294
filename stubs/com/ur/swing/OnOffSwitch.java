package com.ur.swing;

import javax.swing.JToggleButton;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicToggleButtonUI;

/** Stand-in for the host's on/off switch: a toggle button, with a UI delegate for "OnOffSwitchUIGray". */
public class OnOffSwitch extends JToggleButton {
    static {
        UIManager.put("OnOffSwitchUIGray", BasicToggleButtonUI.class.getName());
    }
}
