/*
 * Shows a view model's submodules as pages in a ViewPager2, with a row of chips above it (one chip
 * per submodule) and keeps the checked chip and the current page in step. The adapter is set up in
 * onViewCreated. The chips are rebuilt on every accent-colour emission. Tapping a chip moves the
 * pager, and swiping checks the matching chip; didUserChangePage stops that check from moving the
 * pager back. The chip row is hidden while the keyboard shows.
 */
package com.renbera.modules.interactivevideo.fragment

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.graphics.ColorUtils
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2

import com.renbera.general.MyModule
import com.renbera.general.R
import com.renbera.general.base.BaseFragment
import com.renbera.general.databinding.FragmentInteractiveContentBinding
import com.renbera.modules.interactivevideo.adapter.InteractiveContentAdapter
import com.renbera.modules.interactivevideo.viewmodel.InteractiveVideoViewModel
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

class InteractiveContentFragment : BaseFragment<InteractiveVideoViewModel, FragmentInteractiveContentBinding>(true){

    private var colorList: ColorStateList? = null
    /**
     * Starts as white and becomes the accent colour at alpha 26 of 255, about 10% opacity. It is
     * used for the chip row background and for unchecked chips.
     */
    private var adjustedColor = Color.WHITE

    private lateinit var pageAdapter: InteractiveContentAdapter

    /**
     * True only while onPageSelected checks a chip, so the chip listener knows the change came
     * from the pager.
     */
    private var didUserChangePage = false

    /** The pager callback registered the last time the chips were built. */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    private var viewModelType: Class<out InteractiveVideoViewModel> = InteractiveVideoViewModel::class.java

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = super.onCreateView(inflater, container, savedInstanceState)
        // Chips are built only once the accent colour arrives, since their background list depends
        // on it. The list is created once; the chips are built anew on every emission. The
        // observers go with this view, so a new view does not add to them.
        viewModel.darkAccentColor.observe(viewLifecycleOwner, Observer {
            initColorList(it)
            createSubmodules()
        })

        initObservers()

        return v
    }

    private fun initObservers() {
        viewModel.keyboardShowing.observe(viewLifecycleOwner, Observer {
            dataBinding.chipScroll.visibility = if (it) View.GONE else View.VISIBLE
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pageAdapter = InteractiveContentAdapter(this)
        dataBinding.interactiveContentPager.adapter = pageAdapter
        dataBinding.interactiveContentPager.offscreenPageLimit = 1

        // Only submodules already loaded at this point reach the adapter. The cast needs the value
        // to be an ArrayList at runtime, or it throws.
        val retrievedModules = viewModel.submodules.value
        if(retrievedModules != null) {
            pageAdapter.setModules(retrievedModules as ArrayList<MyModule>)
        }
    }

    private fun initColorList(darkAccentColor: Int) {
        // Only the first accent colour is used; later emissions keep this list and adjustedColor
        // but still rebuild the chips.
        if(colorList == null) {
            adjustedColor = ColorUtils.setAlphaComponent(darkAccentColor, 26)
            colorList = ColorStateList(
                    arrayOf(
                            intArrayOf(-android.R.attr.state_checked), // unchecked
                            intArrayOf(android.R.attr.state_checked), // checked
                            intArrayOf(android.R.attr.state_selected) // selected
                    ),
                    intArrayOf(
                            adjustedColor,
                            darkAccentColor,
                            darkAccentColor
                    )
            )
        }
    }

    private fun createSubmodules() {
        dataBinding.chipScroll.setBackgroundColor(adjustedColor)
        // The old chips and the old pager callback are cleared first, so each rebuild leaves one
        // chip per submodule and one callback registered.
        dataBinding.chipGroup.removeAllViews()
        pageChangeCallback?.let { dataBinding.interactiveContentPager.unregisterOnPageChangeCallback(it) }

        viewModel.submodules.value?.forEachIndexed { i, submodule ->
            val chip = layoutInflater.inflate(R.layout.single_chip_layout, dataBinding.chipGroup, false) as Chip

            // A 25-character title shows as its first 20 characters plus "...". A title of exactly
            // 20 characters stays whole.
            chip.text = if(submodule.moduleTitle.length > 20) submodule.moduleTitle.substring(0, Math.min(submodule.moduleTitle.length, 20)) + "..." else submodule.moduleTitle

            chip.setTextColor(resources.getColor(R.color.text_color_dark))
            chip.isCheckable = true
            chip.isEnabled = true

            chip.chipBackgroundColor = colorList
            chip.contentDescription = "submodule-label-$i"

            dataBinding.chipGroup.addView(chip)

        }

        // With no submodules there is nothing to check, so no listener or pager callback is
        // attached.
        if (dataBinding.chipGroup.childCount < 1) {
            return
        }

        // The first chip is checked before the listener exists, so this does not move the pager.
        // Requiring a selection stops the user from unchecking the last checked chip.
        requireView().findViewById<ChipGroup>(R.id.chipGroup).check(dataBinding.chipGroup.getChildAt(0).id)
        requireView().findViewById<ChipGroup>(R.id.chipGroup).isSelectionRequired = true
        requireView().findViewById<ChipGroup>(R.id.chipGroup).setOnCheckedChangeListener { group, _ ->
            var chip: Chip? = null
            // For a swipe, the pager is already on the right page and onPageSelected scrolls the
            // chip itself. So chip stays null here and scrollToChip does nothing.
            if (!didUserChangePage) {
                for (i in 0 until group.childCount) {
                    val tempChip = (group.getChildAt(i) as Chip)
                    if (tempChip.isChecked) {
                        chip = tempChip
                        dataBinding.interactiveContentPager.currentItem = i
                        break
                    }
                }
            }

            scrollToChip(chip)
        }

        pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                didUserChangePage = true
                // The chip at the page's index is taken, so the chip order must match the
                // adapter's page order.
                val chip = (dataBinding.chipGroup.getChildAt(position)) as Chip
                if (chip != null) {
                    dataBinding.chipGroup.check(chip.id)
                }
                scrollToChip(chip)
                didUserChangePage = false
            }
        }
        // It is kept in pageChangeCallback so that the next rebuild can unregister it.
        dataBinding.interactiveContentPager.registerOnPageChangeCallback(pageChangeCallback!!)
    }

    private fun scrollToChip(chip: Chip?) {
        if (chip == null) {
            return
        }
        // centre the chip horizontally within the scroll view
        val chipEdges = chip.left + chip.right
        val scrollViewWidth = dataBinding.chipScroll.width
        // left + right is twice the chip's centre. A chip spanning 300 to 400 in a 500-wide view
        // gives (700 - 500) / 2 = 100, so its centre at 350 shows at 250, the middle of the view.
        dataBinding.chipScroll.smoothScrollTo((chipEdges - scrollViewWidth) / 2, 0)
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_interactive_content
    }

    override fun setViewModelType(viewModelType: Class<out InteractiveVideoViewModel>) {
        this.viewModelType = viewModelType
    }

    override fun getViewModelType(): Class<out InteractiveVideoViewModel> {
        return InteractiveVideoViewModel::class.java
    }
}
