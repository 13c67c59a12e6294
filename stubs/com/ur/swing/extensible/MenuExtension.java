package com.ur.swing.extensible;

import java.awt.Component;

/** Stand-in for the host's menu extension point and its contributions. */
public interface MenuExtension {
    MenuContribution create();

    class MenuContribution {
        public enum Restrictions { NO_RESTRICTION }

        public final Component component;
        public final String area;
        public boolean last;

        MenuContribution(Component component, String area) {
            this.component = component;
            this.area = area;
        }

        public static MenuContribution locateLast(MenuContribution contribution) {
            contribution.last = true;
            return contribution;
        }
    }

    class ComponentMenuContribution extends MenuContribution {
        public ComponentMenuContribution(Component component, String area, Restrictions restrictions) {
            super(component, area);
        }
    }
}
