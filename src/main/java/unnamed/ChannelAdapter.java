/*
 * Backs the player's side list with plain TextView rows built in code. setItems swaps the list,
 * for example for a filtered one, and redraws. The static currentChannel, set by
 * ChannelItemClickListener, picks the highlighted row.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/** The player's channel side list; the row of currentChannel (the playing entry) is highlighted. */
public class ChannelAdapter extends BaseAdapter {
    public static String currentChannel;
    public final Context context;
    public final boolean showNumbers;
    private ArrayList items;

    public ChannelAdapter(Context context, ArrayList items, boolean showNumbers) {
        this.context = context;
        this.items = items;
        this.showNumbers = showNumbers;
    }

    public void setItems(ArrayList items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public ArrayList getItems() {
        return items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can exist before items arrive.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every element must be a Category; the row id is its id field, not the position.
        return ((Category) items.get(position)).id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a TextView is reused; any other recycled view is replaced by a new row.
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        Category channel = (Category) items.get(position);
        // With showNumbers, a channel with id 42 named News shows as "42: News", followed by the
        // favourite and lock markers when those flags are set.
        row.setText((showNumbers ? channel.id + ": " : "") + channel.name
                + (channel.favorite ? " \u2605" : "") + (channel.locked ? " \uD83D\uDD12" : ""));
        // The highlight matches on toString(), the same string the click listener stored for the
        // tapped entry.
        row.setTextColor(channel.toString().equals(currentChannel) ? Color.YELLOW : Color.WHITE);
        row.setPadding(16, 12, 16, 12);
        return row;
    }
}
