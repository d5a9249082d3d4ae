/*
 * Robolectric tests for shape templates, the bucket fill, the writing lists and Util.areaColor. A
 * test picks a colour and a template through the grid, taps the canvas, and reads canvas pixels to
 * check where the fill landed and what undo restores. Other tests compare the template bitmap's
 * size against a letter or number drawn by Util.drawText and resized to the canvas height. The
 * last test calls areaColor on its own to pin down its border and same-colour rules.
 */
package mitetix.bukugambarallinone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import mitetix.bukugambarallinone.customview.MewarnaiView.DrawMode;
import mitetix.bukugambarallinone.dialog.ColoringDialog;
import mitetix.bukugambarallinone.util.Util;

public class ShapeTest extends HomeTestBase {

    private Bitmap template() {
        // Returns null when the template view shows nothing. Any drawable other than a
        // BitmapDrawable would throw ClassCastException here.
        BitmapDrawable d = (BitmapDrawable) ((ImageView) home.findViewById(R.id.ivTemplate)).getDrawable();
        return d == null ? null : d.getBitmap();
    }

    /** Red as the colour, and the circle shape as the template. */
    private void redCircle() {
        tool("color");
        pick(2); // FF0000
        tool("home");
        pick(1); // shape
        pick(3); // tbentuk79
        pick(79); // a circle
    }

