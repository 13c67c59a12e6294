package com.ur.monitor;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/** Stand-in for the host's qualifier that names which model a stream carries. */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface Source {
    Class<?> value();
}
