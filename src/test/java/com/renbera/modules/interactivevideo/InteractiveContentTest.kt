/*
 * Tests the interactive-video screens: the API service that fetches a video document and its page
 * HTML, InteractiveContentFragment's chips and pager driven by the view model, and
 * WebviewContentFragment's handling of URIs. Each test instance builds a plain FragmentActivity
 * and takes the view model from it with the graph's factory, so the test and the fragments shown
 * in that activity work on one instance. show commits a fragment into the activity's content view
 * at once and idles the main looper, so posted work has run before any assertion. page and module
 * build the inputs: a web fragment for one URI, and a MyModule parsed from JSON with a title and a
 * URL.
 */
package com.renbera.modules.interactivevideo

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.renbera.general.MyModule
import com.renbera.modules.StandInTest
import com.renbera.modules.interactivevideo.api.model.InteractiveVideo
import com.renbera.modules.interactivevideo.fragment.InteractiveContentFragment
import com.renbera.modules.interactivevideo.fragment.WebviewContentFragment
import com.renbera.modules.interactivevideo.viewmodel.InteractiveVideoViewModel
import com.renbera.stub.AppTestRunner
import com.github.jasminb.jsonapi.JSONAPIDocument
import com.google.android.material.chip.Chip
import com.google.gson.Gson
import io.reactivex.observers.TestObserver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(AppTestRunner::class)
class InteractiveContentTest : StandInTest() {
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    /**
     * Taking the view model from the activity with the graph's factory lets the test feed and read
     * the same instance the shown fragments use, as the chip test bears out.
     */
    private val viewModel = ViewModelProvider(activity, graph.viewModelFactory()).get(InteractiveVideoViewModel::class.java)

    private fun <F : Fragment> show(fragment: F): F {
        // commitNow attaches the fragment before returning; idling the main looper then runs what
        // its views posted, so assertions see the finished screen.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return fragment
    }

    private fun page(uri: String) = show(WebviewContentFragment().apply { setURI(uri) })

    /**
     * Gson parses a string leniently, so the unquoted keys and single quotes are accepted; the
     * title goes into the URL unencoded, spaces and all.
     */
    private fun module(title: String) = Gson().fromJson("{moduleTitle: '$title', moduleURL: 'https://m.example/$title'}", MyModule::class.java)

    @Test
    fun videoDocumentForTheFeatureOnTheMainThread() {
        signIn()
        val observer = TestObserver<JSONAPIDocument<InteractiveVideo>>()
        // The answer is a JSON:API document whose video carries the URL of the page for this id.
        graph.interactiveVideoApiService().getInteractiveVideoHTML("301", observer)
        assertEquals("https://api.example/interactive/301.html", await { observer.values().firstOrNull() }.get()!!.url)
        assertSame(Looper.getMainLooper().thread, observer.lastThread())
    }

    @Test
    fun fetchedPageGoesToTheViewModelAndAFailureOnlyToTheLog() {
        // This call fetches the page itself and puts it, URL and HTML, into the view model instead
        // of an observer.
        graph.interactiveVideoApiService().getInteractiveVideoURL("https://api.example/interactive/301.html", viewModel)
        val video = await { viewModel.interactiveVideo.value }
        assertEquals("https://api.example/interactive/301.html", video.url)
        assertTrue(video.html!!.contains("<h1>Volcanoes</h1>"))
        val other = InteractiveVideoViewModel()
        // Port 1 on the loopback address refuses the connection, which gives a failure that needs
        // no server.
        graph.interactiveVideoApiService().getInteractiveVideoURL("https://127.0.0.1:1/", other)
        // Waiting for the log line and then idling once more lets anything the failure posted
        // reach the view model before the null check.
        await { ShadowLog.getLogsForTag("InteractiveVideoUrlCallback").firstOrNull() }
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(other.interactiveVideo.value)
    }

