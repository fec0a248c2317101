// Stand-in for the B4A runtime class anywheresoftware.b4a.objects.drawable.CanvasWrapper.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

/** Draws on a mutable bitmap. */
public class CanvasWrapper {
	private Canvas canvas;

	/** A bitmap (e.g. of Common.LoadBitmap, or a new mutable one). */
	public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
		public void InitializeMutable(int width, int height) {
			setObject(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
		}
	}

	public static class RectWrapper extends AbsObjectWrapper<Rect> {
		public void Initialize(int left, int top, int right, int bottom) {
			setObject(new Rect(left, top, right, bottom));
		}
	}

	/** Draws on the given (mutable) bitmap. */
	public void Initialize2(Bitmap bitmap) {
		canvas = new Canvas(bitmap);
	}

	public void DrawDrawable(Drawable drawable, Rect dest) {
		drawable.setBounds(dest);
		drawable.draw(canvas);
	}

	/** Draws the src part of the bitmap (all of it when src is null) into dest. */
	public void DrawBitmap(Bitmap bitmap, Rect src, Rect dest) {
		canvas.drawBitmap(bitmap, src, dest, new Paint(Paint.FILTER_BITMAP_FLAG));
	}

	/** Draws text at x, y (baseline); the size is in dip. */
	public void DrawText(BA ba, String text, float x, float y, Typeface typeface, float textSize, int color,
			Paint.Align align) {
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setTypeface(typeface);
		p.setTextSize(textSize * BALayout.getDeviceScale());
		p.setColor(color);
		p.setTextAlign(align);
		canvas.drawText(text, x, y, p);
	}
}
