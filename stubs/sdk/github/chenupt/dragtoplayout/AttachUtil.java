/*
 * Stand-in for the DragTopLayout library's AttachUtil (not served anywhere reachable), written from
 * the app's calls.
 */
package github.chenupt.dragtoplayout;

import android.widget.AbsListView;

public class AttachUtil {
    /** Whether the list shows its very top, so that a downward drag may open the DragTopLayout. */
    public static boolean isAdapterViewAttach(AbsListView view) {
        return view.getChildCount() == 0
                || view.getFirstVisiblePosition() == 0 && view.getChildAt(0).getTop() >= view.getPaddingTop();
    }
}
