/*
 * Tests the image-stamp brushes through the home screen as a user would: library shapes and typed
 * text become stamps, an outline colour rings a stamp while transparent removes the ring, and one
 * undo clears every stamp of a stroke.
 */
package mitetix.bukugambarallinone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.SeekBar;

import org.junit.Test;

import mitetix.bukugambarallinone.customview.MewarnaiView.DrawMode;

public class BrushTest extends HomeTestBase {

    /**
     * Opens the brush list, shows the size bar through its item, and sets the bar, whose listener
     * passes the size to the canvas.
     */
    private void brushSize(int dp) {
        tool("brush");
        pick(1); // ukuran
        ((SeekBar) home.findViewById(R.id.sbUkuran)).setProgress(dp);
    }

    /**
     * Counts the pixels that are not fully transparent zero in the half-open box from left, top to
     * right, bottom.
     */
    private static int painted(Bitmap b, int left, int top, int right, int bottom) {
        int n = 0;
        for (int x = left; x < right; x++) {
            for (int y = top; y < bottom; y++) {
                if (b.getPixel(x, y) != 0) {
                    n++;
                }
            }
        }
        return n;
    }

    @Test
    public void libraryShapeAndTextBecomeStamps() {
        brushSize(30);
        pick(6); // tbentuk79, a circle
        assertEquals(DrawMode.ImageFromLibrary, canvas.getDrawMode());
        // A transparent first item shows that the grid has moved on to the outline colours.
        assertEquals("#00000000", item(0).getThumbColor()); // the outline colours come next
        tool("color");
        pick(2); // FF0000
        stroke(60, 60);
        assertEquals(Color.RED, shot(canvas).getPixel(60, 60));

        tool("brush");
        pick(2); // text
        typeText("Ab");
        assertEquals(DrawMode.ImageFromLibrary, canvas.getDrawMode());
        stroke(200, 60);
        assertTrue(painted(shot(canvas), 150, 40, 250, 80) > 20);
    }

    @Test
    public void outlineColourRingsTheStampAndTransparentRemovesIt() {
        brushSize(20);
        pick(6);
        int outline = Color.parseColor(item(1).getThumbColor());
        pickAt(1);
        stroke(60, 60);
        // A point just outside the stamp's body takes the outline colour.
        assertEquals(outline, shot(canvas).getPixel(60 - 13, 60));
        pickAt(0); // transparent
        stroke(160, 60);
        assertEquals(0, shot(canvas).getPixel(160 - 13, 60));
        // With a transparent outline, that same offset stays empty while a point nearer the centre
        // is still painted.
        assertNotEquals(0, shot(canvas).getPixel(160 - 8, 60));
    }

    @Test
    public void undoRemovesEveryStampOfAStroke() {
        brushSize(10);
        pick(6);
        stroke(40, 60, 80, 60, 120, 60);
        assertNotEquals(0, shot(canvas).getPixel(80, 60));
        tool("undo");
        // Zero painted pixels over the whole canvas means all three stamps went in one undo.
        assertEquals(0, painted(shot(canvas), 0, 0, canvas.getWidth(), canvas.getHeight()));
    }
}
