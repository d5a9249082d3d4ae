/*
 * The work is split across AsyncTask's threads. The constructor stores the text style and builds
 * the ColoringDialog from the given Context, and onPreExecute shows that dialog. doInBackground
 * calls Util.drawText with the stored values. onPostExecute then switches the MewarnaiView to
 * ImageFromLibrary mode with the result. The dialog is dismissed whether or not drawing worked.
 */
package mitetix.bukugambarallinone.asynctask;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.AsyncTask;

import mitetix.bukugambarallinone.R;
import mitetix.bukugambarallinone.customview.MewarnaiView;
import mitetix.bukugambarallinone.dialog.ColoringDialog;
import mitetix.bukugambarallinone.util.Util;

/**
 * Renders text to a bitmap off the UI thread while a translucent dialog is shown, then hands it
 * to the canvas as its image brush.
 */
public class GenerateTextBitmap extends AsyncTask<Void, Void, Void> {
	private Bitmap bg;
	private MewarnaiView mewarnaiView;
	private ColoringDialog pd;
	private String text;
	private boolean isBoldTextBrush;
	private boolean isItalicTextBrush;
	private String alignTextBrush;
	private int canvasHeight;
	private Typeface face;
	private int size;
	private int outlineColor;
    private int outlineStrokeWidth;

	public GenerateTextBitmap(Context context, MewarnaiView mewarnaiView, String text,
							  boolean isBoldTextBrush, boolean isItalicTextBrush,
							  String alignTextBrush,
							  Typeface face, int size,
							  int outlineColor, int outlineStrokeWidth) {
		this.mewarnaiView = mewarnaiView;
		this.text = text;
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
			// Any exception is printed and swallowed, which leaves bg null.
			bg = Util.drawText(text, isBoldTextBrush, isItalicTextBrush, alignTextBrush, face, size, outlineColor, outlineStrokeWidth);
		} catch (Exception e) {
			e.printStackTrace();
		}
				
		return null;
	}
	
	@Override
	protected void onPostExecute(Void result) {
		// When bg is null the view keeps its current draw mode, so a failed render only closes the
		// dialog.
		if (bg != null) {
			mewarnaiView.setDrawMode(MewarnaiView.DrawMode.ImageFromLibrary, bg);
		}
		pd.dismiss();
	}
}
