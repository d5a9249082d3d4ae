/*
 * Lets the user paint on a backing bitmap with freehand strokes, stamped images or a bucket fill,
 * and keeps each finished action as a BrushRecord so it can be undone and redone. Touch events
 * build the current stroke. On lift the stroke is drawn into the bitmap and recorded, and the redo
 * list is emptied, while a fill runs in a background task that records itself when done. Undo
 * clears the bitmap and replays the opened image or the merged layer, then every record but the
 * last; redo draws only the restored record on top. When the record list reaches Util.maxUndo, the
 * oldest record is folded into the merged layer. The canvas exists only after the first
 * onSizeChanged, so drawing, opening and clearing need the view to have been laid out.
 */
package mitetix.bukugambarallinone.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import mitetix.bukugambarallinone.R;
import mitetix.bukugambarallinone.dataobject.BrushRecord;
import mitetix.bukugambarallinone.dataobject.PointDraw;
import mitetix.bukugambarallinone.dataobject.PointXY;
import mitetix.bukugambarallinone.dialog.ColoringDialog;
import mitetix.bukugambarallinone.util.Util;

import java.util.ArrayList;

public class MewarnaiView extends View {

    /**
     * Holds all finished drawing. onDraw copies it to the screen, and strokes, fills, undo and
     * redo all paint into it through kanvas.
     */
    private Canvas kanvas;
    private Bitmap kanvasBitmap;

    /**
     * Path of the stroke in progress, replaced by a new Path once the stroke is recorded or
     * cancelled.
     */
    private Path arahKuas;
    /**
     * warnaKanvas only copies the backing bitmap to the screen. warnaKuas is the live brush whose
     * colour and width go into each record.
     */
    private Paint warnaKanvas, warnaKuas;

    /**
     * In erase mode strokes are drawn with a CLEAR transfer mode, which makes pixels transparent.
     * In zoom mode touches are consumed without drawing.
     */
    private boolean eraseMode, zoomMode;

    public enum DrawMode {
        FloodFill,
        Brush,
        ImageFromLibrary,
        ImageFromGallery
    }
    /**
     * Starts as Brush. Brush and FloodFill show the live path in onDraw, while the two image modes
     * stamp a bitmap instead.
     */
    DrawMode currDrawMode;

    /**
     * Touch points of the current stroke, filled only in the image modes and handed to the record
     * so replay can restamp at each point.
     */
    private ArrayList<PointXY> arrPointXY = new ArrayList<>();
    /**
     * Finished actions, oldest first. Undo replays them in this order, so the order is the drawing
     * order.
     */
    private ArrayList<BrushRecord> arrBrushRecord = new ArrayList<>();
    /**
     * Undone actions, used as a stack: redo takes the last one, and any new stroke or fill empties
     * it.
     */
    private ArrayList<BrushRecord> arrUndoneBrushRecord = new ArrayList<>();

    /**
     * Half the stamp's width and height, subtracted from the touch point so the stamp is centred
     * under the finger.
     */
    private int centerX, centerY;
    /**
     * currColor is the last colour set outside erase mode and is used to recolour library images.
     * The two start values place the opened image.
     */
    private int currColor, bmpOpenStartX, bmpOpenStartY;
    /**
     * bmpKuasOri is the unscaled stamp and bmpKuas the scaled, possibly outlined one that is
     * drawn. bmpUndoMax is the merged layer of folded records, and bmpShape is the image the fill
     * reads its regions from.
     */
    private Bitmap bmpKuasOri, bmpKuas, bmpOpen, bmpUndoMax, bmpShape;
    /**
     * The value that setOutlineColor treats as no outline.
     */
    private String currOutlineColor = "#00000000";
    /**
     * ukuranKuas is in pixels. touchX and touchY hold the latest touch and are also read by the
     * fill task, while oneTouchX and oneTouchY keep the down point so a tap can be spotted.
     */
    private float ukuranKuas, touchX, touchY, oneTouchX, oneTouchY;

    boolean touchMove = false;

    /**
     * Shown while a fill runs and dismissed in onPostExecute; one instance is reused for every
     * fill.
     */
    ColoringDialog pd;

    /**
     * Layout inflation calls this two-argument constructor.
     */
    public MewarnaiView(Context context, AttributeSet attrs){
        super(context, attrs);
        setupMewarnai();

        pd = new ColoringDialog(context, R.style.translucentDialog);
    }

