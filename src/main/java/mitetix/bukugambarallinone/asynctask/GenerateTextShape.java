/*
 * Builds a letter preview in the background. The text is drawn with Util.drawText. When it begins
 * with a letter a to z in either case, the drawable named for that letter in ThumbData's letter
 * array is merged with it by Util.merge. The result is scaled by Util.resizeHeightProp to
 * canvasHeight and set on the ImageView in onPostExecute. The ColoringDialog is shown meanwhile.
 */
package mitetix.bukugambarallinone.asynctask;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.widget.ImageView;

import mitetix.bukugambarallinone.R;
import mitetix.bukugambarallinone.dataaccess.ThumbData;
import mitetix.bukugambarallinone.dialog.ColoringDialog;
import mitetix.bukugambarallinone.util.Util;

public class GenerateTextShape extends AsyncTask<Void, Void, Void> {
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
	private Context context;
	private ThumbData td;

	public GenerateTextShape(Context context, ThumbData td, ImageView iv, int canvasHeight, String text,
							 boolean isBoldTextBrush, boolean isItalicTextBrush,
							 String alignTextBrush,
							 Typeface face, int size,
							 int outlineColor, int outlineStrokeWidth) {
		this.context = context;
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
		this.td = td;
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
			// Only the first character decides, and only a letter from a to z has a picture. An
			// empty text throws here, and the catch leaves the drawn bitmap unmerged and unscaled.
			if(Character.isLetter(text.charAt(0)) && text.toLowerCase().charAt(0) <= 'z'){
				// letter image index: 'a' -> 0, 'b' -> 1, ...
				int index = text.toLowerCase().charAt(0) - 'a';
				// The name is looked up among this package's drawables, and getArrImageLetter must
				// hold names for indices 0 to 25. An out-of-range index throws, and the catch then
				// skips both the merge and the resize.
				Bitmap mergeImage = BitmapFactory.decodeResource(context.getResources(),
						context.getResources().getIdentifier(td.getArrImageLetter()[index], "drawable", context.getPackageName()));
				bg = Util.merge(bg, mergeImage);
			}
				// The resize runs with no check on canvasHeight, unlike GenerateTextImage, which
				// skips it for heights of zero or less.
				bg = Util.resizeHeightProp(bg, canvasHeight);
		} catch (Exception e) {
			e.printStackTrace();
		}
				
		return null;
	}
	
	@Override
	protected void onPostExecute(Void result) {
        // bg is null only if drawText threw, and in that case the view is cleared.
        iv.setImageBitmap(bg);
		pd.dismiss();
	}
}
