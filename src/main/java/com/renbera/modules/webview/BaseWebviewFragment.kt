package com.renbera.modules.webview

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

import androidx.fragment.app.Fragment

import java.net.URLEncoder

/**
 * A fragment that shows web content in [viewer], with [progressBar] shown while a page loads.
 * URIs that belong to another app (phone, mail, messages, maps, store) open that app instead.
 * [embedded] is true when the fragment is a part of another screen rather than a screen itself.
 */
abstract class BaseWebviewFragment(protected val embedded: Boolean) : Fragment() {

    /** Whether giving (donation) links may open outside the app; embedded web views set it false. */
    var openGivingExternal = true
    var viewer: WebView? = null
    var progressBar: ProgressBar? = null
    var uri: String? = null

    /**
     * Each subclass decides how uri is loaded into viewer.
     */
    abstract fun loadURI(uri: String)

    /**
     * The intent that handles [uri] outside the web view, or null for a URI the web view loads.
     */
    fun getIntentForURI(uri: String): Intent? {
        val parsed = Uri.parse(uri)
        // The scheme is lowercased, so "MAILTO:" matches too; a URI with no scheme gives null and
        // stays in the web view.
        return when (parsed.scheme?.lowercase()) {
            "mailto", "sms", "smsto" -> Intent(Intent.ACTION_SENDTO, parsed)
            "tel", "geo", "market" -> Intent(Intent.ACTION_VIEW, parsed)
            else -> null
        }
    }

    fun startIntent(intent: Intent) {
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Log.w(TAG, "No app for ${intent.data}", e)
        }
    }

    /**
     * The URI is percent-encoded so its own '&' and '?' stay inside the url parameter, e.g. "a
     * b&c" becomes "a+b%26c".
     */
    fun embedUrlForGoogleDocs(uri: String) = "https://docs.google.com/viewer?embedded=true&url=" + URLEncoder.encode(uri, "UTF-8")

    fun initWebview() {
        // Nothing to set up until viewer is assigned.
        val webView = viewer ?: return
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                // Returning false lets the web view load the URL itself; true means another app
                // took it.
                val intent = getIntentForURI(request.url.toString()) ?: return false
                startIntent(intent)
                return true
            }

            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                progressBar?.visibility = View.VISIBLE
            }

            override fun onPageFinished(view: WebView, url: String?) {
                progressBar?.visibility = View.GONE
            }
        }
    }

    companion object {
        private val TAG = BaseWebviewFragment::class.java.simpleName
    }
}
