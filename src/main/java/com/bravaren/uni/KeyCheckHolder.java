/*
 * Holds one final reference to HomeActivity, so the key-check callbacks can all reach the activity
 * through the same object.
 */
package com.bravaren.uni;

// Carries HomeActivity through the key check (CallbackTask 9 and 28, BoolCallback 1, FlagCallback).
public final class KeyCheckHolder {
    public final HomeActivity homeActivity;

    public KeyCheckHolder(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }
}
