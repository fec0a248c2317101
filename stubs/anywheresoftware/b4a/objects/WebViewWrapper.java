package anywheresoftware.b4a.objects;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import anywheresoftware.b4a.BA;

/**
 * Stand-in for the B4A runtime's WebViewWrapper: a link raises x_overrideurl(url) (true keeps
 * the web view from loading it) and a loaded page x_pagefinished(url).
 */
public class WebViewWrapper extends ViewWrapper<WebView> {
	public void Initialize(BA ba, String eventName) {
		WebView wv = new WebView(ba.context);
		wv.getSettings().setJavaScriptEnabled(true);
		innerInitialize(ba, eventName, wv);
		wv.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				return Boolean.TRUE.equals(ba.raiseEvent(view, WebViewWrapper.this.eventName + "_overrideurl", url));
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				ba.raiseEvent(view, WebViewWrapper.this.eventName + "_pagefinished", url);
			}
		});
	}

	public void LoadUrl(String url) {
		getObject().loadUrl(url);
	}

	public String getUrl() {
		String url = getObject().getUrl();
		return url == null ? "" : url;
	}

	public void Back() {
		getObject().goBack();
	}
}
