/*
 * Four states; ordinal order follows the declaration, starting with READY.
 */
package collect;

public enum State { READY, NOT_READY, DONE, FAILED }
