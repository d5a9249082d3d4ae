package mitetix.bukugambarallinone.dataobject;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;

/**
 * One handle of the crop frame: the ball bitmap drawn centred on a point. The point is the
 * caller's own object, so moving the handle moves that point too.
 */
public class CropPoint {

    private Bitmap bitmap;
    private Point point;
    private int id;

    public CropPoint(Context context, int resourceId, Point point, int id) {
        this.bitmap = BitmapFactory.decodeResource(context.getResources(), resourceId);
        this.point = point;
        this.id = id;
    }

    public int getWidthOfBall() {
        return bitmap.getWidth();
    }

    public int getHeightOfBall() {
        return bitmap.getHeight();
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getX() {
        return point.x;
    }

    public int getY() {
        return point.y;
    }

    public void setX(int x) {
        point.x = x;
    }

    public void setY(int y) {
        point.y = y;
    }

    public int getID() {
        return id;
    }
}
