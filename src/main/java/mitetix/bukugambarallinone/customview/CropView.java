/*
 * Shows a resizable crop frame over an image area. setInit fixes the area and puts eight handles
 * on its border: corners 0 to 3 and edge midpoints 4 to 7. drawCrop paints into an offscreen
 * bitmap a dark cover, clears the box spanned by points, outlines it with a 3 by 3 grid and draws
 * the handle balls; onDraw copies that bitmap to the screen. onTouchEvent picks a handle on press,
 * then on each move either resizes from it or drags the whole frame, always within the area.
 * setInit must run before any draw or touch.
 */
package mitetix.bukugambarallinone.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import mitetix.bukugambarallinone.R;
import mitetix.bukugambarallinone.dataobject.CropPoint;

import java.util.ArrayList;

public class CropView extends View {

	/**
	 * A handle move is rejected if opposite edges would end up 100 px or less apart.
	 */
	int minCropSize = 100;
	
	Paint paint, paintCanvas;
	Canvas canvas;
	/**
	 * Offscreen bitmap sized minX + width by minY + height, so it reaches from the view origin to
	 * the area's far corner. drawCrop draws into it through canvas.
	 */
	private Bitmap kanvasBitmap;

	/**
	 * Handle positions by index: 0 top-left, 1 bottom-left, 2 bottom-right, 3 top-right, 4 top
	 * middle, 5 left middle, 6 bottom middle, 7 right middle.
	 */
	Point[] points;

	/**
	 * Index of the handle being dragged, or -1 to drag the whole frame. It is used as a cropPoint
	 * index, which works because setInit gives each handle its list position as its id.
	 */
	private int cpId;
	private ArrayList<CropPoint> cropPoint = new ArrayList<CropPoint>();
	private int lastX;
	private int lastY;

	private int minX;
	private int minY;
	private int maxX;
	private int maxY;
	private int imgCanvasWidth;
	private int imgCanvasHeight;

