/*
 * Callback contract for the catalogue update: one call when the update begins and one, carrying
 * the outcome, when it ends.
 */
package com.bravaren.uni;

/**
 * Told about the catalogue's background update (ConteudoCache). HomeActivity implements it; the
 * calls arrive through DelayedTask 20 and BoolCallback 3 on the main thread.
 */
public interface UpdateListener {
    void onUpdateStarted();

    void onUpdateFinished(boolean success);
}
