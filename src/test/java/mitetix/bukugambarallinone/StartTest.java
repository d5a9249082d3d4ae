/*
 * Robolectric tests for the home list captions and the language switch. captions() reads the thumb
 * text of every adapter item in the grid. The language test opens the settings item, builds
 * SettingLanguageActivity from the intent it started, clicks a language by its view tag, and
 * rebuilds HomeActivity from the intent that screen starts, so the captions can be checked in the
 * new language.
 */
package mitetix.bukugambarallinone;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StartTest extends HomeTestBase {

    private List<String> captions() {
        List<String> texts = new ArrayList<>();
        // Reads through the adapter rather than the child views, so it includes items that are not
        // laid out.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            texts.add(item(i).getThumbText());
        }
        return texts;
    }

    @Test
    public void homeListShowsSevenCaptionedItems() {
        // The host's locale here is English.
        assertEquals(Arrays.asList("New", "Shape", "Writing", "Open", "YouTube", "Facebook", "Settings"), captions());
        assertEquals(7, grid.getChildCount());
        for (int i = 0; i < 7; i++) {
            // Each home item's id equals its position.
            assertEquals(i, item(i).getThumbId());
        }
    }

    @Test
    public void languageScreenSwitchesTheCaptions() {
        pick(6); // settings
        // The settings list has two items, and the first has no caption.
        assertEquals(Arrays.asList(null, "Language"), captions());
        pick(1); // bahasa
        Intent toLanguage = shadowOf(home).getNextStartedActivity();
        assertEquals(SettingLanguageActivity.class.getName(), toLanguage.getComponent().getClassName());

        // The fields home and grid are replaced because the old ones still point to the previous
        // activity. The same toLanguage intent is reused for the second switch.
        home = chooseLanguage(toLanguage, "bahasa", "Bahasa Indonesia");
        grid = home.findViewById(R.id.gvThumb);
        assertEquals(Arrays.asList("Baru", "Bentuk", "Menulis", "Buka", "YouTube", "Facebook", "Pengaturan"), captions());

        home = chooseLanguage(toLanguage, "english", "English Language");
        grid = home.findViewById(R.id.gvThumb);
        assertEquals("New", captions().get(0));
    }

    private HomeActivity chooseLanguage(Intent toLanguage, String tag, String toast) {
        SettingLanguageActivity language = Robolectric.buildActivity(SettingLanguageActivity.class, toLanguage).setup().get();
        // The ad view on the language screen must be visible.
        assertEquals(View.VISIBLE, language.findViewById(R.id.adView).getVisibility());
        language.getWindow().getDecorView().findViewWithTag(tag).performClick();
        idle();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        Intent toHome = shadowOf(language).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), toHome.getComponent().getClassName());
        return Robolectric.buildActivity(HomeActivity.class, toHome).setup().get();
    }
}