	public CropView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setupCrop();
	}

	private void setupCrop() {
		paint = new Paint();
		setFocusable(true);
		paintCanvas = new Paint(Paint.DITHER_FLAG);
	}

	public int getImgCanvasWidth() {
		return imgCanvasWidth;
	}

	/**
	 * Example: minX 20, minY 40, width 300 and height 200 give a 320 by 240 bitmap, maxX 320, maxY
	 * 240 and centre (170, 140). The frame therefore starts over the whole area.
	 */
	public void setInit(int minX, int minY, int imgCanvasWidth, int imgCanvasHeight) {
		// createBitmap throws for a zero or negative size, so both sums must be positive.
		kanvasBitmap = Bitmap.createBitmap(minX + imgCanvasWidth, minY + imgCanvasHeight, Bitmap.Config.ARGB_8888);
		canvas = new Canvas(kanvasBitmap);
		points = new Point[8];
		cpId = 0;
		paint = new Paint();
		cropPoint = new ArrayList<CropPoint>();
		setFocusable(true);
		this.minX = minX;
		this.minY = minY;
		this.maxX = minX + imgCanvasWidth;
		this.maxY = minY + imgCanvasHeight;
		this.imgCanvasWidth = imgCanvasWidth;
		this.imgCanvasHeight = imgCanvasHeight;
		int centerImgX = imgCanvasWidth/2+minX;
		int centerImgY = imgCanvasHeight/2+minY;
		points[0] = new Point();
		points[0].x = minX;
		points[0].y = minY;

		points[1] = new Point();
		points[1].x = minX;
		points[1].y = maxY;

		points[2] = new Point();
		points[2].x = maxX;
		points[2].y = maxY;

		points[3] = new Point();
		points[3].x = maxX;
		points[3].y = minY;

		// titik tengah dari garis-garis sisi gambar
		points[4] = new Point();
		points[4].x = centerImgX;
		points[4].y = minY;

		points[5] = new Point();
		points[5].x = minX;
		points[5].y = centerImgY;

		points[6] = new Point();
		points[6].x = centerImgX;
		points[6].y = maxY;

		points[7] = new Point();
		points[7].x = maxX;
		points[7].y = centerImgY;

		int id = 0;
		for (Point point : points) {
			cropPoint.add(new CropPoint(getContext(), R.drawable.cropcircle, point, id));
			id++;
		}
		drawCrop();
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawBitmap(kanvasBitmap, 0, 0, paintCanvas);
		drawCrop();
	}

	/**
	 * Rebuilds the overlay from scratch. The crop box is the bounding box of the eight points,
	 * found by the min and max scan below.
	 */
	protected void drawCrop() {
		canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		int left = points[0].x;
		int top = points[0].y;
		int right = points[0].x;
		int bottom = points[0].y;

		for (int i = 1; i < points.length; i++) {
			if (left > points[i].x) {
				left = points[i].x;
			}
			if (top > points[i].y) {
				top = points[i].y;
			}
			if (right < points[i].x) {
				right = points[i].x;
			}
			if (bottom < points[i].y) {
				bottom = points[i].y;
			}
		}
		paint.setAntiAlias(true); // set anti alias so it smooths
		paint.setDither(true); // set dither so we don't get any color
								// banding
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setStyle(Paint.Style.FILL);

		// Draw semi transparent background colour
		// outline of canvas image
		paint.setColor(Color.parseColor("#99000000"));
		paint.setStrokeWidth(0);
		// The dark cover spans only the image area, not the whole view.
		canvas.drawRect(minX, minY, maxX, maxY, paint);
		
		// draw transparent rect
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		// With CLEAR set, this rect erases the cover inside the crop box instead of painting over
		// it.
		canvas.drawRect(left, top, right, bottom, paint);
		
		// outline rect photo
		paint.setXfermode(null);
		paint.setStyle(Paint.Style.STROKE);

		paint.setColor(Color.parseColor("#b3ffffff"));
		paint.setStrokeWidth(2);
		canvas.drawRect(left, top, right, bottom, paint);
		
		// grid 3x3
		int height = (bottom-top) / 3;
		canvas.drawRect(left, top + height, right, bottom - height, paint);
		
		int width = (right - left) / 3;
		canvas.drawRect(left + width, top, right - width, bottom, paint);
		
		paint.setColor(Color.BLUE);
		for (int i = 0; i < cropPoint.size(); i++) {
			CropPoint cp = cropPoint.get(i);
			int ballLeft = cp.getX() - (cp.getWidthOfBall() / 2);
			int ballTop = cp.getY() - (cp.getHeightOfBall() / 2);
			canvas.drawBitmap(cp.getBitmap(), ballLeft, ballTop, paint);
		}

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int x = (int) event.getX();
		int y = (int) event.getY();
		int dx;
		int dy;
		
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				lastX = 0;
				lastY = 0;
				cpId = -1;
				// Scans from the last index, so midpoint handles are found before corners. A touch
				// within one ball width of the point, where drawCrop centres its ball, selects a
				// handle; cpId -1 means a drag moves the whole frame.
				for (int i = cropPoint.size() - 1; i >= 0; i--) {
					CropPoint cp = cropPoint.get(i);
					int pX = cp.getX();
					int pY = cp.getY();
					dx = pX - x;
					dy = pY - y;
					double distance = Math.sqrt((dx * dx) + (dy * dy));
					if (distance < cp.getWidthOfBall()) {
						cpId = cp.getID();
						break;
					}
				}
				break;
			case MotionEvent.ACTION_MOVE:
				// The first move after a press takes lastX and lastY from the touch, so its dx and
				// dy are 0. A real coordinate of 0 is also treated as unset.
				if (lastX == 0) {
					lastX = x;
				}
				if (lastY == 0) {
					lastY = y;
				}
				dx = lastX - x;
				dy = lastY - y;
				
				if (cpId > -1) {
					int newX = cropPoint.get(cpId).getX() - dx;
					int newY = cropPoint.get(cpId).getY() - dy;
					// A move that would take the handle outside the image area is ignored
					// entirely. lastX and lastY still advance below, so that distance is never
					// applied later.
					if (newX >= minX && newX <= maxX && newY >= minY && newY <= maxY) {
						int centerX = cropPoint.get(0).getX() + ((cropPoint.get(3).getX() - cropPoint.get(0).getX()) / 2);
						int centerY = cropPoint.get(0).getY() + ((cropPoint.get(1).getY() - cropPoint.get(0).getY()) / 2);
						
						switch (cpId) {
						// Edge handles 4 to 7 move along one axis only, carrying the two corners
						// on their edge and re-centring the two side midpoints. The edge must stay
						// more than minCropSize from the opposite midpoint. Example: with handle 6
						// at y 300, dragging 4 to y 210 leaves a gap of 90, so the move is
						// refused.
						case 4:
							if (cropPoint.get(6).getY() - newY > minCropSize) {
								cropPoint.get(4).setY(newY);
								cropPoint.get(0).setY(newY);
								cropPoint.get(3).setY(newY);
								centerY = cropPoint.get(0).getY() + ((cropPoint.get(1).getY() - cropPoint.get(0).getY()) / 2);
								cropPoint.get(5).setY(centerY);
								cropPoint.get(7).setY(centerY);
							}
							break;

						case 5:
							if (cropPoint.get(7).getX() - newX > minCropSize) {
								cropPoint.get(5).setX(newX);
								cropPoint.get(0).setX(newX);
								cropPoint.get(1).setX(newX);
								centerX = cropPoint.get(0).getX() + ((cropPoint.get(3).getX() - cropPoint.get(0).getX()) / 2);
								cropPoint.get(4).setX(centerX);
								cropPoint.get(6).setX(centerX);
							}
							break;
		
						case 6:
							if (newY - cropPoint.get(4).getY() > minCropSize) {
								cropPoint.get(6).setY(newY);
								cropPoint.get(1).setY(newY);
								cropPoint.get(2).setY(newY);
								centerY = cropPoint.get(0).getY() + ((cropPoint.get(1).getY() - cropPoint.get(0).getY()) / 2);
								cropPoint.get(5).setY(centerY);
								cropPoint.get(7).setY(centerY);
							}
							break;
		
						case 7:
							if (newX - cropPoint.get(5).getX() > minCropSize) {
								cropPoint.get(7).setX(newX);
								cropPoint.get(2).setX(newX);
								cropPoint.get(3).setX(newX);
								centerX = cropPoint.get(0).getX() + ((cropPoint.get(3).getX() - cropPoint.get(0).getX()) / 2);
								cropPoint.get(4).setX(centerX);
								cropPoint.get(6).setX(centerX);
							}
							break;
		
						default:
		
							// A corner moves only if it stays more than minCropSize from both
							// neighbours on the far sides. Example: cpId 0 with point 3 at x 400
							// and point 1 at y 350, and a target of (290, 260). The x gap of 110
							// passes but the y gap of 90 fails, so nothing moves.
							if ((cpId == 0 && ((cropPoint.get(3).getX() - newX > minCropSize && cropPoint.get(1).getY() - newY > minCropSize)))
									|| (cpId == 1 && ((cropPoint.get(2).getX() - newX > minCropSize && newY - cropPoint.get(0).getY() > minCropSize)))
									|| (cpId == 2 && ((newX - cropPoint.get(1).getX() > minCropSize && newY - cropPoint.get(3).getY() > minCropSize)))
									|| (cpId == 3 && ((newX - cropPoint.get(0).getX() > minCropSize && cropPoint.get(2).getY() - newY > minCropSize)))) {
		
								cropPoint.get(cpId).setX(newX);
								cropPoint.get(cpId).setY(newY);
		
								// The two corners not dragged are rebuilt from the diagonal pair,
								// which keeps the four corners a rectangle.
								if (cpId == 0 || cpId == 2) {
									cropPoint.get(1).setX(cropPoint.get(0).getX());
									cropPoint.get(1).setY(cropPoint.get(2).getY());
									cropPoint.get(3).setX(cropPoint.get(2).getX());
									cropPoint.get(3).setY(cropPoint.get(0).getY());
								} else if (cpId == 1 || cpId == 3) {
									cropPoint.get(0).setX(cropPoint.get(1).getX());
									cropPoint.get(0).setY(cropPoint.get(3).getY());
									cropPoint.get(2).setX(cropPoint.get(3).getX());
									cropPoint.get(2).setY(cropPoint.get(1).getY());
		
								}
								// titik tengah dari keempat sisi gambar
								centerX = cropPoint.get(0).getX() + ((cropPoint.get(3).getX() - cropPoint.get(0).getX()) / 2);
								centerY = cropPoint.get(0).getY() + ((cropPoint.get(1).getY() - cropPoint.get(0).getY()) / 2);
								cropPoint.get(4).setX(centerX);
								cropPoint.get(4).setY(cropPoint.get(0).getY());
		
								cropPoint.get(5).setX(cropPoint.get(0).getX());
								cropPoint.get(5).setY(centerY);
		
								cropPoint.get(6).setX(centerX);
								cropPoint.get(6).setY(cropPoint.get(1).getY());
		
								cropPoint.get(7).setX(cropPoint.get(2).getX());
								cropPoint.get(7).setY(centerY);
		
							}
							break;
						}
						invalidate();
					}
				} else { // move the whole crop frame
				
					int left = cropPoint.get(0).getX();
					int right = cropPoint.get(3).getX();
					int top = cropPoint.get(0).getY();
					int bottom = cropPoint.get(1).getY();
					// The frame moves only if every edge stays inside the area and the current
					// touch is strictly inside the frame.
					if (left - dx >= minX && right - dx <= maxX && top - dy >= minY && bottom - dy <= maxY
							&& left < x && x < right && top < y && y < bottom) {
						for (int i = 0; i < cropPoint.size(); i++) {
							cropPoint.get(i).setX(cropPoint.get(i).getX() - dx);
							cropPoint.get(i).setY(cropPoint.get(i).getY() - dy);
						}
						
						invalidate();
					}
				}

				// These are updated on every move, accepted or not, so each event applies only its
				// own step.
				lastX = x;
				lastY = y;
				break;
		}
		// Returning true keeps the view receiving the rest of the gesture after ACTION_DOWN.
		invalidate();
		return true;
	}

	/**
	 * Crop values are relative to the image area's top-left corner. With minX 20, minY 40 and
	 * point 0 at (70, 90), getCropX and getCropY both give 50.
	 */
	public int getCropX() {
		return cropPoint.get(0).getX() - minX;
	}

	public int getCropY() {
		return cropPoint.get(0).getY() - minY;
	}

	public int getCropWidth() {
		return cropPoint.get(3).getX() - cropPoint.get(0).getX();
	}

	public int getCropHeight() {
		return cropPoint.get(1).getY() - cropPoint.get(0).getY();
	}

}
