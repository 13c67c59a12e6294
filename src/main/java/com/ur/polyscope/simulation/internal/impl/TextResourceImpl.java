/*
 * Supplies localized UI strings from the "i18n/properties/text" bundle, read through UTF8Control.
 * Both public constructors load two bundles: one for the requested locale and one for Locale.ROOT.
 * Lookups go only to the locale bundle and return the key wrapped in "!" when it cannot be read.
 * getDefaultLocale wraps the root bundle in a new instance whose two fields both point at it.
 */
package com.ur.polyscope.simulation.internal.impl;

import com.ur.lang.resources.LocaleProvider;
import com.ur.lang.resources.UTF8Control;
import com.ur.polyscope.simulation.internal.TextResource;
import com.ur.util.IterableEnumerationWrapper;

import java.util.Locale;
import java.util.ResourceBundle;

import javax.inject.Inject;

public class TextResourceImpl implements TextResource {
    private final String fileName = "i18n/properties/text";
    private ResourceBundle resource;
    private ResourceBundle defaultResource;

    @Inject
    public TextResourceImpl(LocaleProvider localeProvider) {
        this(localeProvider.getLocale());
    }

    public TextResourceImpl(Locale locale) {
        // The root bundle is kept only so getDefaultLocale can hand out untranslated text later.
        this.defaultResource = ResourceBundle.getBundle(fileName, Locale.ROOT, new UTF8Control());
        this.resource = ResourceBundle.getBundle(fileName, locale, new UTF8Control());
    }

    private TextResourceImpl(ResourceBundle resource) {
        // Both fields share one bundle, so the instance made by getDefaultLocale looks up root
        // text.
        this.resource = this.defaultResource = resource;
    }

    public String Simulation() {
        try {
            return resource.getString("Simulation");
        } catch (Exception e) {
            return "!Simulation!";
        }
    }

    public String realRobot() {
        try {
            return resource.getString("realRobot");
        } catch (Exception e) {
            return "!realRobot!";
        }
    }

    @Deprecated
    public String get(String key) {
        try {
            return resource.getString(key);
        } catch (Exception e) {
            // Any failure, such as a missing key, yields a marker instead of throwing: get("foo")
            // with no "foo" entry returns "!foo!".
            return "!" + key + "!";
        }
    }

    @Override
    public boolean contains(String key) {
        // Checks the bundle as ResourceBundle resolves it, including its parent chain.
        return resource.containsKey(key);
    }

    @Override
    public Iterable<String> getKeys() {
        return new IterableEnumerationWrapper<>(resource.getKeys());
    }

    public TextResource getDefaultLocale() {
        return new TextResourceImpl(this.defaultResource);
    }
}