    @Test
    fun chipsFollowTheSubmodulesAndThePager() {
        viewModel.submodules.value = arrayListOf(module("Volcanoes"), module("Twenty Characters Ok"), module("The Water Cycle and the Weather"))
        viewModel.darkAccentColor.value = Color.rgb(10, 20, 30)
        val fragment = show(InteractiveContentFragment())
        val binding = fragment.dataBinding
        val chips = (0 until binding.chipGroup.childCount).map { binding.chipGroup.getChildAt(it) as Chip }
        // Titles longer than 20 characters are cut to 20 and end in "...". "Twenty Characters Ok"
        // is exactly 20 characters and stays whole. The 31-character third title keeps "The Water
        // Cycle and " plus the dots.
        assertEquals(listOf("Volcanoes", "Twenty Characters Ok", "The Water Cycle and ..."), chips.map { it.text.toString() })
        // Only the chip of the pager's current page, the first, starts checked.
        assertEquals(listOf(true, false, false), chips.map { it.isChecked })
        val tints = chips.map { it.chipBackgroundColor!!.getColorForState(it.drawableState, 0) }
        // A checked chip is tinted with the dark accent colour; an unchecked one uses the same
        // red, green and blue at alpha 26 of 255, about a tenth.
        assertEquals(listOf(Color.rgb(10, 20, 30), Color.argb(26, 10, 20, 30)), tints.take(2))
        // Chips and pager follow each other both ways: checking a chip moves the pager, and moving
        // the pager checks the chip.
        chips[2].isChecked = true
        assertEquals(2, binding.interactiveContentPager.currentItem)
        binding.interactiveContentPager.currentItem = 1
        assertTrue(chips[1].isChecked)
        // Showing the keyboard hides the whole chip row, not just single chips.
        viewModel.keyboardShowing.value = true
        assertEquals(View.GONE, binding.chipScroll.visibility)
        // Idling lets the pager create its pages; each is a WebviewContentFragment holding its
        // module's URL, which the cast relies on.
        shadowOf(Looper.getMainLooper()).idle()
        val pages = fragment.childFragmentManager.fragments.map { (it as WebviewContentFragment).uri }
        assertTrue(pages.toString(), pages.contains("https://m.example/Twenty Characters Ok"))

        // Another colour, or a new view, builds the chips anew rather than adding to them.
        viewModel.darkAccentColor.value = Color.rgb(40, 50, 60)
        assertEquals(3, binding.chipGroup.childCount)
        // Detaching and attaching destroys and recreates the fragment's view, so the binding is
        // read again from the fragment afterwards.
        activity.supportFragmentManager.beginTransaction().detach(fragment).commitNow()
        activity.supportFragmentManager.beginTransaction().attach(fragment).commitNow()
        assertEquals(3, fragment.dataBinding.chipGroup.childCount)
    }

    @Test
    fun webContentLoadsTheTrimmedUriWithTokenAndPdfRules() {
        // The page URIs carry a "__token__" placeholder that the fragment fills from the current
        // app's auth token.
        app.currentApp!!.authToken = "tok-9"
        val configuredAtFirstLoad = mutableListOf<Boolean>()
        // Registered before the fragment is shown, this records at view creation whether the
        // viewer has already loaded a URL with JavaScript enabled.
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                val viewer = (f as WebviewContentFragment).viewer!!
                configuredAtFirstLoad += shadowOf(viewer).lastLoadedUrl != null && viewer.settings.javaScriptEnabled
            }
        }, false)
        // Spaces around the URI are trimmed before it is loaded.
        val fragment = page("  https://web.example/a?t=__token__  ")
        // One entry: the view was created once, and by then it had loaded with JavaScript on.
        assertEquals(listOf(true), configuredAtFirstLoad)
        val web = shadowOf(fragment.viewer)
        assertEquals("https://web.example/a?t=tok-9", web.lastLoadedUrl)
        // The token never goes to the outside PDF viewer.
        assertEquals("https://web.example/d.pdf?t=tok-9", shadowOf(page("https://web.example/d.pdf?t=__token__").viewer).lastLoadedUrl)
        // The progress bar stays up until the WebViewClient reports that the page has finished,
        // which the test triggers directly.
        assertEquals(View.VISIBLE, fragment.progressBar!!.visibility)
        web.webViewClient.onPageFinished(fragment.viewer, web.lastLoadedUrl)
        assertEquals(View.GONE, fragment.progressBar!!.visibility)
        // An address ending in .pdf, in either case, is wrapped in the docs.google.com embedded
        // viewer with the address URL-encoded. The d.pdf address above ends in its query, and it
        // was loaded as it is.
        assertEquals("https://docs.google.com/viewer?embedded=true&url=https%3A%2F%2Fweb.example%2Fb.PDF",
            shadowOf(page("https://web.example/b.PDF").viewer).lastLoadedUrl)
        // An address already on docs.google.com is loaded as it is, even when it ends in .pdf.
        assertEquals("https://docs.google.com/c.pdf", shadowOf(page("https://docs.google.com/c.pdf").viewer).lastLoadedUrl)
    }

    @Test
    fun intentUrisStartTheirIntent() {
        // The leading space in the mailto URI checks that trimming happens before the scheme is
        // matched.
        for ((uri, action) in listOf("tel:5550100" to Intent.ACTION_VIEW, " mailto:office@school.example" to Intent.ACTION_SENDTO)) {
            // These URIs never reach the WebView; each one starts an activity instead.
            assertNull(shadowOf(page(uri).viewer).lastLoadedUrl)
            // nextStartedActivity takes the oldest started intent off the queue, so each pass
            // reads its own.
            val started = shadowOf(activity).nextStartedActivity
            // A tel URI is opened with ACTION_VIEW and a mailto URI with ACTION_SENDTO, both with
            // the trimmed URI as data.
            assertEquals(action to uri.trim(), started.action to started.dataString)
        }
    }
}
