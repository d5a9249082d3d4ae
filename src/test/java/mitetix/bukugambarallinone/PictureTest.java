/*
 * Robolectric tests that load pictures onto the drawing canvas: saved PNGs from the open list,
 * gallery and camera results sent through the crop screen, a frame laid over the drawing, and the
 * crop frame's own limits. Each test drives the activity `home` through its thumbnail grid and
 * tools, then reads single pixels back from the canvas or an image view. Gallery and camera
 * answers are injected through Robolectric's shadow of the activity, and idle() follows each one
 * so that queued work has run before the asserts.
 */
package mitetix.bukugambarallinone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import mitetix.bukugambarallinone.customview.CropView;

public class PictureTest extends HomeTestBase {

    /**
     * Writes the bitmap as a lossless PNG at quality 100 into dir/name and returns the file;
     * try-with-resources closes the stream even if compress throws.
     */
    private File png(File dir, String name, Bitmap b) throws IOException {
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    private File pictures() {
        return home.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
    }

    /** A green 50x40 picture saved where the open list looks. */
    private void savedGreenPicture() throws IOException {
        // The picture is 50 px wide, so it reaches 25 px either side of its centre on the canvas.
        Bitmap green = Bitmap.createBitmap(50, 40, Bitmap.Config.ARGB_8888);
        green.eraseColor(Color.GREEN);
        png(pictures(), "BG_1_saved.png", green);
    }

    @Test
    public void savedPictureInTheOpenListOpensOntoTheCanvas() throws IOException {
        savedGreenPicture();
        pick(3); // open
        // Four entries, which is the three fixed entries that ThumbDataTest expects before any
        // saved file, plus the one picture just written.
        assertEquals(4, grid.getAdapter().getCount());
        pick(4);
        int cx = canvas.getWidth() / 2, cy = canvas.getHeight() / 2;
        assertEquals(Color.GREEN, shot(canvas).getPixel(cx, cy));
        // With a half-width of 25, cx + 26 lies one pixel past the picture's right edge, so it
        // must still be transparent.
        assertEquals(0, shot(canvas).getPixel(cx + 26, cy));
    }

    @Test
    public void erasedPartOfAnOpenedPictureStaysErasedWhenItsRecordIsFolded() throws IOException {
        savedGreenPicture();
        pick(3); // open
        pick(4);
        int cx = canvas.getWidth() / 2, cy = canvas.getHeight() / 2;
        tool("erase");
        // Erases a 60 px run through the middle of the picture, at rows that stay inside its 40 px
        // height.
        stroke(cx - 30, cy, cx + 30, cy);
        tool("erase");
        for (int i = 0; i < 50; i++) {
            stroke(10, 20, 10, 40); // the fiftieth folds the erase into the undo layer
        }
        // This undo removes only the last small stroke. The erase record must survive the fold, so
        // the centre stays transparent, while cy + 15 lies off the erased row and is still green.
        tool("undo");
        assertEquals(0, shot(canvas).getPixel(cx, cy));
        assertEquals(Color.GREEN, shot(canvas).getPixel(cx, cy + 15));
    }

    @Test
    public void galleryPictureIsCroppedAndOpened() throws IOException {
        // The left half, x 0 to 79, is red and the right half, x 80 to 159, is blue, so the two
        // corners of a crop show which part was kept.
        Bitmap picture = Bitmap.createBitmap(160, 100, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        for (int x = 80; x < 160; x++) {
            for (int y = 0; y < 100; y++) {
                picture.setPixel(x, y, Color.BLUE);
            }
        }
        File file = png(home.getCacheDir(), "picked.png", picture);
        pick(3); // open
        pick(2); // galeri
        // The gallery request goes out as ACTION_GET_CONTENT, and the same intent is answered with
        // a file Uri.
        Intent request = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        shadowOf(home).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        idle();

        View crop = home.findViewById(R.id.llCrop);
        CropView cropView = home.findViewById(R.id.cropView);
        assertEquals(View.VISIBLE, crop.getVisibility());
        assertNotNull(((ImageView) home.findViewById(R.id.ivCrop)).getDrawable());
        int shownW = cropView.getImgCanvasWidth();
        // The picture is centred in the crop view, so its right edge is cropX plus the shown width
        // plus half of the unused width.
        int right = cropView.getCropX() + shownW + (cropView.getWidth() - shownW) / 2, bottom = cropView.getCropHeight();
        // The asserted width drops by 40, the distance between the two later points, and not by
        // the 50 px between the press and the last point.
        drag(cropView, right, bottom, right - 10, bottom - 5, right - 50, bottom - 25); // corner 2
        assertEquals(shownW - 40, cropView.getCropWidth());

        // Converts crop view pixels to source pixels. The cropped picture lands on the canvas at
        // that source size, centred, which gives the w, h, left and top used below.
        float scale = 160f / shownW;
        int w = (int) (cropView.getCropWidth() * scale), h = (int) (cropView.getCropHeight() * scale);
        ((ViewGroup) crop).getChildAt(1).performClick(); // OK
        assertEquals(View.INVISIBLE, crop.getVisibility());
        Bitmap shown = shot(canvas);
        int left = (canvas.getWidth() - w) / 2, top = (canvas.getHeight() - h) / 2;
        // The top-left of the crop is still in the red half and the bottom-right in the blue half.
        // One pixel beyond either edge is transparent.
        assertEquals(Color.RED, shown.getPixel(left, top));
        assertEquals(Color.BLUE, shown.getPixel(left + w - 1, top + h - 1));
        assertEquals(0, shown.getPixel(left + w, top + h - 1));
        assertEquals(0, shown.getPixel(left + w - 1, top + h));
    }

    @Test
    public void frameShowsOverTheDrawingAndLetsTouchesThrough() {
        tool("frame");
        pick(2); // tframe1
        ImageView frame = home.findViewById(R.id.ivFrame);
        // The frame view draws its own colour at (1, 1).
        assertEquals(Color.parseColor("#2E86C1"), shot(frame).getPixel(1, 1));
        stroke(60, 60, 120, 60);
        // A stroke made under the frame still reaches the canvas, so the frame does not take the
        // touches.
        assertNotEquals(0, shot(canvas).getPixel(90, 60));
    }

    @Test
    public void cameraPictureBecomesTheBackgroundAndACancelledOneChangesNothing() {
        pick(0); // baru
        pick(1); // kamera
        Intent request = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.getAction());
        // A cancelled capture must leave the crop screen hidden.
        shadowOf(home).receiveResult(request, Activity.RESULT_CANCELED, null);
        idle();
        View crop = home.findViewById(R.id.llCrop);
        assertEquals(View.INVISIBLE, crop.getVisibility());

        Bitmap photo = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.MAGENTA);
        // The same request is answered again, now with the photo in the "data" extra, and that
        // opens the crop screen.
        shadowOf(home).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        idle();
        assertEquals(View.VISIBLE, crop.getVisibility());
        ((ViewGroup) crop).getChildAt(1).performClick(); // OK
        assertEquals(Color.MAGENTA, shot(home.findViewById(R.id.ivBackground)).getPixel(5, 5));
    }

