// Stand-in for the video-list library's scroll presenter, under the name the code gives it: makes
// the item whose row is most visible the active one.
package scrolling;

import android.view.View;

import java.util.List;
import java.util.Map;

import tracking.ExposureTracker;
import visibility.VisibilityListener;

public class CallPresenterImpl implements CallPresenter {
    private final CallDataSource dataSource;
    private final List<? extends VisibilityListener> items;

    public CallPresenterImpl(CallDataSource dataSource, List<? extends VisibilityListener> items) {
        this.dataSource = dataSource;
        this.items = items;
    }

    @Override
    public void onScrolled(ExposureTracker tracker, int scrollState) {
        activateMostVisible(tracker);
    }

    @Override
    public void onScrollIdle(ExposureTracker tracker) {
        activateMostVisible(tracker);
    }

    private void activateMostVisible(ExposureTracker tracker) {
        int bestIndex = -1;
        int bestPercents = -1;
        View bestView = null;
        for (Map.Entry<Integer, View> row : tracker.attachedRows().entrySet()) {
            int index = row.getKey();
            if (index >= items.size()) {
                continue;
            }
            int percents = items.get(index).getVisibilityPercents(row.getValue());
            if (percents > bestPercents) {
                bestPercents = percents;
                bestIndex = index;
                bestView = row.getValue();
            }
        }
        if (bestView != null) {
            dataSource.activate(items.get(bestIndex), bestView, bestIndex);
        }
    }
}
