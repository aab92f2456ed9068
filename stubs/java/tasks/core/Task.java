// Stand-in for the HMS Task: the result or the failure of an asynchronous call.
package tasks.core;

public abstract class Task<T> {
    public abstract boolean isComplete();

    public abstract T getResult();

    public abstract Exception getException();
}
