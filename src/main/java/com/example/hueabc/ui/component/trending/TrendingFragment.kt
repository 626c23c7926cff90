/*
 * Shows trending effect categories as tabs over a ViewPager2 of TrendingVideoFragment pages, under
 * a banner that can open the subscription screen. onCreate wires network watchers that swap the
 * online and offline layouts and reload the categories. addObservers routes the shared view
 * model's response into bindResponseTrendingType. On success it binds the server list; on error it
 * binds a bundled asset list while online, or shows the offline layout. bindTrendingTypeDataView
 * always puts a "Popular" page first, then resets the tab listeners, adapter and
 * TabLayoutMediator, and the listeners restyle tabs as the selection moves.
 */
package com.example.hueabc.ui.component.trending

import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.example.hueabc.App
import com.example.hueabc.R
import com.example.hueabc.data.Resource
import com.example.hueabc.data.dto.model.FragmentData
import com.example.hueabc.data.dto.model.TrendingType
import com.example.hueabc.data.dto.response.ResponseTrendingType
import com.example.hueabc.databinding.FragmentTrendingBinding
import com.example.hueabc.databinding.ItemTabEffectBinding
import com.example.hueabc.ui.base.BaseFragment
import com.example.hueabc.ui.component.sub.SubAllActivity
import com.example.hueabc.ui.component.trending.adapter.ViewPagerAdapter
import com.example.hueabc.ui.dialog.DialogServerOverload
import com.example.hueabc.utils.AppUtils
import com.example.hueabc.utils.NetworkStateLiveData
import com.example.hueabc.utils.NetworkUtil
import com.example.hueabc.utils.logFirebaseEvent
import com.example.hueabc.utils.observe
import com.example.hueabc.utils.setTextBold
import com.example.hueabc.utils.setTextMedium
import com.example.hueabc.utils.toGone
import com.example.hueabc.utils.toVisible
import com.example.hueabc.utils.viewPerformClick
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.brinedor.purchase.PurchaseUtils
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseFragment::class)
class TrendingFragment : Hilt_TrendingFragment<FragmentTrendingBinding>() {
    /**
     * allTrendingEffect is built once, when the companion is first initialised, with id "0" and
     * the popular string resolved at that moment. Every bind hands this same object to the first
     * page.
     */
    companion object {
        // Null when the application instance is not available yet
        val allTrendingEffect: TrendingType? =
            App.instance?.getString(R.string.popular)?.let {
                TrendingType("0", it, null)
            }
    }

    /**
     * Written only by the instance(...) helpers, on the fragment object they return.
     */
    private var checkSlider: Boolean = false
    var listener: OnClickListener? = null
    /**
     * Scoped to the host activity, so the response LiveData outlives this fragment's view and
     * re-delivers its last value when observed again.
     */
    private val viewModel: TrendingViewModel by activityViewModels()

    /**
     * Lazy, so requireActivity() runs on first use in onCreate, once the fragment is attached,
     * rather than at construction.
     */
    private val networkState by lazy {
        NetworkStateLiveData(requireActivity().application)
    }

