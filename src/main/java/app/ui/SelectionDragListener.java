/*
 * Receives drag gesture events; down and drag report a long position.
 */
package app.ui;

public interface SelectionDragListener {
    void onCancel();

    void onDown(long position);

    void onDrag(long position);

    void onDragEnd();

    void onStop();

    void onUp();
}