    @Test
    public void cropFrameKeepsItsLimits() {
        CropView crop = new CropView(home, null);
        // The asserts below show the frame starting at cropX 0 with a width of 300, with the press
        // at x 20 landing on its left corner. Moves count from the second point at x 21.
        crop.setInit(20, 10, 300, 200);
        // corner 0 towards corner 3 until the frame would be 100 px or narrower: refused
        drag(crop, 20, 10, 21, 10, 221, 10);
        assertEquals(0, crop.getCropX());
        // A move of 198 px gives cropX 198 and width 300 − 198 = 102. The earlier move of 200
        // would have left 100 px, so it was refused and cropX stayed 0.
        drag(crop, 20, 10, 21, 10, 219, 10);
        assertEquals(198, crop.getCropX());
        assertEquals(102, crop.getCropWidth());
        // the whole frame, dragged from inside, may not leave the picture
        drag(crop, 270, 100, 269, 100, 240, 100);
        // The frame moves 240 − 269 = −29, so cropX goes from 198 to 169.
        assertEquals(169, crop.getCropX());
        drag(crop, 250, 100, 251, 100, 286, 100);
        // A move of +35 would put the right edge at 169 + 102 + 35 = 306, beyond 300. The move is
        // refused outright, not clamped, so cropX stays 169.
        assertEquals(169, crop.getCropX());
    }
}
