/*
 * Carries the data for one thumbnail entry as mutable fields with plain getters and setters; unset
 * references stay null and the id stays 0. Both adapters in this document read the colour, bitmap
 * and id, and ThumbAdapter also reads the drawable and caption text.
 */
package mitetix.bukugambarallinone.dataobject;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.File;

public class ThumbItem {

    private Bitmap thumbBmp;
    /**
     * When both this and thumbBmp are set, ThumbAdapter applies the drawable last, so the drawable
     * is what shows.
     */
    private Drawable thumbDrawable;
    /**
     * Must be a string Color.parseColor accepts, such as "#FF0000", because the adapters parse it
     * while binding and would throw on anything else.
     */
    private String thumbColor;
    private String thumbCharShape;
    private String thumbText;
    private int thumbId;
    private String imageUrl;
    private Uri uri;
    private File file;

    public Bitmap getThumbBmp() {
        return thumbBmp;
    }

    public void setThumbBmp(Bitmap thumbBmp) {
        this.thumbBmp = thumbBmp;
    }

    public int getThumbId() {
        return thumbId;
    }

    public void setThumbId(int thumbId) {
        this.thumbId = thumbId;
    }

    public String getThumbColor() {
        return thumbColor;
    }

    public void setThumbColor(String thumbColor) {
        this.thumbColor = thumbColor;
    }

    public Drawable getThumbDrawable() {
        return thumbDrawable;
    }

    public void setThumbDrawable(Drawable thumbDrawable) {
        this.thumbDrawable = thumbDrawable;
    }

    public String getThumbText() {
        return thumbText;
    }

    public void setThumbText(String thumbText) {
        this.thumbText = thumbText;
    }

    public String getThumbCharShape() {
        return thumbCharShape;
    }

    public void setThumbCharShape(String thumbCharShape) {
        this.thumbCharShape = thumbCharShape;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }
}
