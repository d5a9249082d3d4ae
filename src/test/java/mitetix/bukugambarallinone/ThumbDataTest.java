/*
 * Robolectric tests that call ThumbData directly, with no activity. They check that every
 * thumbnail list has a bitmap or a drawable for each item, that the home captions follow the
 * string array, the ids and colours of the brush and outline lists, and the letter and number
 * lists. They also check which files the open list shows from a folder: only the eighteen newest
 * entries are looked at, and of those only BG_*_saved.png files are listed, newest first, after
 * three fixed entries.
 */
package mitetix.bukugambarallinone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mitetix.bukugambarallinone.dataaccess.ThumbData;
import mitetix.bukugambarallinone.dataobject.Enum.PilihanChar;
import mitetix.bukugambarallinone.dataobject.ThumbItem;

@RunWith(RobolectricTestRunner.class)
public class ThumbDataTest {

    private Context context;
    private ThumbData td;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        td = new ThumbData(context);
        // Reports external storage as mounted for the lists that read from it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    private static List<Integer> ids(List<ThumbItem> items) {
        List<Integer> ids = new ArrayList<>();
        for (ThumbItem item : items) {
            ids.add(item.getThumbId());
        }
        return ids;
    }

    @Test
    public void everyListFindsItsPicturesAndTheHomeCaptionsMatch() {
        String[] captions = context.getResources().getStringArray(R.array.pilihan_new_text_array);
        List<ThumbItem> home = td.getDataPilihanNew();
        assertEquals(captions.length, home.size());
        for (int i = 0; i < captions.length; i++) {
            assertEquals(captions[i], home.get(i).getThumbText());
        }
        List<ThumbItem> all = new ArrayList<>(home);
        all.addAll(td.getDataPilihanSettings());
        all.addAll(td.getDataPilihanBentuk());
        all.addAll(td.getDataPilihanMenulis());
        all.addAll(td.getDataPilihanBackground());
        all.addAll(td.getDataPilihanBrush());
        all.addAll(td.getDataFrame(1, 2));
        for (String name : td.getArrPilihanBentuk()) {
            if (name.startsWith("tbentuk")) {
                // Strips the 7-letter "tbentuk" prefix, so "tbentuk79" gives 79. A drawable named
                // "bentuk79" must then exist.
                int n = Integer.parseInt(name.substring(7));
                all.addAll(td.getDataBentuk(n, n));
                assertTrue(name, context.getResources().getIdentifier("bentuk" + n, "drawable", context.getPackageName()) != 0);
            }
        }
        for (ThumbItem item : all) {
            assertTrue(item.getThumbBmp() != null || item.getThumbDrawable() != null);
        }
        for (String letter : td.getArrImageLetter()) {
            assertTrue(letter, context.getResources().getIdentifier(letter, "drawable", context.getPackageName()) != 0);
        }
    }

    @Test
    public void brushListSkipsIdFiveAndOutlineListStartsTransparent() {
        // The brush ids run from 0 to 13 without 5.
        assertEquals(Arrays.asList(0, 1, 2, 3, 4, 6, 7, 8, 9, 10, 11, 12, 13), ids(td.getDataPilihanBrush()));
        List<ThumbItem> outline = td.getDataPilihOutlineWarna(3);
        // The outline list starts with a fully transparent entry. After it comes one opaque entry
        // ("#FF" + hex) for each colour of palette 3, so its size is that palette's length + 1.
        assertEquals("#00000000", outline.get(0).getThumbColor());
        assertEquals(td.getArrWarna()[3].length + 1, outline.size());
        assertEquals("#FF" + td.getArrWarna()[3][0], outline.get(1).getThumbColor());
    }

    @Test
    public void openListShowsSavedPicturesNewestFirstAmongTheEighteenNewest() throws Exception {
        File dir = new File(context.getCacheDir(), "saved");
        dir.mkdirs();
        Bitmap b = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // 22 entries, from oldest to newest
        String[] names = {"BG_0_saved.png", "BG_1_saved.png", "BG_2_saved.png", "BG_3_saved.png", "x.png",
                "BG_5_brush.png", "BG_6_saved.png", "BG_7_saved.jpg", "BG_8_saved.png", "BG_9_saved.png"};
        // The modification times rise by one second per entry, so the index order is also the age
        // order, with entry 21 the newest.
        for (int i = 0; i < 22; i++) {
            String name = i < names.length ? names[i] : "BG_" + i + "_saved.png";
            File f = new File(dir, name);
            try (FileOutputStream out = new FileOutputStream(f)) {
                b.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            f.setLastModified(1_000_000_000_000L + i * 1000L);
        }
        List<ThumbItem> list = td.getDataPilihanOpenFile(dir);
        assertEquals(Arrays.asList(0, 1, 2), ids(list).subList(0, 3));
        List<String> shown = new ArrayList<>();
        for (ThumbItem item : list.subList(3, list.size())) {
            // Each image URL is a "file:" path, and the prefix is cut off to get the file name.
            shown.add(new File(item.getImageUrl().substring("file:".length())).getName());
            assertNotNull(item.getThumbBmp());
        }
        // entries 4 to 21 are looked at; 4, 5 and 7 are not saved pictures
        List<String> expected = new ArrayList<>();
        // Entries 0 to 3 are saved pictures but fall outside the eighteen newest. Of entries 4 to
        // 21, x.png (4), the brush (5) and the .jpg (7) are left out, which leaves 15 names.
        for (int i = 21; i >= 10; i--) {
            expected.add("BG_" + i + "_saved.png");
        }
        expected.addAll(Arrays.asList("BG_9_saved.png", "BG_8_saved.png", "BG_6_saved.png"));
        assertEquals(expected, shown);
        // The first saved picture carries id 4, after the three fixed entries with ids 0 to 2.
        assertEquals(4, (int) ids(list).get(3));
    }

    @Test
    public void writingListsHaveTwentySixLettersInTheirCaseAndTwentyNineNumbers() {
        List<ThumbItem> capitals = td.getCharMenulis(PilihanChar.Huruf, context);
        // Position 0 holds something other than a letter, and positions 1 to 26 hold A to Z.
        assertEquals(27, capitals.size());
        assertEquals("A", capitals.get(1).getThumbCharShape());
        assertEquals("Z", capitals.get(26).getThumbCharShape());
        assertEquals("z", td.getCharMenulis(PilihanChar.HurufKecil, context).get(26).getThumbCharShape());
        List<ThumbItem> numbers = td.getCharMenulis(PilihanChar.Angka, context);
        assertEquals(30, numbers.size());
        // Position i holds the number i − 1, so position 29 is "28", with id 29.
        assertEquals("28", numbers.get(29).getThumbCharShape());
        assertEquals(29, numbers.get(29).getThumbId());
    }
}
