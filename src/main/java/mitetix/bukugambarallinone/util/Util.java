/*
 * Static bitmap helpers for an Android drawing app. They decode images from a content Uri with
 * power-of-two subsampling and scale, rotate and flip them. They also recolour and mask pixels,
 * render multi-line text to a bitmap with an optional outline, crop to drawn content, flood fill
 * from a point, and join two images side by side. No method keeps state between calls, and most
 * build a new bitmap from a pixel array or a Matrix, while areaColor and areaColorPoint also paint
 * into src. drawText feeds outlineText and cropBitmapTransparency, merge calls resizeHeightProp,
 * outlineTextBrush calls expandTransparent, and makeShape and both flood fills share checkPixel's
 * tolerance test.
 */
package mitetix.bukugambarallinone.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import mitetix.bukugambarallinone.dataobject.PointXY;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class Util {
	
	/**
	 * Selects the mirror axis in flipBitmap; any other value makes flipBitmap return null.
	 */
	public static final int FLIP_VERTICAL = 1;
	public static final int FLIP_HORIZONTAL = 2;

	public static final int maxUndo = 50;
	/**
	 * Upper bound, in pixels, for the capped side in resizeWidthProp and resizeHeightProp.
	 */
	public static final int maxImageSize = 1024;

	public static final int EXIT_COUNT = 5;
	public static final int EXIT_COUNT_SHARE = 10;

	/**
	 * Decodes in two passes, first reading only the image bounds and then decoding with the chosen
	 * inSampleSize, so a large image is never fully loaded before it is subsampled.
	 */
	public static Bitmap decodeUri(Context c, Uri uri, final int reqSize) throws IOException {

		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inJustDecodeBounds = true;
		try (InputStream in = c.getContentResolver().openInputStream(uri)) {
			BitmapFactory.decodeStream(in, null, o);
		}

		int scale = 1;
		int twidth = o.outWidth;
		int theight = o.outHeight;
		// Halves both sides while both halves stay at least reqSize. For a 4000x3000 image and
		// reqSize 1024, one halving gives 2000x1500, and the next would give 1500 < 1024 on the
		// short side... so the loop stops with scale 2.
		while (true) {
			if (twidth / 2 < reqSize || theight / 2 < reqSize) {
				break;
			}
			twidth /= 2;
			theight /= 2;
			scale *= 2;
		}

		BitmapFactory.Options o2 = new BitmapFactory.Options();
		o2.inSampleSize = scale;
		// The stream is opened again because the bounds-only pass has already read from the first
		// one. Each pass closes its stream.
		try (InputStream in = c.getContentResolver().openInputStream(uri)) {
			return BitmapFactory.decodeStream(in, null, o2);
		}

	}

	/**
	 * Finds the MediaStore image row whose DATA column equals path, takes its _ID and fetches the
	 * MICRO_KIND thumbnail; it returns null when the cursor is null or has no row, and closes the
	 * cursor on both paths.
	 */
	public static Bitmap getThumbnail(ContentResolver cr, String path) throws Exception {

		Cursor ca = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=?", new String[]{path}, null);
		if (ca != null && ca.moveToFirst()) {
			int id = ca.getInt(ca.getColumnIndex(MediaStore.Images.Media._ID));
			ca.close();
			return MediaStore.Images.Thumbnails.getThumbnail(cr, id, MediaStore.Images.Thumbnails.MICRO_KIND, null);
		}
		if (ca != null) {
			ca.close();
		}
		return null;
	}

	public static boolean isWriteableExternalStorage() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/**
	 * Scales to widthTo while keeping the aspect ratio, but refits to a height of maxImageSize
	 * when that would be exceeded. For 500x2000 and widthTo 800, prop 1.6 gives height 3200, so
	 * prop becomes 1024/2000 = 0.512 and the result is 256x1024.
	 */
	public static Bitmap resizeWidthProp(Bitmap src, float widthTo) {
		float prop = widthTo / src.getWidth();
		int w = (int) widthTo;
		int h = (int) (src.getHeight() * prop);
		if (h > Util.maxImageSize) {
			prop = (float) Util.maxImageSize / src.getHeight();
			w = (int) (src.getWidth() * prop);
			h = Util.maxImageSize;
		}
		return Bitmap.createScaledBitmap(src, w, h, true);
	}

	/**
	 * Mirror of resizeWidthProp: the height is set first and the width is capped at maxImageSize,
	 * with the height rescaled from the source width.
	 */
	public static Bitmap resizeHeightProp(Bitmap src, float heightTo) {
		float prop = heightTo / src.getHeight();
		int h = (int) heightTo;
		int w = (int) (src.getWidth() * prop);
		if (w > Util.maxImageSize) {
			prop = (float) Util.maxImageSize / src.getWidth();
			h = (int) (src.getHeight() * prop);
			w = Util.maxImageSize;
		}
		return Bitmap.createScaledBitmap(src, w, h, true);
	}

	/**
	 * Uncapped variant; the derived width is truncated toward zero, so a very thin source can give
	 * a width of 0.
	 */
	public static Bitmap resizeHeightPropNoMax(Bitmap src, float heightTo) {
		float prop = heightTo / src.getHeight();
		int w = (int) (src.getWidth() * prop);
		return Bitmap.createScaledBitmap(src, w, (int) heightTo, true);
	}

	public static Bitmap resizeWidthPropNoMax(Bitmap src, float widthTo) {
		float prop = widthTo / src.getWidth();
		int h = (int) (src.getHeight() * prop);
		return Bitmap.createScaledBitmap(src, (int) widthTo, h, true);
	}


	/**
	 * The rotation matrix is applied by createBitmap, which sizes the output to the rotated
	 * bounds, so angles other than multiples of 90 give a larger bitmap with transparent corners.
	 */
	public static Bitmap rotateBitmap(Bitmap source, float angle) {
		Matrix matrix = new Matrix();
		matrix.postRotate(angle);
		return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
	}

	/**
	 * The longer side becomes sizeTo and the other side scales proportionally; a square goes
	 * through the height branch. For example, 800x600 with sizeTo 400 gives 400x300.
	 */
	public static Bitmap resizeProp(Bitmap src, float sizeTo) {
		float prop;
		int w, h;
		if (src.getWidth() > src.getHeight()) {
			prop = sizeTo / src.getWidth();
			w = (int) sizeTo;
			h = (int) (src.getHeight() * prop);
		} else {
			prop = sizeTo / src.getHeight();
			w = (int) (src.getWidth() * prop);
			h = (int) sizeTo;
		}
		return Bitmap.createScaledBitmap(src, w, h, true);
	}

	public static float dpToPx(float dp) {
		// Uses the system display density, not a Context's, so 10 dp on a density-2.0 screen gives
		// 20 px.
		return (dp * Resources.getSystem().getDisplayMetrics().density);
	}

	/**
	 * Matches on RGB only, ignoring alpha; any exception returns src itself instead of a new
	 * bitmap.
	 */
	public static Bitmap changeColor(Bitmap src, int fromColor, int toColor) {
		try {
			int imgwidth = src.getWidth(), imgheight = src.getHeight();
			int[] pixels = new int[imgwidth * imgheight];
			src.getPixels(pixels, 0, imgwidth, 0, 0, imgwidth, imgheight);
			Bitmap returnedBitmap = Bitmap.createBitmap(imgwidth, imgheight, src.getConfig());
			for (int i = 0; i < imgheight; i++) {
				for (int k = 0; k < imgwidth; k++) {
					int index = i * imgwidth + k;
					if ((pixels[index] & 0xFFFFFF) == (fromColor & 0xFFFFFF)) {
						int rgb = toColor & 0xFFFFFF;
						// The RGB bits of pixel AND toColor are a subset of toColor's RGB, so the
						// result keeps toColor's RGB and takes alpha as the bitwise AND of both
						// alphas. For example, 0x80FF0000 with toColor 0xFF00FF00 becomes
						// 0x8000FF00.
						pixels[index] = rgb | (pixels[index] & toColor);
					}
				}
			}
			returnedBitmap.setPixels(pixels, 0, imgwidth, 0, 0, imgwidth, imgheight);
			return returnedBitmap;
		} catch (Exception ex) {
			return src;
		}
	}

	// True when each ARGB channel of px1 lies within a third of px2's channel value
	private static boolean checkPixel(int px1, int px2) {
		int px1A = px1 >>> 24;
		int px1R = (px1 >>> 16) & 0xFF;
		int px1G = (px1 >>> 8) & 0xFF;
		int px1B = (px1) & 0xFF;
		int px2A = px2 >>> 24;
		int px2R = (px2 >>> 16) & 0xFF;
		int px2G = (px2 >>> 8) & 0xFF;
		int px2B = (px2) & 0xFF;

		// Tolerances come from px2 alone. With px2 = -1, every tolerance is 85, so each channel of
		// px1 must lie in 170..255, while a px2 channel of 0 demands an exact 0.
		int tolerableAlpha = px2A / 3;
		int tolerableRed = px2R / 3;
		int tolerableGreen = px2G / 3;
		int tolerableBlue = px2B / 3;

		return (px1A >= px2A - tolerableAlpha && px1A <= px2A + tolerableAlpha) && (px1R >= px2R - tolerableRed && px1R <= px2R + tolerableRed) && (px1G >= px2G - tolerableGreen && px1G <= px2G + tolerableGreen) && (px1B >= px2B - tolerableBlue && px1B <= px2B + tolerableBlue);
	}

	/**
	 * Turns every pixel close to opaque white into fully transparent zero using checkPixel's
	 * tolerance, and falls back to returning src on any exception.
	 */
	public static Bitmap makeShape(Bitmap src) {
		try {
			int imgwidth = src.getWidth(), imgheight = src.getHeight();
			int[] pixels = new int[imgwidth * imgheight];
			src.getPixels(pixels, 0, imgwidth, 0, 0, imgwidth, imgheight);
			Bitmap returnedBitmap = Bitmap.createBitmap(imgwidth, imgheight, src.getConfig());
			for (int i = 0; i < imgheight; i++) {
				for (int k = 0; k < imgwidth; k++) {
					int index = i * imgwidth + k;
					if (checkPixel(pixels[index], -1))
						pixels[index] = 0x00000000;
				}
			}
			returnedBitmap.setPixels(pixels, 0, imgwidth, 0, 0, imgwidth, imgheight);
			return returnedBitmap;
		} catch (Exception ex) {
			return src;
		}
	}

	public static Bitmap changeOneColor(Bitmap src, int toColor) {
		int imgwidth = src.getWidth(), imgheight = src.getHeight();
		int[] pixels = new int[imgwidth * imgheight];
		src.getPixels(pixels, 0, imgwidth, 0, 0, imgwidth, imgheight);
		Bitmap returnedBitmap = Bitmap.createBitmap(imgwidth, imgheight, src.getConfig());

		int alphaMask = 0xFF000000;
		// Shifting left and then unsigned right isolates one byte, so 0xFF336699 gives r 0x33, g
		// 0x66 and b 0x99 with toColor's alpha dropped.
		int r = toColor << 8;
		r >>>= 24;
		int g = toColor << 16;
		g >>>= 24;
		int b = toColor << 24;
		b >>>= 24;
		int rgbMask = r << 16 | g << 8 | b;

		for (int i = 0; i < imgheight; i++) {
			for (int k = 0; k < imgwidth; k++) {
				int index = i * imgwidth + k;
				// Only pixels exactly 0 are skipped; every other pixel keeps its own alpha and
				// takes toColor's RGB, including one with alpha 0 but nonzero RGB.
				if (pixels[index] != 0) {
					int a = pixels[index] & alphaMask;
					pixels[index] = a | rgbMask;
				}

			}
		}
		returnedBitmap.setPixels(pixels, 0, imgwidth, 0, 0, imgwidth, imgheight);
		return returnedBitmap;
	}

	public static Bitmap removeAlphaColor(Bitmap src) {
		int imgwidth = src.getWidth(), imgheight = src.getHeight();
		int[] pixels = new int[imgwidth * imgheight];
		src.getPixels(pixels, 0, imgwidth, 0, 0, imgwidth, imgheight);
		Bitmap returnedBitmap = Bitmap.createBitmap(imgwidth, imgheight, src.getConfig());


		for (int i = 0; i < pixels.length; i++) {

			int a = Color.alpha(pixels[i]);

			// Partly transparent pixels (alpha 1 to 254) become 0, while fully opaque and fully
			// transparent pixels pass through unchanged.
			if (a > 0 && a < 255) {
				pixels[i] = 0;
			}

		}

		returnedBitmap.setPixels(pixels, 0, imgwidth, 0, 0, imgwidth, imgheight);
		return returnedBitmap;


	}

	public static Bitmap drawText(String text, boolean bold, boolean italic, String alignm, Typeface fontfamily, int maxwidth, int outlineColor, int outlineSize) {

		// Lines are split on the platform line separator, empty ones included, and the longest line
		// sets the text size. A text with no characters is sized as one of a single character.
		String[] lines = text.split(System.getProperty("line.separator"), -1);
		int maxlen = 0, maxloc = 0;
		for (int i = 0; i < lines.length; i++) {
			if (maxlen < lines[i].length()) {
				maxlen = lines[i].length();
				maxloc = i;
			}
		}

		// Text size is maxwidth divided by the longest line's character count, then reduced so
		// that lines times size fits maxwidth. With maxwidth 600 and one line of 10 characters it
		// is 60; with 20 one-character lines, 600 times 20 exceeds 600, so it becomes 30.
		int textSize = maxwidth / Math.max(maxlen, 1);

		if ((textSize * lines.length) > maxwidth) {
			textSize = maxwidth / lines.length;
		}

		TextPaint textPaint;

		int pad = 1;

		textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
		textPaint.setStyle(Paint.Style.FILL);
		textPaint.setColor(Color.BLACK);
		textPaint.setTextSize(textSize);
		textPaint.setTypeface(fontfamily);
		// A bold or italic flag replaces fontfamily with the default typeface in that style, so
		// fontfamily is used only when both flags are false.
		if (bold && italic) {
			textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD_ITALIC));
		} else {
			if (bold) {
				textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
			}
			if (italic) {
				textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.ITALIC));
			}
		}

		// With an outline requested, pad grows to twice outlineSize so the layout is wide enough
		// for the strokes; otherwise it stays 1 pixel.
		if (outlineColor != 0 && outlineSize != 0) {
			pad = outlineSize * 2;
		}
		// The layout width comes from the line with the most characters, measured in pixels, and
		// StaticLayout wraps any line that is wider than this.
		int width = (int) textPaint.measureText(lines[maxloc]) + pad;

		StaticLayout myStaticLayout;

		Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;

		// "center" centres, "right" maps to ALIGN_OPPOSITE, and any other string keeps
		// ALIGN_NORMAL.
		if (alignm.equals("center")) {
			alignment = Layout.Alignment.ALIGN_CENTER;
		}else{
			if(alignm.equals("right")){
				alignment = Layout.Alignment.ALIGN_OPPOSITE;
			}
		}

		myStaticLayout = new StaticLayout(text, textPaint, width, alignment, 1.0F, 0.0F, false);


		// ARGB_8888 starts fully transparent, so the untouched area stays zero for
		// cropBitmapTransparency to trim.
		Bitmap bitmap = Bitmap.createBitmap(myStaticLayout.getWidth(), myStaticLayout.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(bitmap);
		c.save();
		c.translate(0, 0);
		myStaticLayout.draw(c);
		c.restore();

		if(outlineColor != 0 && outlineSize != 0){
			// The outline width is divided by the longest line's length with a floor of 3, so 20
			// over 4 characters gives 5 and 20 over 10 gives 3. The bitmap from outlineText holds
			// only the stroke points, not the glyphs.
			outlineSize = outlineSize/Math.max(lines[maxloc].length(), 1);
			if(outlineSize < 3){
				outlineSize = 3;
			}
			bitmap = outlineText(bitmap,outlineColor,outlineSize);
		}

		return cropBitmapTransparency(bitmap);
	}


	/**
	 * Crops to the bounding box of pixels whose ARGB value is nonzero; when no such pixel exists,
	 * the source is returned as is. Content at x 10..19 and y 5..9 yields a 10x5 bitmap taken from
	 * (10,5).
	 */
	public static Bitmap cropBitmapTransparency(Bitmap sourceBitmap) {
		int minX = sourceBitmap.getWidth();
		int minY = sourceBitmap.getHeight();
		int maxX = -1;
		int maxY = -1;
		for (int y = 0; y < sourceBitmap.getHeight(); y++) {
			for (int x = 0; x < sourceBitmap.getWidth(); x++) {
				if (sourceBitmap.getPixel(x, y) != 0) {
					if (x < minX)
						minX = x;
					if (x > maxX)
						maxX = x;
					if (y < minY)
						minY = y;
					if (y > maxY)
						maxY = y;
				}
			}
		}
		if ((maxX < minX) || (maxY < minY))
			return sourceBitmap;

		return Bitmap.createBitmap(sourceBitmap, minX, minY, (maxX - minX) + 1, (maxY - minY) + 1);
	}

	public static Bitmap cropBitmapBlack(Bitmap sourceBitmap) {
		int minX = sourceBitmap.getWidth();
		int minY = sourceBitmap.getHeight();
		int maxX = -1;
		int maxY = -1;
		for (int y = 0; y < sourceBitmap.getHeight(); y++) {
			for (int x = 0; x < sourceBitmap.getWidth(); x++) {
				// Unlike cropBitmapTransparency, a pixel counts only when its alpha is above 0, so
				// a pixel with alpha 0 and nonzero RGB is treated as empty.
				int alpha = (sourceBitmap.getPixel(x, y) >> 24) & 255;
				if (alpha > 0) {
					if (x < minX)
						minX = x;
					if (x > maxX)
						maxX = x;
					if (y < minY)
						minY = y;
					if (y > maxY)
						maxY = y;
				}
			}
		}
		if ((maxX < minX) || (maxY < minY))
			return sourceBitmap;

		return Bitmap.createBitmap(sourceBitmap, minX, minY, (maxX - minX) + 1, (maxY - minY) + 1);
	}


	public static Bitmap flipBitmap(Bitmap src, int type) {
		Matrix m = new Matrix();
		if (type == FLIP_VERTICAL) {
			// A negative scale on one axis mirrors the image, and createBitmap maps the result
			// back into positive coordinates at the same size.
			m.preScale(1, -1);
		} else if (type == FLIP_HORIZONTAL) {
			m.preScale(-1, 1);
		} else {
			return null;
		}
		return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), m, true);
	}

	// Scanline flood fill; paints src in place and returns only the filled area
	public static Bitmap areaColor(Bitmap src, float px, float py, int color) {
		ArrayList<PointXY> pixel = new ArrayList<PointXY>();
		// Holds "x,y" keys of seeds already queued so a row position is not queued twice; lookups
		// scan the list linearly.
		ArrayList<String> checked = new ArrayList<String>();
		pixel.add(new PointXY(px, py));
		int w = src.getWidth();
		int h = src.getHeight();
		Bitmap returnedBitmap = Bitmap.createBitmap(w, h, src.getConfig());
		// The target colour is read before any painting. When it already equals color, nothing is
		// filled and the returned bitmap stays blank.
		int targetColor = src.getPixel((int) px, (int) py);
		if (targetColor != color) {
			// The list grows while it is walked by index, so seeds added during a span are
			// processed in later iterations.
			for (int i = 0; i < pixel.size(); i++) {
				int x = (int) pixel.get(i).getX();
				int y = (int) pixel.get(i).getY();
				// Moves left to the start of the matching run before painting to the right across
				// it.
				while (x > 0 && checkPixel(src.getPixel(x - 1, y), targetColor)) {
					x--;
				}
				boolean spanLeft = false;
				boolean spanRight = false;
				while (x < w && checkPixel(src.getPixel(x, y), targetColor)) {
					// Painting src in place makes these pixels hold color, so later scans see them
					// as filled unless color itself lies within checkPixel's tolerance of
					// targetColor.
					src.setPixel(x, y, color);
					returnedBitmap.setPixel(x, y, color);
					// spanLeft follows row y-1 and spanRight follows row y+1. Each contiguous
					// matching run in those rows gets one seed, and the flag resets when the run
					// breaks so the next run gets its own.
					if (!spanLeft && y > 0 && checkPixel(src.getPixel(x, y - 1), targetColor)) {
						if (!checked.contains(("" + x + "," + (y - 1)))) {
							pixel.add(new PointXY(x, y - 1));
							checked.add(("" + x + "," + (y - 1)));
						}

						spanLeft = true;
					} else if (spanLeft && y > 0 && !checkPixel(src.getPixel(x, y - 1), targetColor)) {
						spanLeft = false;
					}
					if (!spanRight && y < h - 1 && checkPixel(src.getPixel(x, y + 1), targetColor)) {
						if (!checked.contains(("" + x + "," + (y + 1)))) {
							pixel.add(new PointXY(x, y + 1));
							checked.add(("" + x + "," + (y + 1)));
						}

						spanRight = true;
					} else if (spanRight && y < h - 1 && !checkPixel(src.getPixel(x, y + 1), targetColor)) {
						spanRight = false;
					}
					x++;
				}
			}
		}
		return returnedBitmap;
	}

	private static int replaceColorFloodFill(int fromColor, int pixelColor, int toColor) {
		float deltaR = (float) ((pixelColor >>> 16) & 0x000000FF) / ((fromColor >>> 16) & 0x000000FF);
		float deltaG = (float) ((pixelColor >>> 8) & 0x000000FF) / ((fromColor >>> 8) & 0x000000FF);
		float deltaB = (float) ((pixelColor) & 0x000000FF) / ((fromColor) & 0x000000FF);

		int newR = (int) (((toColor >>> 16) & 0x000000FF) * deltaR);
		int newG = (int) (((toColor >>> 8) & 0x000000FF) * deltaG);
		int newB = (int) (((toColor) & 0x000000FF) * deltaB);

		return Color.rgb(newR, newG, newB);
	}

	public static Bitmap outlineText(Bitmap inputBitmap, int color, int width) {

		int imgWidth = inputBitmap.getWidth();
		int imgHeight = inputBitmap.getHeight();

		Paint p = new Paint();
		p.setStyle(Paint.Style.STROKE);
		p.setStrokeJoin(Paint.Join.ROUND);
		p.setStrokeCap(Paint.Cap.ROUND);
		p.setColor(color);
		p.setStrokeWidth(width);

		Bitmap outlineBitmap = Bitmap.createBitmap(imgWidth, imgHeight, inputBitmap.getConfig());
		Canvas canvasX = new Canvas(outlineBitmap);

		for (int y = 0; y < imgHeight; ++y) {
			for (int x = 0; x < imgWidth; ++x) {
				// A round stroke point is drawn wherever a pixel differs from its right or lower
				// neighbour, tracing the edges of the drawn shape with dots of diameter width. The
				// input is not drawn onto the result.
				if (x + 1 < imgWidth && inputBitmap.getPixel(x, y) != inputBitmap.getPixel(x + 1, y)) {
					canvasX.drawPoint(x, y, p);
				}
				if (y + 1 < imgHeight && inputBitmap.getPixel(x, y) != inputBitmap.getPixel(x, y + 1)) {
					canvasX.drawPoint(x, y, p);
				}

			}
		}
		return outlineBitmap;
	}


	public static Bitmap outlineTextBrush(Bitmap inputBitmap, int color, int width) {

		// The input is padded by width on every side first, so stroke points along the original
		// border still fall inside the bitmap.
		inputBitmap = expandTransparent(inputBitmap, width);
		int imgWidth = inputBitmap.getWidth();
		int imgHeight = inputBitmap.getHeight();

		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setStyle(Paint.Style.STROKE);
		p.setStrokeWidth(width);
		p.setStrokeJoin(Paint.Join.ROUND);
		p.setStrokeCap(Paint.Cap.ROUND);
		p.setColor(color);

		Bitmap outlineBitmap = Bitmap.createBitmap(imgWidth, imgHeight, inputBitmap.getConfig());
		Canvas canvasX = new Canvas(outlineBitmap);

		for (int y = 0; y < imgHeight; ++y) {
			for (int x = 0; x < imgWidth; ++x) {
				if (x + 1 < imgWidth && inputBitmap.getPixel(x, y) != inputBitmap.getPixel(x + 1, y)) {
					canvasX.drawPoint(x, y, p);
				}
				if (y + 1 < imgHeight && inputBitmap.getPixel(x, y) != inputBitmap.getPixel(x, y + 1)) {
					canvasX.drawPoint(x, y, p);
				}

			}
		}

		// The input is drawn over the strokes so its fill sits on top, and the result is 2*width
		// larger in each dimension.
		canvasX.drawBitmap(inputBitmap, 0, 0, null);

		return outlineBitmap;
	}

	public static Bitmap expandTransparent(Bitmap bitmap, int padding) {
		int w = bitmap.getWidth();
		// A 100x50 bitmap with padding 5 becomes 110x60 with the original drawn at (5,5).
		Bitmap outputBitmap = Bitmap.createBitmap(w + (padding * 2), bitmap.getHeight() + (padding * 2), bitmap.getConfig());
		Canvas canvas = new Canvas(outputBitmap);
		canvas.drawBitmap(bitmap, padding, padding, null);
		return outputBitmap;
	}


	// Same scanline flood fill as areaColor, returning the filled points
	public static ArrayList<PointXY> areaColorPoint(Bitmap src, float px, float py, int color) {


		ArrayList<PointXY> colored = new ArrayList<PointXY>();
		ArrayList<PointXY> pixel = new ArrayList<PointXY>();
		ArrayList<String> checked = new ArrayList<String>();
		pixel.add(new PointXY(px, py));
		int w = src.getWidth();
		int h = src.getHeight();
		int targetColor = src.getPixel((int) px, (int) py);
		// When the start pixel already has color, the list is returned empty. Otherwise it records
		// every pixel painted, in painting order, while src is painted as in areaColor.
		if (targetColor != color) {
			for (int i = 0; i < pixel.size(); i++) {
				int x = (int) pixel.get(i).getX();
				int y = (int) pixel.get(i).getY();
				while (x > 0 && checkPixel(src.getPixel(x - 1, y), targetColor)) {
					x--;
				}
				boolean spanLeft = false;
				boolean spanRight = false;
				while (x < w && checkPixel(src.getPixel(x, y), targetColor)) {
					src.setPixel(x, y, color);
					colored.add(new PointXY(x, y));
					if (!spanLeft && y > 0 && checkPixel(src.getPixel(x, y - 1), targetColor)) {
						if (!checked.contains(("" + x + "," + (y - 1)))) {
							pixel.add(new PointXY(x, y - 1));
							checked.add(("" + x + "," + (y - 1)));
						}

						spanLeft = true;
					} else if (spanLeft && y > 0 && !checkPixel(src.getPixel(x, y - 1), targetColor)) {
						spanLeft = false;
					}
					if (!spanRight && y < h - 1 && checkPixel(src.getPixel(x, y + 1), targetColor)) {
						if (!checked.contains(("" + x + "," + (y + 1)))) {
							pixel.add(new PointXY(x, y + 1));
							checked.add(("" + x + "," + (y + 1)));
						}

						spanRight = true;
					} else if (spanRight && y < h - 1 && !checkPixel(src.getPixel(x, y + 1), targetColor)) {
						spanRight = false;
					}
					x++;
				}
			}
		}

		return colored;
	}


	public static Bitmap merge(Bitmap src, Bitmap src2) {
		int targetHeight = src.getHeight();
		Bitmap firstSource, secondSource;
		// The taller image is scaled to the shorter height through resizeHeightProp, which can
		// also cap its width at maxImageSize; with equal heights, src goes through
		// resizeHeightProp at its own height.
		if (src.getHeight() < src2.getHeight()) {
			secondSource = Util.resizeHeightProp(src2, src.getHeight());
			firstSource = src;
		} else {
			targetHeight = src2.getHeight();
			secondSource = src2;
			firstSource = Util.resizeHeightProp(src, src2.getHeight());
		}
		int border = (firstSource.getWidth() + secondSource.getWidth()) / 10;
		// Heights 400 and 800 with widths 300 and 600 give a second image of 300x400, a border of
		// (300+300)/10 = 60 and a canvas 780 wide. The images are drawn at x 60 and x 420, leaving
		// a 60-pixel margin on the right.
		int targetWidth = firstSource.getWidth() + secondSource.getWidth() + border * 3;


		Bitmap mergedBitmap = Bitmap.createBitmap(targetWidth, targetHeight, firstSource.getConfig());
		Canvas canvas = new Canvas(mergedBitmap);

		canvas.drawBitmap(firstSource, border, 0, null);
		canvas.drawBitmap(secondSource, border * 2 + firstSource.getWidth(), 0, null);
		return mergedBitmap;
	}

}
