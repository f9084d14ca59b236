/*
 * Consumer that forwards each progress value to SplashLoadTask.publishStatus as text;
 * String.valueOf turns a null status into the text "null" rather than throwing.
 */
package com.bravaren.uni;

import java.util.function.Consumer;

/** Progress listener of ContentLoader during the splash sign-in. */
public final class LoginCallback implements Consumer<Object> {
    public final int kind;
    public final SplashLoadTask task;

    public LoginCallback(SplashLoadTask task, int kind) {
        this.kind = kind;
        this.task = task;
    }

    @Override
    public final void accept(Object status) {
        SplashLoadTask.publishStatus(this.task, String.valueOf(status));
    }
}
