/*
 * Every store request goes through send with this activity as callback, so onResult receives every
 * answer. A GroupsResult refills sources and redraws the list. Any other answer shows an alert
 * when its status is not 1 and then asks for the list again. Row buttons get EpgClickListener with
 * the row's entry, and the dialog callbacks then act on selectedSource, which must be set before
 * any of them fires. A file can also come back through fileLauncher once the permission request
 * with code 44 is granted.
 */
package com.jalvodor.playmyiptvpro.view;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvodor.playmyiptvpro.R;

import java.util.ArrayList;

import unnamed.ActivityResultLauncher;
import unnamed.AppCompatActivity;
import unnamed.BaseResult;
import unnamed.ChannelSyncRequest;
import unnamed.DialogAction;
import unnamed.DialogListener;
import unnamed.EpgClickListener;
import unnamed.EpgSourceRequest;
import unnamed.GroupsRequest;
import unnamed.GroupsResult;
import unnamed.Hashing;
import unnamed.HttpRequest;
import unnamed.ImportPlaylistRequest;
import unnamed.PlaylistEntry;
import unnamed.ResultListener;

/**
 * The external EPG sources: each row has edit, delete and update buttons (EpgClickListener 1, 0,
 * 2). The dialogs' answers go to the store: an edited URL or picked file (ChannelSyncRequest), a
 * delete (EpgSourceRequest), an update from the source (ImportPlaylistRequest); the list reloads.
 */
public class ExternalEpgActivity extends AppCompatActivity implements DialogListener, ResultListener {
    /**
     * The entry the open dialog refers to; onDialogResult, onDialogClosed and onActivityResult
     * read it without a null check.
     */
    public PlaylistEntry selectedSource;
    /**
     * Its requestCode is what onActivityResult matches to pick out the file chooser's reply.
     */
    public ActivityResultLauncher fileLauncher = new ActivityResultLauncher(this, 45);
    /**
     * Backing list of the adapter; only onResult changes it, followed by notifyDataSetChanged.
     */
    public final ArrayList<PlaylistEntry> sources = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Hashing.hideLoading();
        setContentView(R.layout.activity_list);
        ListView list = findViewById(R.id.screen_list);
        list.setAdapter(new ArrayAdapter<PlaylistEntry>(this, R.layout.list_row, R.id.row_text, sources) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // super.getView inflates or reuses the row; the listeners are set again on every
                // call, so a recycled row always acts on the entry now at that position.
                View row = super.getView(position, convertView, parent);
                PlaylistEntry source = sources.get(position);
                ((TextView) row.findViewById(R.id.row_text)).setText(source.url);
                row.findViewById(R.id.row_delete).setOnClickListener(new EpgClickListener(ExternalEpgActivity.this, source, 0));
                row.findViewById(R.id.row_edit).setOnClickListener(new EpgClickListener(ExternalEpgActivity.this, source, 1));
                row.findViewById(R.id.row_update).setOnClickListener(new EpgClickListener(ExternalEpgActivity.this, source, 2));
                return row;
            }
        });
        // The first GroupsRequest fills the list; its answer arrives in onResult.
        send(new GroupsRequest());
    }

    void send(Object request) {
        HttpRequest command = new HttpRequest(13);
        command.callback = this;
        // A new HttpRequest is made for each call, and every answer comes back through onResult.
        command.execute(this, request);
    }

    void saveSource(String url) {
        PlaylistEntry entry = new PlaylistEntry();
        // id, local and updatedAt are copied from the selected entry, so the request differs from
        // it only in url.
        entry.id = selectedSource.id;
        entry.local = selectedSource.local;
        entry.updatedAt = selectedSource.updatedAt;
        entry.url = url;
        ChannelSyncRequest request = new ChannelSyncRequest();
        request.entry = entry;
        send(request);
    }

    @Override
    public void onDialogResult(String result, DialogAction action) {
        // Edit: the new URL; FileSelect: the picked file's path.
        if (action == DialogAction.Edit || action == DialogAction.FileSelect) {
            saveSource(result);
        }
    }

    @Override
    public void onDialogClosed(DialogAction action) {
        // Delete and UpdateEpg arrive through the close callback, which carries no text; any other
        // action closing does nothing here.
        if (action == DialogAction.Delete) {
            EpgSourceRequest request = new EpgSourceRequest();
            request.id = selectedSource.id;
            send(request);
        } else if (action == DialogAction.UpdateEpg) {
            ImportPlaylistRequest request = new ImportPlaylistRequest();
            // The update request takes a list, which here holds just the selected entry.
            request.entries = new ArrayList<>();
            request.entries.add(selectedSource);
            send(request);
        }
    }

    @Override
    public void onResult(Object result) {
        // A null items list leaves the screen empty instead of failing.
        if (result instanceof GroupsResult) {
            sources.clear();
            if (((GroupsResult) result).items != null) {
                for (Object item : ((GroupsResult) result).items) {
                    sources.add((PlaylistEntry) item);
                }
            }
            ((ArrayAdapter) ((ListView) findViewById(R.id.screen_list)).getAdapter()).notifyDataSetChanged();
            return;
        }
        // Answers of other types and status 1 skip the alert, but every path except GroupsResult
        // reloads the list, so a failed change still redraws the stored state.
        if (result instanceof BaseResult && ((BaseResult) result).status != 1) {
            Hashing.showAlert(this, getString(R.string.warning), getString(R.string.unknown_error), ((BaseResult) result).message);
        }
        send(new GroupsRequest());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data can be null, for example when the chooser is closed without a pick, so getData is
        // guarded.
        Uri picked = data == null ? null : data.getData();
        // A picked file is saved as its content URI string, while FileSelect in onDialogResult
        // passes a path.
        if (requestCode == fileLauncher.requestCode && resultCode == RESULT_OK && picked != null) {
            saveSource(picked.toString());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a grant for request code 44 opens the chooser; a denial or an empty result array
        // does nothing.
        if (requestCode == 44 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Hashing.showFileChooser(this, false, false, Hashing.startPath, null, fileLauncher, DialogAction.FileSelect, this);
        }
    }
}
