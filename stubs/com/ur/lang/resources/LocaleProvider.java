package com.ur.lang.resources;

import java.util.Locale;

/** Stand-in for the host's locale setting: the machine's default locale. */
public class LocaleProvider {
    public Locale getLocale() {
        return Locale.getDefault();
    }
}
