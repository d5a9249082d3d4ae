package mitetix.bukugambarallinone.asynctask;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.AsyncTask;

import mitetix.bukugambarallinone.R;
import mitetix.bukugambarallinone.dialog.ColoringDialog;
import mitetix.bukugambarallinone.util.Util;

/**
 * Renders text to a bitmap off the UI thread while a translucent dialog is shown.
 */
public class GenerateTextBitmap extends AsyncTask<Void, Void, Void> {
	private Bitmap bg;
	private Bitmap bgout;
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

	public GenerateTextBitmap(Context context, Bitmap bgout, String text,
							  boolean isBoldTextBrush, boolean isItalicTextBrush,
							  String alignTextBrush,
							  Typeface face, int size,
							  int outlineColor, int outlineStrokeWidth) {
		this.bgout = bgout;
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
	};
	
	
	/**
	 * Runs on a worker thread. If drawing throws, the error is only printed and bg stays null.
	 */
	@Override
	protected Void doInBackground(Void... params) {
		try {
			bg = Util.drawText(text, isBoldTextBrush, isItalicTextBrush, alignTextBrush, face, size, outlineColor, outlineStrokeWidth);
		} catch (Exception e) {
			e.printStackTrace();
		}
				
		return null;
	}
	
	/**
	 * Runs on the UI thread, so the dialog is dismissed even when drawing failed.
	 */
	@Override
	protected void onPostExecute(Void result) {
		bgout = bg;
		pd.dismiss();
	}
}
