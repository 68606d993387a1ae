// Stand-in for the video-list library's single-active-item holder, under the name the code gives it.
package scrolling;

import android.view.View;

import visibility.VisibilityListener;

public class CallDataSource {
    private VisibilityListener activeItem;

    /** Deactivates the item that was active and activates the given one. */
    public void activate(VisibilityListener item, View view, int index) {
        if (item == activeItem) {
            return;
        }
        if (activeItem != null) {
            activeItem.deactivate(view, index);
        }
        activeItem = item;
        item.setActive(view, index);
    }
}
