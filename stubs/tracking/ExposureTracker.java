// Stand-in for the video-list library's item-position tracker, under the name the code gives it:
// reports the rows a RecyclerView has attached and their adapter positions.
package tracking;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedHashMap;
import java.util.Map;

public class ExposureTracker {
    private final RecyclerView.LayoutManager layoutManager;
    private final RecyclerView recyclerView;

    public ExposureTracker(RecyclerView.LayoutManager layoutManager, RecyclerView recyclerView) {
        this.layoutManager = layoutManager;
        this.recyclerView = recyclerView;
    }

    /** Adapter position to row view, in layout order. */
    public Map<Integer, View> attachedRows() {
        Map<Integer, View> rows = new LinkedHashMap<>();
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View child = layoutManager.getChildAt(i);
            int position = recyclerView.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION) {
                rows.put(position, child);
            }
        }
        return rows;
    }
}
