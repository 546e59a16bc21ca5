/*
 * Shows the list held in the static items and handles a tap by what the row is. When
 * AppState.contentType is 3, a Category row opens a series, through SingleRequest for a Mac
 * profile or XtreamSeriesRequest for an Xtream one. A Channel row while seasons is set asks for
 * that season's episodes. Any other row is played. Answers come to onResult, where a ListResult
 * sets seasons and a ContentResult clears it, and show replaces the list. Playback puts a one-item
 * list in VideoFragment.channelList and starts VideoPlayerActivity.
 */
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
import com.jalvodor.playmyiptvpro.business.models.Profile;
import com.jalvodor.playmyiptvpro.business.models.enums.ProfileType;

import java.util.ArrayList;

import unnamed.AppCompatActivity;
import unnamed.AppState;
import unnamed.Category;
import unnamed.ContentCategory;
import unnamed.XtreamSeriesRequest;
import unnamed.Channel;
import unnamed.ContentListRequest;
import unnamed.ContentResult;
import unnamed.EpgClickListener;
import unnamed.Hashing;
import unnamed.HttpRequest;
import unnamed.ListResult;
import unnamed.ResultListener;
import unnamed.SingleRequest;
import unnamed.TaskRunnable;
import unnamed.VideoFragment;

/**
 * The opened category's items (movies, series): a tap plays the item, its link button opens its
 * trailer. In a series category a tap on a series lists its seasons (portal) or its episodes
 * (Xtream), a tap on a portal season lists its episodes, and a tap on an episode plays it.
 */
public class ItemActivity extends AppCompatActivity implements ResultListener {
    public static int pageCount;
    public static int currentPage;
    /**
     * Rows on screen, shared by the adapter, the click handler and show; it is static, so it
     * outlives this instance.
     */
    public static ArrayList items;
    // The opened portal series' key, and whether the portal rows shown are its seasons.
    String series;
    boolean seasons;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        // Starts from whatever list VideoFragment.channelList holds at this moment.
        show(VideoFragment.channelList);
        ((ListView) findViewById(R.id.screen_list)).setOnItemClickListener((parent, view, position, id) -> {
            // position indexes items, which matches the adapter because show always sets both
            // together.
            Object row = items.get(position);
            Profile profile = AppState.currentProfile;
            if (AppState.contentType == 3 && row instanceof Category && profile.Type == ProfileType.Mac) {
                SingleRequest request = new SingleRequest();
                request.profile = profile;
                request.item = new Channel();
                // The series key goes both into the request's id and into the series field, which
                // the later season request reads.
                request.item.id = series = ((Category) row).epgId;
                send(request);
            } else if (AppState.contentType == 3 && row instanceof Category && profile.Type == ProfileType.XtreamCodesApi) {
                XtreamSeriesRequest request = new XtreamSeriesRequest();
                request.profile = profile;
                request.series = new ContentCategory();
                // The Xtream series is named by the row's numeric id as a string, so id 42 becomes
                // "42".
                request.series.name = String.valueOf(((Category) row).id);
                send(request);
            } else if (row instanceof Channel && seasons) {
                // the season's episodes: portal session, category, series and season keys
                ContentListRequest request = new ContentListRequest();
                request.profile = profile;
                request.contentType = AppState.contentType;
                request.channel = (Channel) row;
                // These writes change the Channel held in items, not a copy, so its id stays
                // replaced by secondaryId after the request.
                request.channel.portalId = AppState.portalId;
                request.channel.portalName = AppState.selectedCategoryId;
                request.channel.portalColor = series;
                request.channel.id = String.valueOf(request.channel.secondaryId);
                send(request);
            } else {
                ArrayList<Object> chosen = new ArrayList<>();
                // Channel rows are converted with episode so the player always gets a Category;
                // other rows are passed unchanged.
                chosen.add(row instanceof Channel ? episode((Channel) row) : row);
                VideoFragment.channelList = chosen;
                // This screen is not finished, so back from the player returns to the same list.
                startActivity(new Intent(this, VideoPlayerActivity.class));
            }
        });
    }

    /** Lists the rows: the category's items, or a series' seasons or episodes. */
    void show(ArrayList rows) {
        // a portal category whose total is 0 comes with no list: shown empty
        items = rows != null ? rows : new ArrayList();
        ((ListView) findViewById(R.id.screen_list)).setAdapter(new ArrayAdapter<Object>(this, R.layout.list_row, R.id.row_text, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = super.getView(position, convertView, parent);
                // Channel rows are converted on every draw; any other row is cast to Category as
                // it is.
                Category item = items.get(position) instanceof Channel ? episode((Channel) items.get(position)) : (Category) items.get(position);
                ((TextView) row.findViewById(R.id.row_text)).setText(item.name);
                Button link = row.findViewById(R.id.row_edit);
                link.setText(R.string.trailer);
                // The listener gets index 3 and the Category shown on the row, so for a Channel it
                // gets the converted copy.
                link.setOnClickListener(new EpgClickListener(ItemActivity.this, item, 3));
                // Delete and update buttons of the shared row layout are hidden, and the edit
                // button is reused as the trailer link.
                row.findViewById(R.id.row_delete).setVisibility(View.GONE);
                row.findViewById(R.id.row_update).setVisibility(View.GONE);
                return row;
            }
        });
    }

    /** A season or episode row as the player plays an item: its name, and its command or stream path. */
    static Category episode(Channel row) {
        // A row with title T and command C becomes a Category with name T and title C.
        Category item = new Category();
        item.name = row.title;
        item.title = row.command;
        return item;
    }

    void send(Object request) {
        HttpRequest command = new HttpRequest(13);
        command.callback = this;
        command.execute(this, request);
    }

    @Override
    public void onResult(Object result) {
        int status = 0;
        String message = null;
        ArrayList rows = null;
        if (result instanceof ListResult) {
            status = ((ListResult) result).status;
            message = ((ListResult) result).message;
            rows = ((ListResult) result).items;
        } else if (result instanceof ContentResult) {
            // ContentResult reports its outcome in mode, which is checked against 1 just like
            // ListResult's status.
            status = ((ContentResult) result).mode;
            message = ((ContentResult) result).message;
            rows = ((ContentResult) result).items;
        }
        if (status == 1) {
            // seasons changes only on success, so after an error the rows already shown keep their
            // meaning.
            seasons = result instanceof ListResult;
            show(rows);
        } else {
            Hashing.showAlert(this, getString(R.string.warning), getString(R.string.unknown_error), message);
        }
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