    /**
     * Default state: Brush mode, no erase, no zoom, and a stroke-style brush with round joins and
     * caps.
     */
    private void setupMewarnai(){

        currDrawMode = DrawMode.Brush;
        eraseMode = false;
        zoomMode = false;

        arahKuas = new Path();

        warnaKuas = new Paint();
        warnaKuas.setStyle(Paint.Style.STROKE);
        warnaKuas.setStrokeJoin(Paint.Join.ROUND);
        warnaKuas.setStrokeCap(Paint.Cap.ROUND);

        warnaKanvas = new Paint(Paint.DITHER_FLAG);
    }

    /**
     * Drops the opened image, the merged layer and both record lists, then clears the bitmap.
     * Mode, colour and size settings stay as they were.
     */
    public void startNew(){
        bmpOpen = null;
        bmpUndoMax = null;
        arrBrushRecord = new ArrayList<>();
        arrUndoneBrushRecord = new ArrayList<>();
        // CLEAR with a transparent colour empties every pixel; kanvas must already exist.
        kanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        postInvalidate();
    }

    /**
     * Draws a loaded image over whatever is already on the canvas. The record lists are kept, and
     * undo later redraws the image beneath them.
     */
    public void openFile(Bitmap loadedBitmap, int startX, int startY){
        bmpOpen = loadedBitmap;
        bmpOpenStartX = startX;
        bmpOpenStartY = startY;
        // Negative offsets are clamped, so an image asked to start at (-30, 12) is drawn at (0,
        // 12).
        if (bmpOpenStartX < 0) {
            bmpOpenStartX = 0;
        }
        if (bmpOpenStartY < 0) {
            bmpOpenStartY = 0;
        }
        Paint bmpOpenBrush = new Paint();
        kanvas.drawBitmap(bmpOpen, bmpOpenStartX, bmpOpenStartY, bmpOpenBrush);
        // Once records are merged, the merged layer is what undo redraws first, so it takes the
        // image too.
        if (bmpUndoMax != null) {
            new Canvas(bmpUndoMax).drawBitmap(bmpOpen, bmpOpenStartX, bmpOpenStartY, bmpOpenBrush);
        }
        postInvalidate();
    }

    /**
     * Sets the mode and prepares what it needs. Brush needs nothing, and a null image in FloodFill
     * keeps the previous fill shape. For the two image modes customImage must not be null.
     */
    public void setDrawMode(DrawMode dm, Bitmap customImage) {
        currDrawMode = dm;
        switch (currDrawMode) {
            case FloodFill:
                if (customImage != null) {
                    int w = customImage.getWidth(), h = customImage.getHeight();
                    // The pixels are copied into a new bitmap of the same size and config, so
                    // Util.removeAlphaColor is handed a bitmap this view created, not the
                    // caller's.
                    int[] pixels = new int[w * h];
                    customImage.getPixels(pixels, 0, w, 0, 0, w, h);
                    bmpShape = Bitmap.createBitmap(w, h, customImage.getConfig());
                    bmpShape.setPixels(pixels, 0, w, 0, 0, w, h);
                    bmpShape = Util.removeAlphaColor(bmpShape);
                }
                break;
            case ImageFromLibrary:
                // Library images are recoloured to currColor and scaled to the brush size. No
                // outline is added here, only by setOutlineColor or setUkuranKuas.
                bmpKuasOri = Util.changeOneColor(customImage, currColor);
                bmpKuas = Util.resizeHeightProp(bmpKuasOri, ukuranKuas);
                centerX = bmpKuas.getWidth()/2;
                centerY = bmpKuas.getHeight()/2;
                break;
            case ImageFromGallery:
                // Gallery images keep their own colours and are only scaled.
                bmpKuasOri = customImage;
                bmpKuas = Util.resizeHeightProp(bmpKuasOri, ukuranKuas);
                centerX = bmpKuas.getWidth() / 2;
                centerY = bmpKuas.getHeight() / 2;
                break;
        }
    }

    public DrawMode getDrawMode() {
        return currDrawMode;
    }

    /**
     * While zoom is on, onTouchEvent returns true for every event without drawing.
     */
    public void setZoom(boolean z){
        zoomMode = z;
    }

    public boolean getZoom(){
        return zoomMode;
    }

