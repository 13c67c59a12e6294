package com.ur.lang.react;

/** Stand-in for the host's stream function. */
public interface Function<T, R> {
    R call(T value);
}
