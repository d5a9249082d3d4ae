package mitetix.bukugambarallinone;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import mitetix.bukugambarallinone.customview.MewarnaiView;
import mitetix.bukugambarallinone.dataobject.ThumbItem;

/**
 * Starts HomeActivity as the host does and works it as a user would: tool buttons by tag, grid
 * items by thumb id, touches on the drawing area.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class HomeTestBase {

    protected HomeActivity home;
    protected MewarnaiView canvas;
    protected GridView grid;

    @Before
    public void startHome() {
        // The app's tasks run their background part at once; their results come on the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Storage is mounted, as on a phone.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        canvas = home.findViewById(R.id.mewarnaiView);
        grid = home.findViewById(R.id.gvThumb);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void tool(String tag) {
        home.getWindow().getDecorView().findViewWithTag(tag).performClick();
        idle();
    }

    /** Clicks the grid item with this thumb id. */
    protected void pick(int thumbId) {
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (item(i).getThumbId() == thumbId) {
                pickAt(i);
                return;
            }
        }
        throw new AssertionError("no item " + thumbId);
    }

    protected void pickAt(int position) {
        grid.performItemClick(null, position, position);
        idle();
    }

    protected ThumbItem item(int position) {
        return (ThumbItem) grid.getAdapter().getItem(position);
    }

    /** A finger down at the first point, through the others, and up at the last. */
    protected void stroke(float... xy) {
        drag((View) canvas.getParent(), xy);
    }

    protected static void drag(View target, float... xy) {
        int last = xy.length - 2;
        for (int i = 0; i <= last + 2; i += 2) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i > last ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            int p = Math.min(i, last);
            MotionEvent e = MotionEvent.obtain(0, i, action, xy[p], xy[p + 1], 0);
            target.dispatchTouchEvent(e);
            e.recycle();
        }
        idle();
    }

    /** Types a text into the text dialog and presses OK. */
    protected static void typeText(String text) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** What the view shows, drawn into a bitmap of its size. */
    protected static Bitmap shot(View v) {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b;
    }
}
