package com.ur.injection;

import com.google.inject.Injector;

/** Stand-in for the host's builder: hands out instances from a Guice injector. */
public class Builder {
    private final Injector injector;

    public Builder(Injector injector) {
        this.injector = injector;
    }

    public Object get(Class<?> type) {
        return injector.getInstance(type);
    }
}
