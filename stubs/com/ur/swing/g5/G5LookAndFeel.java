package com.ur.swing.g5;

import java.awt.Color;

/** Stand-in for the host's G5 look and feel colours. */
public final class G5LookAndFeel {
    public static final Color FOOTER_BACKGROUND = new Color(0x2B, 0x2E, 0x33);
}
