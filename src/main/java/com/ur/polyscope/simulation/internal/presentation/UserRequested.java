package com.ur.polyscope.simulation.internal.presentation;

import javax.inject.Singleton;

/**
 * Marks that the user turned simulation on with the switch.
 */
@Singleton
public class UserRequested {
    private boolean userRequested;

    public boolean isUserRequested() {
        return userRequested;
    }

    public void setUserRequested(boolean userRequested) {
        this.userRequested = userRequested;
    }
}
