/*
 * Adapter for the category grid: each cell is a TextView, inflated from grid_item_category or
 * reused, showing one ContentCategory of the list it was given.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvodor.playmyiptvpro.R;

import java.util.List;

/** The category grid's cells: the name, and the lock icon on a locked category. */
public class CategoryAdapter extends BaseAdapter {
    public final Context context;
    public final List<ContentCategory> items;

    public CategoryAdapter(Context context, List<ContentCategory> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reused cells are cast straight to TextView, so the layout's root must be a TextView.
        TextView cell = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.grid_item_category, parent, false));
        ContentCategory category = items.get(position);
        cell.setText(category.name);
        // Passing 0 removes the icon, which clears it on a reused cell that last showed a locked
        // category.
        cell.setCompoundDrawablesWithIntrinsicBounds(0, 0, category.locked ? R.drawable.ic_lock : 0, 0);
        return cell;
    }
}
