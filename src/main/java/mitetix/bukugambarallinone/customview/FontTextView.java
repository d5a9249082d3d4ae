/*
 * A text view whose three constructors, for code, XML inflation and a default style, each call
 * super and then set the typeface loaded from the asset fonts/bowlbyonesc.ttf, so every instance
 * uses that font.
 */
package mitetix.bukugambarallinone.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class FontTextView extends AppCompatTextView {

	public FontTextView(Context context) {
		super(context);
		// createFromAsset throws if the asset is missing, so the font file must ship under
		// assets/fonts.
		Typeface tf = Typeface.createFromAsset(context.getAssets(),
				"fonts/bowlbyonesc.ttf");
		this.setTypeface(tf);
    }

	    public FontTextView(Context context, AttributeSet attrs) {
	        super(context, attrs);
	        Typeface tf = Typeface.createFromAsset(context.getAssets(),
	                "fonts/bowlbyonesc.ttf");
	        this.setTypeface(tf);
	    }

	    public FontTextView(Context context, AttributeSet attrs, int defStyle) {
	        super(context, attrs, defStyle);
	        Typeface tf = Typeface.createFromAsset(context.getAssets(),
	                "fonts/bowlbyonesc.ttf");
	        this.setTypeface(tf);
	    }

	    @Override
	    protected void onDraw(Canvas canvas) {
	        super.onDraw(canvas);
	    }

}
