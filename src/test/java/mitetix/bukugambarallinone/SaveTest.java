/*
 * Robolectric tests for saving, sharing and the YouTube link. choose() opens the three-choice
 * dialog behind the save or share tool and clicks a position, and saved() finds the single file
 * the save wrote into the app's external Pictures folder. The tests then decode that PNG and check
 * pixels, check that it shows up in the open lists, or inspect the intents the activity started.
 */
package mitetix.bukugambarallinone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.widget.GridView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class SaveTest extends HomeTestBase {

    private File dir() {
        return home.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
    }

    /** Presses save or share and picks the choice at this position in the dialog. */
    private void choose(String tool, int position) {
        tool(tool);
        // The dialog's content view is a grid with exactly three choices. performItemClick stands
        // in for a tap, and idle() lets the save finish.
        GridView choices = (GridView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        assertEquals(3, choices.getAdapter().getCount());
        choices.performItemClick(null, position, position);
        idle();
    }

    private File saved(String suffix) {
        // Matches names with the BG_ prefix and the given suffix. The test fails unless exactly
        // one such file exists.
        File[] files = dir().listFiles((d, name) -> name.startsWith("BG_") && name.endsWith(suffix));
        assertEquals(1, files.length);
        return files[0];
    }

    @Test
    public void savedPictureAndBrushAppearInTheOpenLists() {
        pick(0); // baru
        pick(0); // bgkosong
        // The opaque colour that the background cell picked by pickAt(15) should leave in the
        // saved picture.
        int green = Color.parseColor("#FF" + "008000");
        pickAt(15);
        stroke(40, 50, 140, 50);

        choose("save", 0); // with background
        assertEquals("Picture saved", ShadowToast.getTextOfLatestToast());
        Bitmap picture = BitmapFactory.decodeFile(saved("_saved.png").getPath());
        // The stroke runs along y 50 from x 40 to 140, so (90, 50) is ink. (90, 80) is off the
        // stroke and shows the background.
        assertEquals(Color.BLACK, picture.getPixel(90, 50));
        assertEquals(green, picture.getPixel(90, 80));
        tool("home");
        pick(3); // open
        assertEquals(4, grid.getAdapter().getCount());

        choose("save", 1); // as a brush
        Bitmap brush = BitmapFactory.decodeFile(saved("_brush.png").getPath());
        // A brush is cut to the stroke: 100 px of travel plus about 10 px of line thickness
        // across, and about 10 px high, within 2 px.
        assertEquals(110, brush.getWidth(), 2);
        assertEquals(10, brush.getHeight(), 2);
        tool("brush");
        pick(3); // open
        assertEquals(2, grid.getAdapter().getCount());
    }

    @Test
    public void shareSendsTheSavedPng() {
        stroke(40, 50, 140, 50);
        // Position 2 saves without a background, so the shared file is transparent away from the
        // stroke, as at (5, 5).
        choose("share", 2); // transparent
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream Uri comes from the app's FileProvider. Its last segment is the file name
        // inside the Pictures folder, which is how the test finds the file and decodes it.
        assertEquals(BuildConfig.APPLICATION_ID + ".fileprovider", stream.getAuthority());
        Bitmap sent = BitmapFactory.decodeFile(new File(dir(), stream.getLastPathSegment()).getPath());
        assertNotNull(sent);
        assertEquals(0, sent.getPixel(5, 5));
        assertTrue(stream.getLastPathSegment().endsWith("_saved.png"));
    }

    @Test
    public void youtubeViewsItsAddress() {
        pick(4);
        Intent view = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse(home.getString(R.string.url_youtube)), view.getData());
    }
}
