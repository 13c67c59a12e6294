package com.ur.swing;

import javax.swing.AbstractAction;

/** Stand-in for the host's action base class. */
public abstract class AbstractActionDefinition extends AbstractAction {
}