    @Test
    public void bucketFillsTheTappedAreaOfAShape() {
        redCircle();
        assertEquals(DrawMode.FloodFill, canvas.getDrawMode());
        int cx = canvas.getWidth() / 2, cy = canvas.getHeight() / 2;
        // A single-point stroke is a tap. The fill shows a ColoringDialog and paints only the
        // circle's inside, not the transparent corner.
        stroke(cx, cy);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ColoringDialog);
        assertEquals(Color.RED, shot(canvas).getPixel(cx, cy));
        assertEquals(0, shot(canvas).getPixel(2, 2)); // outside the circle
        tool("undo");
        assertEquals(0, shot(canvas).getPixel(cx, cy));
    }

    @Test
    public void bucketEraseClearsTheAreaAndAFillReleasedOffTheCanvasLeavesNoRecord() {
        redCircle();
        int cx = canvas.getWidth() / 2, cy = canvas.getHeight() / 2;
        // Released off the canvas at x −5, this fill fails. The two undos at the end prove it left
        // no undo record: had it left one, the second undo would remove it instead of the red
        // fill.
        stroke(cx, cy - 20, -5, cy); // released off the canvas: the fill fails
        stroke(cx, cy);
        tool("color");
        // The new colour must differ from the area's red, because areaColor skips an area already
        // in its own colour.
        pick(3); // another colour than the area's
        tool("erase");
        View frame = (View) canvas.getParent();
        // Down and up go straight to the canvas's parent with no idle in between, so the canvas
        // can be checked before the main looper delivers the fill's queued result.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(0, 0, action, cx, cy, 0);
            frame.dispatchTouchEvent(e);
            e.recycle();
        }
        // the fill's background part has run and its result is still queued
        assertEquals(0, shot(canvas).getPixel(cx, cy));
        idle();
        assertEquals(0, shot(canvas).getPixel(cx, cy));
        // The first undo takes back the erase fill and the second takes back the red fill.
        tool("undo");
        assertEquals(Color.RED, shot(canvas).getPixel(cx, cy));
        tool("undo");
        assertEquals(0, shot(canvas).getPixel(cx, cy));
    }

    @Test
    public void writingPutsLettersWithTheirPictureAndNumbersAlone() {
        pick(2); // w1, writing
        pick(1); // wt, capitals
        // Position 1 holds "A", so position 2 holds "B", as in the capitals list checked in
        // ThumbDataTest.
        assertEquals("B", item(2).getThumbCharShape());
        pick(2);
        Typeface dot = Typeface.createFromAsset(home.getAssets(), "fonts/dot.ttf");
        Bitmap letterAlone = Util.resizeHeightProp(Util.drawText("B", false, false, "center", dot, 200, 0, 0), canvas.getHeight());
        assertEquals(canvas.getHeight(), template().getHeight());
        // The letter template comes with its picture, so it is wider than the letter alone at the
        // same height.
        assertTrue(template().getWidth() > letterAlone.getWidth());

        pick(0);
        pick(3); // w2, numbers
        // In the numbers list, position i holds the number i − 1, so position 8 is "7".
        assertEquals(30, grid.getAdapter().getCount());
        pick(8); // "7"
        Bitmap numberAlone = Util.resizeHeightProp(Util.drawText("7", false, false, "center", dot, 200, 0, 0), canvas.getHeight());
        // A number gets no picture: its template is exactly as wide as the number alone.
        assertEquals(numberAlone.getWidth(), template().getWidth());
    }

    @Test
    public void textShapeTakesTheCanvasHeightAndTheBucketColoursOnlyTheTappedLetter() {
        tool("color");
        pick(2); // FF0000
        tool("home");
        pick(1); // shape
        pick(2); // ctext
        typeText("");
        View iv = home.findViewById(R.id.ivTemplate);
        // An empty text leaves the template view blank and does not finish the activity.
        assertTrue(shot(iv).sameAs(Bitmap.createBitmap(iv.getWidth(), iv.getHeight(), Bitmap.Config.ARGB_8888))); // nothing shows
        assertFalse(home.isFinishing());
        pick(2);
        typeText("Ab");
        // The text template takes the canvas height and leaves the brush mode on, until the fill
        // tool switches to FloodFill.
        assertEquals(canvas.getHeight(), template().getHeight());
        assertEquals(DrawMode.Brush, canvas.getDrawMode());
        tool("fill");
        assertEquals(DrawMode.FloodFill, canvas.getDrawMode());
        // black letters on a transparent template: a tap on the first fully black pixel
        Bitmap letters = shot(home.findViewById(R.id.ivTemplate));
        int x = 0, y = letters.getHeight() / 2;
        // Walks the middle row to the first opaque black pixel. It throws if the row holds none.
        while (letters.getPixel(x, y) != Color.BLACK) {
            x++;
        }
        stroke(x, y);
        assertEquals(Color.RED, shot(canvas).getPixel(x, y));
        assertEquals(0, shot(canvas).getPixel(2, 2)); // around the letters
    }

    @Test
    public void areaColorStopsAtABorderAndSkipsAnAreaOfItsOwnColour() {
        // a white square, a black border around it, white outside
        Bitmap src = Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888);
        src.eraseColor(Color.WHITE);
        for (int i = 5; i < 25; i++) {
            src.setPixel(i, 5, Color.BLACK);
            src.setPixel(i, 24, Color.BLACK);
            src.setPixel(5, i, Color.BLACK);
            src.setPixel(24, i, Color.BLACK);
        }
        // The result holds only the filled area: the border pixel (5, 5) and the outside pixel (2,
        // 2) are transparent in it.
        Bitmap filled = Util.areaColor(src, 15, 15, Color.RED);
        assertEquals(Color.RED, filled.getPixel(6, 6));
        assertEquals(Color.RED, filled.getPixel(23, 23));
        assertEquals(0, filled.getPixel(5, 5));
        assertEquals(0, filled.getPixel(2, 2));
        // The fill is also written into the filled area of src, but src's outside stays white.
        assertEquals(Color.WHITE, src.getPixel(2, 2));

        Bitmap again = Util.areaColor(src, 15, 15, Color.RED);
        // src's inside is now red, the same colour as the fill, so a second call fills nothing and
        // returns a transparent pixel there.
        assertEquals(0, again.getPixel(15, 15));
        assertEquals(Color.RED, src.getPixel(15, 15));
    }
}
