package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jalvodor.playmyiptvpro.view.VideoPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class PlayerScreenTest {
    ActivityController<VideoPlayerActivity> controller;

    static Category channel(long id, String name, String url) {
        Category c = new Category();
        c.id = id;
        c.name = name;
        c.url = url;
        return c;
    }

    @Before
    public void channels() {
        ArrayList list = new ArrayList();
        list.add(channel(1, "One", "http://127.0.0.1:9/one.ts"));
        list.add(channel(2, "Two", "http://127.0.0.1:9/two.ts"));
        list.add(channel(3, "Three", "http://127.0.0.1:9/three.ts"));
        VideoFragment.channelList = list;
        AppState.currentProfile = null;
        AppState.lastChannel = null;
        AppState.section = 0;
    }

    VideoPlayerActivity start() {
        controller = Robolectric.buildActivity(VideoPlayerActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    static String playing() {
        v01 player = ((PlayerFragment) VideoFragment.playerFragment).player;
        return String.valueOf(player.source().item.localConfiguration.uri);
    }

    @Test
    public void theActivityHostsThePlayerAndTheFirstChannelPlays() {
        start();
        PlayerFragment player = (PlayerFragment) VideoFragment.playerFragment;
        assertTrue(player.B());
        assertEquals(3, player.player.h0.e);
        assertTrue(player.player.q());
        assertEquals("http://127.0.0.1:9/one.ts", playing());
        VideoFragment.playPreviousChannel();
        assertEquals("http://127.0.0.1:9/three.ts", playing());
        VideoFragment.playNextChannel();
        assertEquals("http://127.0.0.1:9/one.ts", playing());
        controller.pause().stop();
        assertEquals(null, player.player);
    }
}
