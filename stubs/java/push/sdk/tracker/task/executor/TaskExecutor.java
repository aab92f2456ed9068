// Stand-in for the Meizu push tracker executor: runs tasks one after another off the caller's thread.
package push.sdk.tracker.task.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskExecutor {
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static void execute(Runnable task) {
        executor.execute(task);
    }
}