    /**
     * Takes effect from the next touch; existing records keep the mode they were drawn with.
     */
    public void setErase(boolean e){
        eraseMode = e;
    }

    public boolean getErase(){
        return eraseMode;
    }

    /**
     * Builds an ARGB string from a two-digit hex alpha and an RRGGBB colour: alpha 10 gives "a",
     * padded to "0a", so "FF0000" becomes "#0aFF0000". alpha must be 0 to 255 so it gives at most
     * two digits.
     */
    public void setColor(String newColor, int alpha){
        String alph = Integer.toHexString(alpha);
        alph = (alph.length() < 2 ? "0" + alph : alph);
        int paintColor = Color.parseColor("#"+alph+newColor);

        // In erase mode the brush colour still changes, but currColor keeps the last painting
        // colour, so library stamps are not recoloured with it.
        if (!eraseMode) {
            currColor = paintColor;
        }

        warnaKuas.setColor(paintColor);
        warnaKuas.setAlpha(alpha);

        // Both stamp bitmaps are recoloured, so a later resize from bmpKuasOri keeps the new
        // colour.
        if (currDrawMode == DrawMode.ImageFromLibrary) {
            bmpKuasOri = Util.changeOneColor(bmpKuasOri, currColor);
            bmpKuas = Util.changeOneColor(bmpKuas, currColor);
        }
    }

    /**
     * Rebuilds the stamp from the unscaled original at the current size and adds an outline in the
     * given colour unless it is the no-outline value. bmpKuasOri must already be set, which
     * happens in the image modes.
     */
    public void setOutlineColor(String newColor){
        currOutlineColor = newColor;

        bmpKuas = Util.resizeHeightProp(bmpKuasOri, ukuranKuas);

        if (!currOutlineColor.equals("#00000000")) {
            bmpKuas = Util.outlineTextBrush(bmpKuas, Color.parseColor(currOutlineColor), 10);
        }
        // The centre of the outlined stamp, as undo and redo take it from the recorded image.
        centerX = bmpKuas.getWidth()/2;
        centerY = bmpKuas.getHeight()/2;
    }

    /**
     * Converts the size from dp to pixels with the display density, so 10 dp at density 2.0
     * becomes 20 px. That value is both the stroke width and the stamp height.
     */
    public void setUkuranKuas(float newSize){
        ukuranKuas = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, newSize, getResources().getDisplayMetrics());
        warnaKuas.setStrokeWidth(ukuranKuas);

