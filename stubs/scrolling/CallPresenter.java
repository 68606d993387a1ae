// Stand-in for the video-list library's scroll presenter, under the name the code gives it.
package scrolling;

import tracking.ExposureTracker;

public interface CallPresenter {
    void onScrolled(ExposureTracker tracker, int scrollState);

    void onScrollIdle(ExposureTracker tracker);
}
