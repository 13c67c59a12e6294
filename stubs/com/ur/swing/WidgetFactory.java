package com.ur.swing;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JRadioButton;

/** Stand-in for the host's widget factory. */
public class WidgetFactory {
    public AbstractButton createRadioButton(Action action) {
        return new JRadioButton(action);
    }
}
