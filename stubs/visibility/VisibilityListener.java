// Stand-in for the video-list library's visibility listener, under the name the code gives it: an
// item of a list whose row can become the active (most visible) one.
package visibility;

import android.view.View;

public interface VisibilityListener {
    void setActive(View newActiveView, int newActiveIndex);

    void deactivate(View newActiveView, int newActiveIndex);

    int getVisibilityPercents(View view);
}
