/*
 * A plain holder for one drawing step, kept for undo and redo: it stores the mode, colour, size
 * and erase flag that were in force, plus the step's path, image or point, all set through setters
 * with no checks, and which of them matter depends on drawMode.
 */
package mitetix.bukugambarallinone.dataobject;

import android.graphics.Bitmap;
import android.graphics.Path;

import mitetix.bukugambarallinone.customview.MewarnaiView.DrawMode;

/**
 * One finished stroke, stamp or fill, kept so that undo and redo can draw it again.
 */
public class BrushRecord {

    private Bitmap image;
    private Path path;
    private int color;
    private float size;
    /**
     * Kept with each record, so a redrawn step erases or paints as it first did, whatever the
     * erase setting is now.
     */
    private boolean eraseMode;
    private PointDraw pointDraw;
    private DrawMode drawMode;

    public Bitmap getImage() {
        return image;
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }

    public Path getPath() {
        return path;
    }

    public void setPath(Path path) {
        this.path = path;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public float getSize() {
        return size;
    }

    public void setSize(float size) {
        this.size = size;
    }

    public boolean isEraseMode() {
        return eraseMode;
    }

    public void setEraseMode(boolean eraseMode) {
        this.eraseMode = eraseMode;
    }

    public PointDraw getPointDraw() {
        return pointDraw;
    }

    public void setPointDraw(PointDraw pointDraw) {
        this.pointDraw = pointDraw;
    }

    public DrawMode getDrawMode() {
        return drawMode;
    }

    public void setDrawMode(DrawMode drawMode) {
        this.drawMode = drawMode;
    }
}
