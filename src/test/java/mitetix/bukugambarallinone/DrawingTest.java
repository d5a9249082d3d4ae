/*
 * Tests freehand drawing end to end through the home screen: a new drawing on a coloured
 * background, the brush colour with undo and redo, the size bar, erasing, the folding of the
 * oldest record after fifty strokes, and palette cycling.
 */
package mitetix.bukugambarallinone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Color;
import android.view.View;
import android.widget.SeekBar;

import org.junit.Test;

import mitetix.bukugambarallinone.customview.MewarnaiView.DrawMode;

public class DrawingTest extends HomeTestBase {

    /** Picks the palette colour at this position from the colour button's list. */
    private int pickColour(int position) {
        tool("color");
        pick(item(position).getThumbId());
        // The palette stays in the grid after a pick, so the item can still be read here.
        return Color.parseColor(item(position).getThumbColor());
    }

    @Test
    public void newDrawingOnAColouredBackground() {
        stroke(20, 20, 60, 20);
        // On the home list, id 0 starts a new drawing and clears the earlier stroke.
        pick(0); // baru
        assertEquals(0, shot(canvas).getPixel(40, 20));
        assertEquals(3, grid.getAdapter().getCount()); // bgkosong, kamera, galeri
        pick(0); // bgkosong
        // The colour is read before the pick, because the pick replaces the grid with the brush
        // list.
        int colour = Color.parseColor(item(2).getThumbColor());
        pick(2);
        assertEquals(colour, shot(home.findViewById(R.id.ivBackground)).getPixel(10, 10));
        // The drawing area as a whole shows the background colour too.
        assertEquals(colour, shot((View) canvas.getParent()).getPixel(10, 10));
        assertEquals(13, grid.getAdapter().getCount()); // the brush list comes next
    }

    @Test
    public void brushStrokeTakesTheColourAndUndoRedoWork() {
        int red = pickColour(2); // FF0000
        stroke(20, 30, 60, 30, 100, 30);
        assertEquals(red, shot(canvas).getPixel(60, 30));
        tool("undo");
        assertEquals(0, shot(canvas).getPixel(60, 30));
        tool("redo");
        assertEquals(red, shot(canvas).getPixel(60, 30));
    }

    @Test
    public void brushListSizeItemShowsTheSeekBar() {
        tool("brush");
        assertEquals(DrawMode.Brush, canvas.getDrawMode());
        SeekBar size = home.findViewById(R.id.sbUkuran);
        assertEquals(View.GONE, size.getVisibility());
        pick(1); // ukuran
        assertEquals(View.VISIBLE, size.getVisibility());
        size.setProgress(40);
        stroke(20, 100, 150, 100);
        // A point 15 px below the line falls inside a stroke 40 wide.
        assertNotEquals(0, shot(canvas).getPixel(80, 100 + 15)); // 40 dp wide
        tool("home");
        assertEquals(View.GONE, size.getVisibility());
    }

    @Test
    public void eraseClearsWhatItCrosses() {
        stroke(20, 30, 150, 30);
        tool("erase");
        stroke(80, 10, 80, 50);
        assertEquals(0, shot(canvas).getPixel(80, 30));
        assertNotEquals(0, shot(canvas).getPixel(30, 30));
        tool("erase");
        stroke(80, 60, 100, 60);
        assertNotEquals(0, shot(canvas).getPixel(90, 60));
    }

    @Test
    public void fiftyFirstStrokeFoldsTheOldestAndUndoKeepsTheRest() {
        for (int i = 0; i < 51; i++) {
            // The strokes are vertical lines at x = 10, 15, …, 260, one per loop.
            stroke(10 + 5 * i, 20, 10 + 5 * i, 40);
        }
        tool("undo");
        // Undo removes only the last stroke, the one at x 260.
        assertEquals(0, shot(canvas).getPixel(10 + 5 * 50, 30));
        // the oldest, now in the folded layer, and one still in the records
        assertNotEquals(0, shot(canvas).getPixel(10, 30));
        assertNotEquals(0, shot(canvas).getPixel(10 + 5 * 49, 30));
    }

    @Test
    public void colourButtonCyclesThePalettesAndWraps() {
        tool("color");
        String first = item(0).getThumbColor();
        // The first press shows palette 0, presses two to nine show palettes 1 to 8, and the tenth
        // wraps back to 0.
        int palettes = 9;
        for (int i = 1; i < palettes; i++) {
            tool("color");
            assertNotEquals(first, item(0).getThumbColor());
        }
        tool("color");
        assertEquals(first, item(0).getThumbColor());
    }
}
