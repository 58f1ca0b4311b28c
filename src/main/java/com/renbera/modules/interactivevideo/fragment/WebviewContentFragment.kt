package com.renbera.modules.interactivevideo.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.renbera.general.Aware3Application
import com.renbera.general.R
import com.renbera.modules.webview.BaseWebviewFragment

class WebviewContentFragment : BaseWebviewFragment(true) {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.webview_fragment, container, false)

        // External opening of giving links is turned off inside this embedded webview.
        openGivingExternal = false

        viewer = v.findViewById(R.id.main_webview)
        progressBar = v.findViewById(R.id.progress_bar)

        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The webview is configured before the first page loads, so that load has its settings
        // and client.
        initWebview()
        loadURI()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        Log.d(TAG, "WebviewFragment.onStart()")
    }

    fun setURI(uri: String) {
        this.uri = uri
    }

    fun loadURI() {
        if (uri != null) {
            loadURI(uri!!)
        }
    }

    override fun loadURI(uri: String) {
        //sanitize the input
        var uri = uri.trim()

        // URIs that map to an intent leave the webview and are not loaded inline.
        val intentToStart = getIntentForURI(uri)

        if (intentToStart != null) {
            startIntent(intentToStart)
        } else {
            // substitute the current app's auth token into the URL
            val carriesToken = uri.contains("__token__")
            if (carriesToken) {
                val authToken = (requireActivity().applicationContext as Aware3Application).currentApp?.authToken
                // This throws if the current app or its auth token is null, but only when the
                // placeholder is present.
                uri = uri.replace("__token__", authToken!!)
            }

            // PDFs are shown through the Google Docs viewer because WebView cannot render them
            // directly. URLs already on docs.google.com are left as they are so they are not
            // wrapped twice, and a URL carrying the auth token is not handed to that outside viewer.
            if (!carriesToken && uri.contains(".pdf", ignoreCase = true) && !uri.contains("docs.google.com", ignoreCase = true)) {
                uri = embedUrlForGoogleDocs(uri)
            }

            viewer?.loadUrl(uri)
        }
    }

    companion object {
        private val TAG = WebviewContentFragment::class.java.simpleName
    }
}
