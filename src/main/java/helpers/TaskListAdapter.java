/*
 * Binds three parallel arrays to task_row views. The ArrayAdapter base class owns the titles, and
 * so the row count, while getView reads subtitles and icons by the same position. Both extra
 * arrays must therefore be at least as long as titles, or getView throws
 * ArrayIndexOutOfBoundsException.
 */
package helpers;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dev.mox.lbiopaps.R;

/**
 * One row per title, showing the title, subtitle and icon found at the same position of the three
 * arrays.
 */
public class TaskListAdapter extends ArrayAdapter<String> {
    private final Activity context;
    private final String[] subtitles;
    /**
     * Resource ids, passed unchanged to setImageResource.
     */
    private final Integer[] icons;

    public TaskListAdapter(Activity context, String[] titles, String[] subtitles, Integer[] icons) {
        super(context, R.layout.task_row, titles);
        this.context = context;
        this.subtitles = subtitles;
        this.icons = icons;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the row the ListView recycles when it offers one. Inflating with attachToRoot
        // false leaves it to the ListView to add the row to itself.
        View row = convertView != null ? convertView
                : context.getLayoutInflater().inflate(R.layout.task_row, parent, false);
        ((TextView) row.findViewById(R.id.rowTitle)).setText(getItem(position));
        ((TextView) row.findViewById(R.id.rowSubtitle)).setText(subtitles[position]);
        ((ImageView) row.findViewById(R.id.rowIcon)).setImageResource(icons[position]);
        return row;
    }
}
