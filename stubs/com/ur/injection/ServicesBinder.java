package com.ur.injection;

/** Stand-in for the host's services binder: what a bundle registers to add its bindings. */
public interface ServicesBinder {
    void bind(Binder binder);

    void load(Builder builder);
}