    /**
     * Cache used by instance(). Each TrendingFragment holds its own, so the returned fragment is a
     * different object from the one the method is called on.
     */
    private var instance: TrendingFragment? = null
    /**
     * Kept so the next bind can detach the old mediator before attaching a new one to the same
     * TabLayout and ViewPager.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null


    override fun getDataBinding(): FragmentTrendingBinding =
        FragmentTrendingBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadInter("ID_Inter_Home")
        logFirebaseEvent("Trending_screen")
        // A false value always switches to the offline layout. A true value only restores the
        // online layout when the offline one is visible, so an initial true with the offline view
        // gone changes nothing.
        networkState.observe(this) {
            if (it == false) {
                binding.clHasInternet.toGone()
                binding.rlNoInternet.toVisible()
            } else if (binding.rlNoInternet.visibility == View.VISIBLE) {
                binding.clHasInternet.toVisible()
                binding.rlNoInternet.toGone()
            }
        }
        // The categories are re-requested only when a connection is actually present, so a
        // reconnect refreshes the tabs through the observer.
        registerNetworkReceiver {
            if (NetworkUtil.isConnection(requireContext())) {
                viewModel.getAllTrendingType()
            }
        }
    }

    override fun initView() {
        super.initView()
        Glide.with(requireContext())
            .load(R.drawable.bg_trending_banner)
            .placeholder(R.drawable.bg_banner_placeholder)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(binding.ivBanner)
        // The refresh button's result comes back through responseTrendingTypeLiveData, not
        // directly here.
        binding.llRefresh.viewPerformClick {
            viewModel.getAllTrendingType()
        }
    }

    override fun addEvent() {
        super.addEvent()
        binding.btnTryNow.viewPerformClick {
            logFirebaseEvent("DS_Banner_ClickItemIAP")
            // The first lambda is empty. onResume hides btnTryNow in its first branch, so a tap
            // only acts through the second lambda, after the interstitial for the same key that
            // onCreate loads.
            PurchaseUtils.setActionPurchase({}, {
                showInter("ID_Inter_Home") {
                    // Connectivity is checked after the interstitial finishes, so losing the
                    // network during the ad shows the toast instead of opening the screen.
                    if (AppUtils.isOnline(requireContext())) {
                        SubAllActivity.start(
                            requireContext(),
                            object : SubAllActivity.ICallback {
                                override fun onClickClose() {
                                }
                            },
                            "FROM_BANNER_HOME"
                        )
                    } else {
                        Toast.makeText(
                            requireContext(),
                            getString(R.string.network_error),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            })
        }
        binding.cvBanner.viewPerformClick {
            logFirebaseEvent("Home_click_banner")
        }
    }

    override fun onResume() {
        super.onResume()
        // All texts are reset from resources first, then the purchase branch overwrites the three
        // headline texts. The first branch writes the same strings again, and the second replaces
        // them with the upgrade copy.
        setLanguageContent()
        PurchaseUtils.setActionPurchase({
            binding.btnTryNow.toGone()
            binding.tvWith.text = requireContext().resources.getString(R.string.with)
            binding.tvHaveFun.text = requireContext().resources.getString(R.string.have_fun)
            binding.tvOurFilterNow.text =
                requireContext().resources.getString(R.string.our_filters_now)

        }, {
            binding.btnTryNow.toVisible()
            binding.tvWith.text = requireContext().resources.getString(R.string.cool_filters)
            binding.tvHaveFun.text = requireContext().resources.getString(R.string.unlock)
            binding.tvOurFilterNow.text =
                requireContext().resources.getString(R.string.unlimited_uses)
        })
    }

    private fun setLanguageContent() {
        binding.tvWith.text = requireContext().resources.getString(R.string.with)
        binding.tvHaveFun.text = requireContext().resources.getString(R.string.have_fun)
        binding.tvOurFilterNow.text = requireContext().resources.getString(R.string.our_filters_now)
        binding.tvTryNow.text = requireContext().resources.getString(R.string.upgrade)
        binding.tvRefresh.text = requireContext().resources.getString(R.string.refresh)
        binding.tvConnectInternet.text =
            requireContext().resources.getString(R.string.connect_to_the_internet_to_create_fun_videos)
        binding.tvNoInternet.text = requireContext().resources.getString(R.string.you_re_offline)

    }

    override fun addObservers() {
        super.addObservers()
        observe(viewModel.responseTrendingTypeLiveData, ::bindResponseTrendingType)
    }

    /**
     * A Success with a null list leaves the spinner and tabs untouched. A non-empty list rebinds.
     * An empty list hides the spinner but keeps the previous tabs and offline overlay as they
     * were.
     */
    fun bindResponseTrendingType(status: Resource<ResponseTrendingType>?) {
        // A fresh dialog object is built on each call, so its isShowing check below refers to this
        // instance only.
        val dialog = DialogServerOverload(requireContext(), object : DialogServerOverload.OnClickListener {
            override fun clickReload() {

            }
        })
        when (status) {
            is Resource.Loading -> {
                binding.progressBar.toVisible()
            }

            is Resource.Success -> {
                val data = status.data?.data
                if (data != null) {
                    binding.progressBar.toGone()
                    if (data.isNotEmpty()) {
                        bindTrendingTypeDataView(data)
                        binding.rlNoInternet.toGone()
                    }
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                }
            }

            is Resource.DataError -> {
                status.errorCode?.let {
                    Log.e(
                        "WallpaperFragment",
                        "bindDataVideo: Error $it"
                    )
                }
                // networkState.value is null before the first emission, and null compares unequal
                // to true, so an early error shows the offline overlay even when the device is
                // online.
                if (networkState.value == true) {
                    // Fall back to the bundled trending types
                    val gson = Gson()
                    // The asset is read and parsed on every error, and the result goes through the
                    // same binding path as server data.
                    val json = AppUtils.readFileFromAssets(requireContext(), "trendingtype.json")
                    val type = object : TypeToken<List<TrendingType>>() {}.type
                    // The element type is not checked here; a file with a different shape fails
                    // when the items are read, not at this line.
                    val data: List<TrendingType> = gson.fromJson(json, type)
                    bindTrendingTypeDataView(data)
                    binding.rlNoInternet.toGone()
                } else {
                    binding.rlNoInternet.toVisible()
                }
                binding.progressBar.toGone()
            }

            else -> {
            }
        }


    }

