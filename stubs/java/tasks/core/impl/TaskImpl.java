// Stand-in for the HMS task implementation: completed once, by a result or an exception.
package tasks.core.impl;

import tasks.core.Task;

public class TaskImpl<T> extends Task<T> {
    private boolean complete;
    private T result;
    private Exception exception;

    @Override
    public synchronized boolean isComplete() {
        return complete;
    }

    @Override
    public synchronized T getResult() {
        return result;
    }

    @Override
    public synchronized Exception getException() {
        return exception;
    }

    public synchronized void setResult(T result) {
        if (!complete) {
            complete = true;
            this.result = result;
        }
    }

    public synchronized void setException(Exception exception) {
        if (!complete) {
            complete = true;
            this.exception = exception;
        }
    }
}
