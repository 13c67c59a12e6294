package com.ur.swing.extensible;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Stand-in for the host's annotation naming where an extension goes. */
@Retention(RetentionPolicy.RUNTIME)
public @interface Extension {
    String value();
}
