package com.jalvodor.playmyiptvpro.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvodor.playmyiptvpro.R;

import java.util.ArrayList;

import unnamed.Category;
import unnamed.EpgClickListener;
import unnamed.TaskRunnable;
import unnamed.VideoFragment;
import unnamed.ee;

/** The opened category's items (movies, series): a tap plays the item, its link button opens its trailer. */
public class ItemActivity extends ee {
    public static int pageCount;
    public static int currentPage;
    public static ArrayList items;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        // a portal category whose total is 0 comes with no list: shown empty
        items = VideoFragment.channelList != null ? VideoFragment.channelList : new ArrayList();
        ListView list = findViewById(R.id.screen_list);
        list.setAdapter(new ArrayAdapter<Object>(this, R.layout.list_row, R.id.row_text, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = super.getView(position, convertView, parent);
                Category item = (Category) items.get(position);
                ((TextView) row.findViewById(R.id.row_text)).setText(item.name);
                Button link = row.findViewById(R.id.row_edit);
                link.setText(R.string.trailer);
                link.setOnClickListener(new EpgClickListener(ItemActivity.this, item, 3));
                row.findViewById(R.id.row_delete).setVisibility(View.GONE);
                row.findViewById(R.id.row_update).setVisibility(View.GONE);
                return row;
            }
        });
        list.setOnItemClickListener((parent, view, position, id) -> {
            ArrayList<Object> chosen = new ArrayList<>();
            chosen.add(items.get(position));
            VideoFragment.channelList = chosen;
            startActivity(new Intent(this, VideoPlayerActivity.class));
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Full screen (immersive sticky) again once the window has settled.
        if (hasFocus) {
            new Handler().postDelayed(new TaskRunnable(26, this), 500);
        }
    }
}
