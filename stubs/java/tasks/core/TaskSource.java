// Stand-in for the HMS task completion source: the side that completes its task.
package tasks.core;

import tasks.core.impl.TaskImpl;

public class TaskSource<T> {
    public final TaskImpl<T> task = new TaskImpl<>();

    public void setResult(T result) {
        task.setResult(result);
    }

    public void setException(Exception exception) {
        task.setException(exception);
    }
}
