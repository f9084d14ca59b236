/*
 * Turns a key check that got no answer into a CallbackTask kind 28 run, and the reason text is the
 * only thing the kind changes.
 */
package app.login;

import app.tasks.CallbackTask;

import com.bravaren.uni.KeyCheckHolder;

// The key check got no answer (0: empty reply, 1: request failed): CallbackTask 28 logs it and
// hides HomeActivity's loading view; the app goes on.
public final class FlagCallback implements Runnable {
    public final KeyCheckHolder holder;
    public final int kind;

    public FlagCallback(KeyCheckHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // The task runs synchronously on the current thread, and both branches pass the
                // same holder.
                new CallbackTask(this.holder, "resposta vazia", 28).run();
                return;
            default:
                new CallbackTask(this.holder, "falha na requisição", 28).run();
        }
    }
}
