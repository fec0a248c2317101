/*
 * Passes title, logo and colour to the wrapped Toolbar; SetAsActionBar casts ba.activity to
 * AppCompatActivity.
 */
package de.amberhome.objects.appcompat;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

/** Stand-in for the AppCompat library's ACToolbarLight: an appcompat Toolbar from a layout. */
public class ACToolbarLightWrapper extends ViewWrapper<Toolbar> {
	public void SetAsActionBar(BA ba) {
		((AppCompatActivity) ba.activity).setSupportActionBar(getObject());
	}

	public void setTitle(CharSequence title) {
		getObject().setTitle(title);
	}

	public void setLogoBitmap(Bitmap bitmap) {
		getObject().setLogo(new BitmapDrawable(getObject().getResources(), bitmap));
	}

	public void setTitleTextColor(int color) {
		getObject().setTitleTextColor(color);
	}
}