    /**
     * Builds one page per category, skipping the excluded name, then inserts "Popular" at index 0.
     * Example: [A, "Draw With Finger", B] gives pages Popular, A, B. An empty or fully excluded
     * list gives only Popular.
     */
    private fun bindTrendingTypeDataView(data: List<TrendingType>) {
        val listTrending = arrayListOf<FragmentData>()
        for (i in data.indices) {
            val trendingVideoFragment = TrendingVideoFragment()
            trendingVideoFragment.trendingType = data[i]
            // Items with this exact name get no page; the tab labels below read the pages' titles.
            if (data[i].name != "Draw With Finger") {
                // A null name becomes an empty title, and that empty title is what the tab shows.
                listTrending.add(FragmentData(trendingVideoFragment, data[i].name ?: "", 0))
            }
        }
        val name = requireContext().resources.getString(R.string.popular)
        val trendingVideoFragment = TrendingVideoFragment()
        // The "Popular" page gets the companion's shared TrendingType, which may be null.
        trendingVideoFragment.trendingType = allTrendingEffect
        if (listTrending.isNotEmpty()) {
            listTrending.add(
                0, FragmentData(
                    trendingVideoFragment,
                    name, 0
                )
            )
        } else {
            listTrending.add(FragmentData(trendingVideoFragment, name, 0))
        }
        // Every bind replaces the tab listeners of the one before.
        setTabLayout()
        val viewPagerAdapter =
            ViewPagerAdapter(childFragmentManager, lifecycle, listTrending)
        binding.viewPager.adapter = viewPagerAdapter
        // Keeps up to three pages on each side of the current one alive, so switching to nearby
        // tabs doesn't recreate their fragments.
        binding.viewPager.offscreenPageLimit = 3
        // Tabs map onto pages by position: position 0 is always the "Popular" page, and position p
        // (p ≥ 1) is labelled with the title of its own page.
        tabLayoutMediator?.detach()
        tabLayoutMediator = TabLayoutMediator(
            binding.tabLayoutEffect, binding.viewPager
        ) { tab, position ->
            val itemTabEffectBinding =
                ItemTabEffectBinding.inflate(LayoutInflater.from(binding.tabLayoutEffect.context))
            when (position) {
                // Tab 0 is built already in the selected look to match the pager's starting page.
                // Later changes go through the selection listener.
                0 -> {
                    itemTabEffectBinding.tvEffect.text = getString(R.string.popular)
                    itemTabEffectBinding.ivBling.toVisible()
                    itemTabEffectBinding.tvEffect.setTextBold(requireContext())

                    itemTabEffectBinding.root.setBackgroundResource(R.drawable.bg_tab_filter_selected)
                    itemTabEffectBinding.root.elevation = 8f

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        itemTabEffectBinding.root.outlineAmbientShadowColor =
                            ContextCompat.getColor(requireContext(), R.color.orange_FF9500)
                        itemTabEffectBinding.root.outlineSpotShadowColor =
                            ContextCompat.getColor(requireContext(), R.color.orange_FF9500)
                    }


                }

                in 1..data.size -> {
                    // Excluded items only shrink listTrending, so the largest page position,
                    // listTrending.size - 1, is never above data.size. Every page from 1 up
                    // therefore lands in this branch with an index inside listTrending. Example:
                    // three items with one excluded gives positions 1 and 2, both within 1..3.
                    itemTabEffectBinding.tvEffect.text = listTrending[position].title
                    itemTabEffectBinding.ivBling.toGone()
                    itemTabEffectBinding.tvEffect.setTextMedium(requireContext())

                    itemTabEffectBinding.root.setBackgroundResource(R.drawable.bg_tab_filter_unselected)
                    itemTabEffectBinding.tvEffect.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.orange_FF9500
                        )
                    )
                    itemTabEffectBinding.root.elevation = 0f
                }
            }
            tab.customView = itemTabEffectBinding.root
        }.also { it.attach() }

    }

    private fun setTabLayout() {
        binding.tabLayoutEffect.clearOnTabSelectedListeners()
        // Reselecting the current tab does nothing. Only changes of selection restyle.
        binding.tabLayoutEffect.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                setTabSelectedStyle(tab)

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                setTabUnSelectStyle(tab)

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

        })
    }

    /**
     * Restyles through the tab's existing custom view, so a tab without one gets only the outline
     * or elevation change below.
     */
    private fun setTabSelectedStyle(tab: TabLayout.Tab?) {
        tab?.customView?.let {
            ItemTabEffectBinding.bind(it).apply {
                tvEffect.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                ivBling.setImageResource(R.drawable.ic_bling_white)
                tvEffect.setTextBold(requireContext())
                root.setBackgroundResource(R.drawable.bg_tab_filter_selected)
                root.elevation = 8f
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    root.outlineAmbientShadowColor =
                        ContextCompat.getColor(requireContext(), R.color.orange_FF9500)
                    root.outlineSpotShadowColor =
                        ContextCompat.getColor(requireContext(), R.color.orange_FF9500)
                }

            }
        }
        // On Android P and newer, shadows come from the tab view's bounds outline. Older versions
        // raise the tab's parent strip instead, which lifts the whole row.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            tab?.view?.outlineProvider = ViewOutlineProvider.BOUNDS
        } else {
            val tabLayout = tab?.view?.parent
            if (tabLayout is LinearLayout) {
                tabLayout.elevation = 8f
            }
        }

    }

    /**
     * Mirrors setTabSelectedStyle: orange medium text, purple bling image, the unselected
     * background and zero elevation.
     */
    private fun setTabUnSelectStyle(tab: TabLayout.Tab?) {
        tab?.customView?.let {
            ItemTabEffectBinding.bind(it).apply {
                tvEffect.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.orange_FF9500
                    )
                )
                ivBling.setImageResource(R.drawable.ic_bling_purple)
                tvEffect.setTextMedium(requireContext())
                root.setBackgroundResource(R.drawable.bg_tab_filter_unselected)
                root.elevation = 0f
            }
        }
        // Clearing the outline provider on P and newer removes the tab's shadow. Older versions
        // lower the parent strip back to zero.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            tab?.view?.outlineProvider = null
        } else {
            val tabLayout = tab?.view?.parent
            if (tabLayout is LinearLayout) {
                tabLayout.elevation = 0f
            }
        }
    }

    /**
     * Creates the cached fragment on the first call, then only updates its checkSlider.
     */
    fun instance(checkSlider: Boolean): TrendingFragment {
        if (instance == null) instance = TrendingFragment()
        instance!!.checkSlider = checkSlider
        return instance!!
    }

    /**
     * Same as the overload above, and also replaces the listener on the cached fragment each call.
     */
    fun instance(checkSlider: Boolean, listener: OnClickListener): TrendingFragment {
        if (instance == null) instance = TrendingFragment()
        instance!!.checkSlider = checkSlider
        instance!!.listener = listener
        return instance!!
    }

    /**
     * Callback type stored in listener by the second instance(...) overload.
     */
    interface OnClickListener {
        fun onClickCreate(style: Int, musicId: String)
        fun onClickPreview()
    }
}
