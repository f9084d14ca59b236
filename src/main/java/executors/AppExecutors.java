/*
 * Shares one cached thread pool for background work; it starts threads on demand and reuses idle
 * ones.
 */
package executors;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class AppExecutors {
    /** Background work (network, files); idle threads end after a minute. */
    public static final Executor background = Executors.newCachedThreadPool();
}
