package com.ur.lang.react;

/** Stand-in for the host's stream consumer. */
public interface Consumer<T> {
    void accept(T value);
}
