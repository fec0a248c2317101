package uk.co.martinpearman.b4a.webviewextras;

/** Stand-in for the WebViewExtras library; the app creates it but calls none of its members. */
public class WebViewExtras {
}
