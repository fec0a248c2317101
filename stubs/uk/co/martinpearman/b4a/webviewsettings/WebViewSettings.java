package uk.co.martinpearman.b4a.webviewsettings;

import android.webkit.WebView;

/** Stand-in for the WebViewSettings library. */
public class WebViewSettings {
	public void setDisplayZoomControls(WebView webView, boolean enabled) {
		webView.getSettings().setDisplayZoomControls(enabled);
	}
}
