package com.ur.lang;

import java.util.Arrays;

/** Stand-in for the host's equality helper. */
public final class EqualsUtil {
    public static boolean equalsOneOf(Object value, Object... candidates) {
        return Arrays.asList(candidates).contains(value);
    }
}
