package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvodor.playmyiptvpro.R;

import java.util.ArrayList;

/**
 * The top bar of a screen: its icon and title, and its buttons. Back and Search go to the
 * listener's onNavigationAction (DialogAction.Back, DialogAction.Search), Settings to openSettings;
 * Exit tells onExit and closes the app's screens.
 */
public class NavigationBarFragment extends androidx.fragment.app.Fragment {
    public int icon;
    public int title;
    public ArrayList<NavItem> buttons;
    public MenuHandler listener;
    public boolean showSettings;
    // Second flag of the bar; no caller reads it back.
    public boolean secondary;

    public static NavigationBarFragment newInstance(int icon, int title, ArrayList<NavItem> buttons, MenuHandler listener, boolean showSettings, boolean secondary) {
        NavigationBarFragment fragment = new NavigationBarFragment();
        fragment.icon = icon;
        fragment.title = title;
        fragment.buttons = buttons;
        fragment.listener = listener;
        fragment.showSettings = showSettings;
        fragment.secondary = secondary;
        return fragment;
    }

    @Override
    public View I(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_navigation_bar, container, false);
        ((ImageView) view.findViewById(R.id.navigation_bar_icon)).setImageResource(icon);
        ((TextView) view.findViewById(R.id.navigation_bar_title)).setText(title);
        LinearLayout box = view.findViewById(R.id.navigation_bar_buttons);
        Activity activity = host.getActivity();
        for (NavItem item : buttons) {
            Button button = new Button(activity);
            if (item == NavItem.Back) {
                button.setText(R.string.back);
                button.setOnClickListener(v -> listener.onNavigationAction(DialogAction.Back));
            } else if (item == NavItem.Search) {
                button.setText(R.string.search);
                button.setOnClickListener(v -> listener.onNavigationAction(DialogAction.Search));
            } else {
                button.setText(R.string.exit);
                button.setOnClickListener(v -> {
                    listener.onExit(DialogAction.Exit);
                    activity.finishAffinity();
                });
            }
            box.addView(button);
        }
        if (showSettings) {
            Button button = new Button(activity);
            button.setText(R.string.settings);
            button.setOnClickListener(v -> listener.openSettings(DialogAction.GoToSettings));
            box.addView(button);
        }
        return view;
    }
}
