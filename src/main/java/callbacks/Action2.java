/*
 * Callback that takes no argument and returns nothing, invoked through run.
 */
package callbacks;

public interface Action2 {
    void run();
}
