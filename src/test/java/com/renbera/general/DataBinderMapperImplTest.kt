/*
 * Checks the data-binding mapper. Every layout it claims must inflate to a binding class named
 * after it, and the generated fields must point at the views with their ids. A tag from another
 * layout must be refused, and a layout without binding must map to nothing.
 */
package com.renbera.general

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.renbera.general.databinding.ActivityLaunchBindingImpl
import com.renbera.general.databinding.FragmentInteractiveContentBindingImpl
import com.renbera.stub.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

@RunWith(AppTestRunner::class)
class DataBinderMapperImplTest {
    /**
     * Inflating these layouts needs the app theme, so the application context is wrapped with
     * AppTheme.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
    private val mapper = DataBinderMapperImpl()

    private fun <T : ViewDataBinding?> inflate(layout: Int) =
        DataBindingUtil.inflate<T>(LayoutInflater.from(context), layout, null, false)

    @Test
    fun eachLayoutOfTheMapperBindsToItsClass() {
        // A layout counts as owned when the mapper maps its tag, layout/<name>_0, back to the same
        // resource id; reflection over R.layout lists the candidates.
        val owned = R.layout::class.java.fields.filter { mapper.getLayoutId("layout/${it.name}_0") == it.getInt(null) }
        // The count pins the set, so adding or dropping a binding layout makes this fail until it
        // is updated.
        assertEquals(56, owned.size)
        for (layout in owned) {
            // For example, fragment_interactive_content becomes FragmentInteractiveContent, so its
            // binding must be FragmentInteractiveContentBindingImpl.
            val name = layout.name.split('_').joinToString("") { it.replaceFirstChar(Char::uppercase) }
            assertEquals(name + "BindingImpl", inflate<ViewDataBinding>(layout.getInt(null)).javaClass.simpleName)
        }
        val launch = inflate<ActivityLaunchBindingImpl>(R.layout.activity_launch)
        assertSame(launch.root.findViewById<View>(R.id.poweredByVersion), launch.poweredByVersion)
        val content = inflate<FragmentInteractiveContentBindingImpl>(R.layout.fragment_interactive_content)
        assertSame(content.root.findViewById<View>(R.id.chipScroll), content.chipScroll)
        // chipGroup must be the first child of chipScroll, not just any view with that id.
        assertSame(content.chipScroll.getChildAt(0), content.chipGroup)
        assertSame(content.root.findViewById<View>(R.id.interactiveContentPager), content.interactiveContentPager)
    }

    @Test
    fun foreignTagsAndLayouts() {
        val view = View(context).apply { tag = "layout/blank_item_0" }
        // A view tagged for one layout but passed with another layout's id is refused with
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) { mapper.getDataBinder(null, view, R.layout.activity_launch) }
        // A layout with no binding inflates to null rather than throwing.
        assertNull(inflate<ViewDataBinding?>(R.layout.single_chip_layout))
        assertEquals(R.layout.blank_item, mapper.getLayoutId("layout/blank_item_0"))
        // An unknown tag maps to 0.
        assertEquals(0, mapper.getLayoutId("layout/single_chip_layout_0"))
    }
}