        if (currDrawMode == DrawMode.ImageFromLibrary || currDrawMode == DrawMode.ImageFromGallery) {
            // Rebuilt at the new size with the chosen outline, as a colour change rebuilds it.
            setOutlineColor(currOutlineColor);
        }
    }

    /**
     * The backing bitmap is created only on the first size change. Later changes keep it and its
     * drawing, so the canvas stays the size the view first had.
     */
    @Override
    protected void onSizeChanged(int width, int height, int oldW, int oldH) {

        super.onSizeChanged(width, height, oldW, oldH);

        if (kanvasBitmap == null) {
            kanvasBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            kanvas = new Canvas(kanvasBitmap);
        }
    }

    /**
     * In Brush and FloodFill modes the stroke in progress is drawn over the bitmap with the live
     * brush, because painted brush strokes reach the bitmap only on lift.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(kanvasBitmap, 0, 0, warnaKanvas);
        if (currDrawMode != DrawMode.ImageFromLibrary && currDrawMode != DrawMode.ImageFromGallery) {
            canvas.drawPath(arahKuas, warnaKuas);
        }
    }

    /**
     * Returns true for every event while zoom is on, so the view keeps the gesture without
     * drawing.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!zoomMode) {

            touchX = event.getX();
            touchY = event.getY();

            // Points are added before the action is checked, so in the image modes each down, move
            // and lift adds one point, matching the one stamp each of them draws.
            if (currDrawMode == DrawMode.ImageFromLibrary || currDrawMode == DrawMode.ImageFromGallery) {
                arrPointXY.add(new PointXY(touchX, touchY));
            }

            switch (event.getAction()) {
                // FloodFill ignores the down event; the fill starts on lift, at the lift point.
                case MotionEvent.ACTION_DOWN:
                    if (!zoomMode && currDrawMode != DrawMode.FloodFill) {
                        touchMove = false;
                        arahKuas.moveTo(touchX, touchY);

                        // Erase draws the whole path so far with CLEAR each time. Clearing a pixel
                        // twice changes nothing, so redrawing the full path is harmless.
                        if (eraseMode) {
                            warnaKuas.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                            kanvas.drawPath(arahKuas, warnaKuas);
                            warnaKuas.setXfermode(null);
                        } else {
                            if (currDrawMode == DrawMode.ImageFromLibrary || currDrawMode == DrawMode.ImageFromGallery) {
                                kanvas.drawBitmap( bmpKuas, touchX-centerX, touchY-centerY, warnaKuas );
                            }
                        }
                        oneTouchX = touchX;
                        oneTouchY = touchY;
                    }
                    break;
                // Only the latest position of each move event is used; batched history points are
                // not read.
                case MotionEvent.ACTION_MOVE:
                    if (currDrawMode != DrawMode.FloodFill) {
                        touchMove = true;
                        arahKuas.lineTo(touchX, touchY);
                        if (eraseMode) {
                            warnaKuas.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                            kanvas.drawPath(arahKuas, warnaKuas);
                            warnaKuas.setXfermode(null);
                        } else {
                            // Each move stamps one copy at the new point, matching the point just
                            // added to arrPointXY.
                            if (currDrawMode == DrawMode.ImageFromLibrary || currDrawMode == DrawMode.ImageFromGallery) {
                                kanvas.drawBitmap( bmpKuas, touchX-centerX, touchY-centerY, warnaKuas);
                            }

                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // The fill runs off the UI thread and reads touchX, touchY, bmpShape and
                    // warnaKuas when it runs.
                    if (currDrawMode == DrawMode.FloodFill) {
                        new FloodFill().execute();
                    }
                    else {
                        BrushRecord brushRecord = new BrushRecord();

                        // A lift exactly on the down point is moved one pixel right so the path
                        // has a segment: a tap at (100, 200) becomes a line to (101, 200). In the
                        // image modes the stamp is drawn at 101, while the recorded point stays at
                        // 100.
                        if (Float.compare(touchX, oneTouchX) == 0 && Float.compare(touchY, oneTouchY) == 0) {
                            touchX = touchX + 1;
                            oneTouchX = 0;
                            oneTouchY = 0;
                        }
                        arahKuas.lineTo(touchX, touchY);

                        if (eraseMode) {
                            warnaKuas.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                            kanvas.drawPath(arahKuas, warnaKuas);
                            warnaKuas.setXfermode(null);
                        } else {
                            if (currDrawMode == DrawMode.ImageFromLibrary || currDrawMode == DrawMode.ImageFromGallery) {
                                kanvas.drawBitmap( bmpKuas, touchX-centerX, touchY-centerY, warnaKuas);
                            }
                            else {
                                // Brush strokes reach the bitmap only here; until now onDraw has
                                // shown them.
                                kanvas.drawPath(arahKuas, warnaKuas);
                            }
                        }

                        // Undo, redo and maxUndo replay the stroke from exactly these values.
                        brushRecord.setImage(bmpKuas);
                        brushRecord.setPath(arahKuas);
                        brushRecord.setColor(warnaKuas.getColor());
                        brushRecord.setSize(warnaKuas.getStrokeWidth());
                        brushRecord.setEraseMode(eraseMode);
                        brushRecord.setPointDraw(new PointDraw(arrPointXY));
                        brushRecord.setDrawMode(currDrawMode);

                        // Bitmap all undone path ini di update saat arrBrushRecord >= 50
                        if (arrBrushRecord.size() >= Util.maxUndo) {
                            maxUndo();
                        }
                        arrBrushRecord.add(brushRecord);

                        if (arrUndoneBrushRecord.size() > 0) {
                            // Clean arrUndoneBrushRecord after we draw again
                            arrUndoneBrushRecord = new ArrayList<>();
                        }

                        // Clean current path
                        arahKuas = new Path();
                        // New objects are assigned instead of clearing the old ones, so the path
                        // and point list the record was given stay as they are.
                        arrPointXY = new ArrayList<>();
                    }
                    break;
                // A cancelled gesture drops its unfinished stroke, so it does not join the next one.
                case MotionEvent.ACTION_CANCEL:
                    arahKuas = new Path();
                    arrPointXY = new ArrayList<>();
                    break;
                // Other actions, such as a second finger going down or up, return false with no
                // redraw.
                default:
                    return false;
            }

            invalidate();
        }

        return true;
    }

    // Konversi path yg sudah melebihi 50 menjadi bitmap saja, dan hapus path pertama
    private void maxUndo() {

        // Builds a new merged layer: the previous bmpUndoMax first, or else the opened image, then
        // the oldest record on top, which is then removed from the list. So a folded erase keeps
        // its holes in the opened image.
        Bitmap bmp  = Bitmap.createBitmap(kanvasBitmap.getWidth(), kanvasBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas kanvas_ = new Canvas(bmp);

        // Callers call this only when there are at least Util.maxUndo records, so index 0 exists.
        BrushRecord br = arrBrushRecord.get(0);
        Path p = br.getPath();
        Paint warnaKuas_ = new Paint();

        // Each fold starts from the previous layer, so the layer gathers every folded record in
        // order.
        if (bmpUndoMax != null) {
            kanvas_.drawBitmap(bmpUndoMax, 0, 0, warnaKuas_);
        } else if (bmpOpen != null) {
            kanvas_.drawBitmap(bmpOpen, bmpOpenStartX, bmpOpenStartY, warnaKuas_);
        }

        warnaKuas_.setStyle(Paint.Style.STROKE);
        warnaKuas_.setStrokeJoin(Paint.Join.ROUND);
        warnaKuas_.setStrokeCap(Paint.Cap.ROUND);
        warnaKuas_.setStrokeWidth(br.getSize());
        warnaKuas_.setColor(br.getColor());

        // These replay rules are shared with undo and redo. Erase records clear their path, with
        // fills at width 1. Fill records draw their full-size image at the origin, image records
        // restamp the recorded bitmap centred on each point using that bitmap's own size, and
        // brush records draw their path.
        if (br.isEraseMode()) {
            if (br.getDrawMode() == DrawMode.FloodFill) {
                warnaKuas_.setStrokeWidth(1);
            }
            warnaKuas_.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            kanvas_.drawPath(p, warnaKuas_);
            warnaKuas_.setXfermode(null);
        } else {
            if (br.getDrawMode() == DrawMode.FloodFill) {
                kanvas_.drawBitmap(br.getImage(), 0, 0, warnaKuas_);
            } else if (br.getDrawMode() == DrawMode.ImageFromLibrary || br.getDrawMode() == DrawMode.ImageFromGallery) {
                int centerX_ = br.getImage().getWidth()/2;
                int centerY_ = br.getImage().getHeight()/2;
                for (int i=0;i<br.getPointDraw().getPointXY().size();i++) {
                    PointXY pointXY = br.getPointDraw().getPointXY().get(i);
                    kanvas_.drawBitmap( br.getImage(), pointXY.getX()-centerX_, pointXY.getY()-centerY_, warnaKuas_);
                }

            } else {
                kanvas_.drawPath(p, warnaKuas_);
            }

        }

        // The record is removed only after it is drawn, and the new layer then replaces the old
        // one.
        arrBrushRecord.remove(0);

        bmpUndoMax = bmp;
    }

    /**
     * Does nothing when there are no records. Otherwise it rebuilds the bitmap from scratch, so
     * its cost grows with the record count, and moves the last record onto the undone stack.
     */
    public void undo() {
        if (arrBrushRecord.size()>0) {

            int lastIndex = arrBrushRecord.size() - 1;
            BrushRecord br = arrBrushRecord.get(lastIndex);

            // Clear Canvas terlebih dahulu, lalu gambar ulang semua record kecuali yang terakhir
            kanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

            // Hapus path sebelumnya
            Path p = br.getPath();
            // One paint is reused for every replayed record, with colour, width and mode set per
            // record.
            Paint warnaKuas_ = new Paint();
            warnaKuas_.setStyle(Paint.Style.STROKE);
            warnaKuas_.setStrokeJoin(Paint.Join.ROUND);
            warnaKuas_.setStrokeCap(Paint.Cap.ROUND);
            warnaKuas_.setStrokeWidth(br.getSize()+2);
            warnaKuas_.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            kanvas.drawPath(p, warnaKuas_);
            warnaKuas_.setXfermode(null);

            postInvalidate();

            // fungsi buka file
            if (bmpOpen != null && bmpUndoMax == null) {
                // Redraw order is the opened image, or the merged layer that holds it, then the
                // remaining records.
                kanvas.drawBitmap(bmpOpen, bmpOpenStartX, bmpOpenStartY, warnaKuas_);
                postInvalidate();
            }

            if (bmpUndoMax != null) {
                kanvas.drawBitmap(bmpUndoMax, 0, 0, warnaKuas_);
                postInvalidate();
            }

            // Stops before lastIndex, so the record being undone is not redrawn.
            for (int a=0;a<lastIndex;a++) {
                br = arrBrushRecord.get(a);
                Path p_ = br.getPath();

                warnaKuas_.setColor(br.getColor());
                warnaKuas_.setStrokeWidth(br.getSize());

                if (br.isEraseMode()) {
                    if (br.getDrawMode() == DrawMode.FloodFill) {
                        warnaKuas_.setStrokeWidth(1);
                    }

                    warnaKuas_.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                    kanvas.drawPath(p_, warnaKuas_);
                    warnaKuas_.setXfermode(null);
                }
                else {
                    if (br.getDrawMode() == DrawMode.FloodFill) {
                        kanvas.drawBitmap(br.getImage(), 0, 0, warnaKuas_);
                    }
                    else if (br.getDrawMode() == DrawMode.ImageFromLibrary || br.getDrawMode() == DrawMode.ImageFromGallery) {
                        int centerX_ = br.getImage().getWidth()/2;
                        int centerY_ = br.getImage().getHeight()/2;
                        for (int i=0;i<br.getPointDraw().getPointXY().size();i++) {
                            PointXY pointXY = br.getPointDraw().getPointXY().get(i);
                            kanvas.drawBitmap( br.getImage(), pointXY.getX()-centerX_, pointXY.getY()-centerY_, warnaKuas_);
                        }
                    }
                    else {
                        kanvas.drawPath(p_, warnaKuas_);
                    }
                }

                postInvalidate();
            }

            // remove returns the element, so the same record object moves to the end of the undone
            // list.
            arrUndoneBrushRecord.add(arrBrushRecord.remove(lastIndex));
        }
    }

    /**
     * Does nothing when nothing is undone. Only the restored record is drawn, on top of the
     * current bitmap, which matches because undo left the bitmap as the replay of the records
     * before it. The list only returns to its earlier length, so no fold is needed.
     */
    public void redo() {
        if (arrUndoneBrushRecord.size()>0) {

            int lastIndex = arrUndoneBrushRecord.size()-1;
            arrBrushRecord.add(arrUndoneBrushRecord.remove(lastIndex));

            lastIndex = arrBrushRecord.size() - 1;
            BrushRecord br = arrBrushRecord.get(lastIndex);

            // Gambar ulang record yang dikembalikan di atas kanvas
            Path p = br.getPath();
            Paint warnaKuas_ = new Paint();
            warnaKuas_.setStyle(Paint.Style.STROKE);
            warnaKuas_.setStrokeJoin(Paint.Join.ROUND);
            warnaKuas_.setStrokeCap(Paint.Cap.ROUND);
            warnaKuas_.setColor(br.getColor());
            warnaKuas_.setStrokeWidth(br.getSize());

            if (br.isEraseMode()) {
                if (br.getDrawMode() == DrawMode.FloodFill) {
                    warnaKuas_.setStrokeWidth(1);
                }
                warnaKuas_.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                kanvas.drawPath(p, warnaKuas_);
                warnaKuas_.setXfermode(null);
            }
            else {
                if (br.getDrawMode() == DrawMode.FloodFill) {
                    kanvas.drawBitmap(br.getImage(), 0, 0, warnaKuas_);
                }
                else if (br.getDrawMode() == DrawMode.ImageFromLibrary || br.getDrawMode() == DrawMode.ImageFromGallery) {
                    int centerX_ = br.getImage().getWidth()/2;
                    int centerY_ = br.getImage().getHeight()/2;
                    for (int i=0;i<br.getPointDraw().getPointXY().size();i++) {
                        PointXY pointXY = br.getPointDraw().getPointXY().get(i);
                        kanvas.drawBitmap( br.getImage(), pointXY.getX()-centerX_, pointXY.getY()-centerY_, warnaKuas_);
                    }
                }
                else {
                    kanvas.drawPath(p, warnaKuas_);
                }
            }

            postInvalidate();


        }
    }

    // Bucket Fill
    class FloodFill extends AsyncTask<Void, Integer, Void> {
        /**
         * The task makes its record in onPreExecute and draws into the bitmap off the UI thread in
         * doInBackground. onPostExecute then records the fill and redraws on the UI thread.
         * brushRecord gets its image in doInBackground and everything else in onPostExecute.
         */
        private BrushRecord brushRecord;
        // The fill's own path, so onDraw never draws one that is half built.
        private Path fillPath = new Path();

        /**
         * The constructor runs where the task is created, in onTouchEvent, so the dialog appears
         * before execute; onPreExecute shows it again.
         */
        public FloodFill() {
            pd.show();
        }

        @Override
        protected void onPreExecute() {
            pd.show();
            brushRecord =  new BrushRecord();

        }

        /**
         * Erase mode clears a path laid over the region at the lift point. Otherwise the region
         * image from Util.areaColor is drawn and kept for the record.
         */
        @Override
        protected Void doInBackground(Void... params) {
            try {

                if (eraseMode) {

                    float lastX = 0;
                    float lastY = 0;
                    // The region's points come from bmpShape at the lift point, so setDrawMode
                    // must have set bmpShape before a fill.
                    ArrayList<PointXY> arrayList = Util.areaColorPoint(bmpShape, touchX, touchY, warnaKuas.getColor());

                    // Erase fills are drawn as 2-pixel CLEAR lines with a copy of the brush, so
                    // the brush that onDraw uses keeps its width and mode.
                    Paint erasePaint = new Paint(warnaKuas);
                    erasePaint.setStrokeWidth(2);
                    erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                    for (int i=0;i<arrayList.size();i++) {

                        float x = arrayList.get(i).getX(), y = arrayList.get(i).getY();
                        // Consecutive points on one row, one pixel apart, join into one segment,
                        // and a new row or a gap starts another. Points (5,10), (6,10), (7,10),
                        // (9,10), (9,11) give moveTo(5,10), lineTo(6,10), lineTo(7,10),
                        // moveTo(9,10), moveTo(9,11).
                        if (lastY != y)  {
                            lastY = y;
                            fillPath.moveTo(x, y);
                        }
                        else {
                            if (lastX == (x-1)) {
                                fillPath.lineTo(x, y);
                            }
                            else {
                                fillPath.moveTo(x, y);
                            }

                        }
                        lastX = x;
                    }
                    kanvas.drawPath(fillPath, erasePaint);
                }
                else {
                    // The region image is drawn at the origin, in the canvas's own coordinates,
                    // and undo replays it the same way.
                    Bitmap b =  Util.areaColor(bmpShape, touchX, touchY, warnaKuas.getColor());
                    kanvas.drawBitmap(b, 0, 0, warnaKuas);

                    brushRecord.setImage(b);
                }

            }
            catch (Exception e){
                // A failed fill is only logged. onPostExecute still runs and closes the dialog,
                // but records nothing for a fill that made no image.
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {

        }

        /**
         * Runs on the UI thread, so the record lists change on the same thread as for strokes. In
         * erase mode a record is added even if doInBackground failed, holding whatever path it had
         * built.
         */
        @Override
        protected void onPostExecute(Void aVoid) {

            if (!eraseMode && brushRecord.getImage() == null) {
                pd.dismiss();
                return;
            }
            // Fill replay reads only the image or the path, never this point list.
            arrPointXY.add(new PointXY(0,0));
            brushRecord.setPath(fillPath);
            brushRecord.setColor(warnaKuas.getColor());
            brushRecord.setSize(warnaKuas.getStrokeWidth());
            brushRecord.setEraseMode(eraseMode);
            brushRecord.setPointDraw(new PointDraw(arrPointXY));
            brushRecord.setDrawMode(DrawMode.FloodFill);

            // Bitmap all undone path ini di update saat arrBrushRecord >= 50
            if (arrBrushRecord.size() >= Util.maxUndo) {
                maxUndo();
            }

            arrBrushRecord.add(brushRecord);

            if (arrUndoneBrushRecord.size() > 0) {
                // Clean arrUndoneBrushRecord after we draw again
                arrUndoneBrushRecord = new ArrayList<>();
            }

            // Clean current path
            arahKuas = new Path();
            arrPointXY = new ArrayList<>();

            pd.dismiss();

            // The fill was drawn in the background; this redraw shows it.
            invalidate();
        }
    }


}
