package de.amberhome.objects.appcompat;

import android.view.View;

/** Stand-in for the AppCompat library's AppCompatBase helpers. */
public class AppCompatBase {
	public void SetElevation(View view, float elevation) {
		view.setElevation(elevation);
	}
}
