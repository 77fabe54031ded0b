/*
 * Callback for a tapped style row, given its adapter position and its styled text.
 */
package app.listeners;

public interface StyleClickListener {
    void onStyleClick(int position, String text);
}
