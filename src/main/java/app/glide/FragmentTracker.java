/*
 * Something that can be told to start watching a FragmentActivity.
 */
package app.glide;

import androidx.fragment.app.FragmentActivity;

public interface FragmentTracker {
    void watchFragment(FragmentActivity fragment);
}
