/*
 * Runnable that turns an integer kind into one notification call. Kinds 0 to 3 report the outcome
 * of the catalogue update through ConteudoCache, while 4 and every other value run one of
 * MyVpnService's callbacks. The call happens only when the posted runnable is run, not when it is
 * built.
 */
package com.bravaren.uni;

/**
 * Posted by ConteudoCache (kinds 0-3, only while a listener is set) and MyVpnService (4, 5).
 */
public final class ListenerAction implements Runnable {
    public final int kind;

    public ListenerAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // No saved credentials: the update cannot run.
                ConteudoCache.notifyUpdateFailed();
                return;
            case 1:
                // Nothing was due: the cached catalogue stays valid.
                ConteudoCache.notifyUpdateSucceeded();
                return;
            case 2:
                // A silent update is already running; its own result follows.
                ConteudoCache.notifyRefreshFailed();
                return;
            case 3:
                ConteudoCache.notifyRefreshSucceeded();
                return;
            case 4:
                MyVpnService.runVpnCallbackZero();
                return;
            // Every kind other than 0 to 4 lands here, so 5 and out-of-range values act alike.
            default:
                MyVpnService.runVpnCallbackOne();
        }
    }
}
