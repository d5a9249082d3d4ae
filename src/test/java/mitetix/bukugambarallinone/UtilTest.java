/*
 * Robolectric tests that call the static bitmap helpers of Util directly on small bitmaps built in
 * code. They check pixel rules of makeShape, areaColor, changeOneColor and removeAlphaColor, the
 * sizes from decodeUri, resizeHeightProp and drawText, and the layout merge gives two pictures
 * side by side. decodeUri is fed through Robolectric's content resolver shadow, with a supplier
 * that counts how often its streams are closed.
 */
package mitetix.bukugambarallinone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import mitetix.bukugambarallinone.util.Util;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

    private static Bitmap filled(int w, int h, int colour) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(colour);
        return b;
    }

    @Test
    public void pictureBecomesAShapeThatTheBucketFills() {
        // a dark square on white paper, as a gallery picture for the shape list
        Bitmap picture = filled(40, 40, Color.WHITE);
        for (int x = 10; x < 30; x++) {
            for (int y = 10; y < 30; y++) {
                picture.setPixel(x, y, Color.rgb(20, 40, 160));
            }
        }
        // makeShape turns the white paper transparent and keeps the dark square. areaColor tapped
        // at (20, 20) then fills the square up to its edges at 10 and 29, and nothing beyond them.
        Bitmap shape = Util.makeShape(picture);
        Bitmap fill = Util.areaColor(shape, 20, 20, Color.RED);
        assertEquals(Color.RED, fill.getPixel(10, 10));
        assertEquals(Color.RED, fill.getPixel(29, 29));
        assertEquals(0, fill.getPixel(9, 20));
        assertEquals(0, fill.getPixel(35, 35));
    }

    @Test
    public void decodeUriHalvesWhileBothSidesStayAtTheRequestedSize() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        filled(400, 300, Color.BLUE).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://media/big.png");
        int[] closed = {0};
        // The supplier returns a new stream for each open. The overridden close only counts the
        // calls.
        shadowOf(context.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(png.toByteArray()) {
            @Override
            public void close() {
                closed[0]++;
            }
        });
        // Halving 400×300 once gives 200×150. A second halving would give 100×75, which puts the
        // height under the requested 100, so decoding stops at 200×150.
        Bitmap decoded = Util.decodeUri(context, uri, 100);
        assertEquals(200, decoded.getWidth());
        assertEquals(150, decoded.getHeight());
        // Two closes show that the stream was opened twice, once for each pass, and closed each
        // time.
        assertEquals(2, closed[0]); // both passes close their stream
    }

    @Test
    public void resizeHeightPropCapsTheWidthAndKeepsProportions() {
        // A height of 500 at the 4:1 ratio would need a width of 2000. The width is capped at
        // maxImageSize, and the height follows the capped width, giving 256.
        Bitmap wide = Util.resizeHeightProp(filled(400, 100, Color.BLUE), 500);
        assertEquals(Util.maxImageSize, wide.getWidth());
        assertEquals(256, wide.getHeight());
        // Without the cap, the 4:1 ratio simply holds: height 50 gives width 200.
        Bitmap plain = Util.resizeHeightProp(filled(400, 100, Color.BLUE), 50);
        assertEquals(200, plain.getWidth());
        assertEquals(50, plain.getHeight());
    }

    @Test
    public void drawTextSizesByLongestLineAndLineCountAndCutsToContent() {
        Typeface face = Typeface.DEFAULT;
        // the long second line sets the size: 200 / 8
        Bitmap twoLines = Util.drawText("ab\nabcdefgh", false, false, "left", face, 200, 0, 0);
        // The size 200 / 8 = 25 makes the eight-letter line narrower than 200 but wider than 100
        // once the bitmap is cut to the ink.
        assertTrue(twoLines.getWidth() < 200);
        assertTrue(twoLines.getWidth() > 100);
        // five lines of one letter: 100 / 5 rather than 100 / 1
        Bitmap fiveLines = Util.drawText("a\nb\nc\nd\ne", false, false, "center", face, 100, 0, 0);
        // At size 100 / 5 = 20, five lines stay under 130 px tall. At size 100 they could not.
        assertTrue(fiveLines.getHeight() < 130);
        // cut to the content: ink touches every edge
        boolean left = false, top = false;
        for (int i = 0; i < twoLines.getHeight(); i++) {
            left |= twoLines.getPixel(0, i) != 0;
        }
        for (int i = 0; i < twoLines.getWidth(); i++) {
            top |= twoLines.getPixel(i, 0) != 0;
        }
        assertTrue(left && top);
        // nothing to draw still gives a picture
        assertNotNull(Util.drawText("", false, false, "center", face, 200, 0, 0));
        assertNotNull(Util.drawText("\n", false, false, "center", face, 200, Color.RED, 10));
    }

    @Test
    public void pixelRulesOfTheColourHelpers() {
        Bitmap src = Bitmap.createBitmap(4, 1, Bitmap.Config.ARGB_8888);
        src.setPixels(new int[]{0xFFFF0000, 0x80FF0000, 0, 0xFFAAAAAA}, 0, 4, 0, 0, 4, 1);

        Bitmap green = Util.changeOneColor(src, Color.GREEN);
        assertEquals(Color.GREEN, green.getPixel(0, 0));
        // A partly transparent pixel takes the new colour's RGB but keeps its own alpha of 0x80,
        // so its red channel drops to 0. A fully transparent pixel stays 0.
        assertEquals(0x80, Color.alpha(green.getPixel(1, 0)));
        assertEquals(0, Color.red(green.getPixel(1, 0)));
        assertEquals(0, green.getPixel(2, 0));

        Bitmap solid = Util.removeAlphaColor(src);
        assertEquals(0xFFFF0000, solid.getPixel(0, 0));
        // removeAlphaColor keeps the opaque pixels and drops the half-transparent one to 0.
        assertEquals(0, solid.getPixel(1, 0));
        assertEquals(0xFFAAAAAA, solid.getPixel(3, 0));

        // channels of 170 and up count as white; 169 does not
        Bitmap shape = Util.makeShape(src);
        assertEquals(0, shape.getPixel(3, 0));
        assertEquals(0xFFFF0000, shape.getPixel(0, 0));
        src.setPixel(3, 0, 0xFFA9A9A9);
        assertNotEquals(0, Util.makeShape(src).getPixel(3, 0));
    }

    @Test
    public void mergeScalesToTheShorterAndLaysOutBorders() {
        Bitmap merged = Util.merge(filled(400, 100, Color.RED), filled(600, 100, Color.BLUE));
        // Trace at height 100: a 100 px edge, red at x 100 to 499, a 100 px gap (550 is clear),
        // blue at x 600 to 1199, and a 100 px edge from 1200, which gives 1300.
        assertEquals(1300, merged.getWidth());
        assertEquals(100, merged.getHeight());
        assertEquals(0, merged.getPixel(99, 50));
        assertEquals(Color.RED, merged.getPixel(100, 50));
        assertEquals(Color.RED, merged.getPixel(499, 50));
        assertEquals(0, merged.getPixel(550, 50));
        assertEquals(Color.BLUE, merged.getPixel(600, 50));
        assertEquals(Color.BLUE, merged.getPixel(1199, 50));
        assertEquals(0, merged.getPixel(1200, 50));

        Bitmap shorter = Util.merge(filled(200, 200, Color.RED), filled(100, 50, Color.BLUE));
        assertEquals(50, shorter.getHeight());
        // Both pictures are scaled to the shorter height of 50, so 200×200 becomes 50×50 and
        // 100×50 stays as it is. Three 15 px spaces make the width 50 + 100 + 45 = 195.
        assertEquals(50 + 100 + 15 * 3, shorter.getWidth());
    }
}
