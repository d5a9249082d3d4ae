/*
 * Draws styled text to a bitmap in the background, optionally scales it, and shows it in an
 * ImageView. A translucent ColoringDialog stays open from onPreExecute until onPostExecute. The
 * fields are set once in the constructor and read by doInBackground.
 */
package mitetix.bukugambarallinone.asynctask;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.widget.ImageView;

import mitetix.bukugambarallinone.R;
import mitetix.bukugambarallinone.dialog.ColoringDialog;
import mitetix.bukugambarallinone.util.Util;

public class GenerateTextImage extends AsyncTask<Void, Void, Void> {
	private Bitmap bg;
	private ColoringDialog pd;
	private ImageView iv;
	private String text;
	private boolean isBoldTextBrush;
	private boolean isItalicTextBrush;
	private String alignTextBrush;
	private int canvasHeight;
	private Typeface face;
	private int size;
	private int outlineColor;
    private int outlineStrokeWidth;

	public GenerateTextImage(Context context, ImageView iv, int canvasHeight, String text,
							 boolean isBoldTextBrush, boolean isItalicTextBrush,
							 String alignTextBrush,
							 Typeface face, int size,
							 int outlineColor, int outlineStrokeWidth) {
		this.iv = iv;
		this.text = text;
		this.canvasHeight = canvasHeight;
		this.isBoldTextBrush = isBoldTextBrush;
		this.isItalicTextBrush = isItalicTextBrush;
		this.alignTextBrush = alignTextBrush;
		this.face = face;
		this.size = size;
		this.outlineColor = outlineColor;
        this.outlineStrokeWidth = outlineStrokeWidth;
		pd = new ColoringDialog(context, R.style.translucentDialog);
	}
	
	@Override
	protected void onPreExecute() {
		pd.show();
	}
	
	
	@Override
	protected Void doInBackground(Void... params) {
		try {
			bg = Util.drawText(text, isBoldTextBrush, isItalicTextBrush, alignTextBrush, face, size, outlineColor, outlineStrokeWidth);
			// A canvasHeight of zero or less keeps the size drawText produced; otherwise the
			// bitmap goes through Util.resizeHeightProp with that height.
			if(canvasHeight>0){
				bg = Util.resizeHeightProp(bg, canvasHeight);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
				
		return null;
	}
	
	@Override
	protected void onPostExecute(Void result) {
        // bg holds whatever was assigned before any exception, so it is null if drawText failed,
        // and setImageBitmap(null) then clears the view.
        iv.setImageBitmap(bg);
		pd.dismiss();
	}
}
