/*
 * Runs the app's main screen, where a bottom bar swaps one container between a trending fragment
 * and a gallery fragment and changes the toolbar icons and title to match. onCreate loads ads,
 * registers a delete receiver and a delete-confirmation launcher, and may show a rating dialog on
 * every second launch. onResume runs a 30-minute sale badge countdown and may show an update
 * dialog driven by a config stored in Hawk. The checkBottomBar flag controls tab switches so the
 * active tab is not rebuilt. Gallery actions go through the galleryFragment reference, and their
 * results are broadcast to other screens as intents.
 */
package com.example.hueabc.ui.component.home

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.activity.viewModels
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.core.content.ContextCompat
import com.example.hueabc.R
import com.example.hueabc.data.dto.config.PushUpdate
import com.example.hueabc.data.dto.model.Filter
import com.example.hueabc.databinding.ActivityHomeBinding
import com.example.hueabc.ui.base.BaseActivity
import com.example.hueabc.ui.component.camera.CameraActivity
import com.example.hueabc.ui.component.gallery.GalleryFragment
import com.example.hueabc.ui.component.settings.SettingsActivity
import com.example.hueabc.ui.component.sub.SubAllActivity
import com.example.hueabc.ui.component.trending.TrendingFragment
import com.example.hueabc.ui.component.trending.TrendingViewModel
import com.example.hueabc.ui.dialog.DialogPushUpdateNoRequire
import com.example.hueabc.ui.dialog.DialogPushUpdateRequire
import com.example.hueabc.ui.dialog.RateDialog
import com.example.hueabc.utils.AppUtils
import com.example.hueabc.utils.PopupUtils
import com.example.hueabc.utils.UtilsJava
import com.example.hueabc.utils.logFirebaseEvent
import com.example.hueabc.utils.registerReceiverNotExported
import com.example.hueabc.utils.replaceFragment
import com.example.hueabc.utils.toGone
import com.example.hueabc.utils.toInvisible
import com.example.hueabc.utils.toVisible
import com.example.hueabc.utils.viewPerformClick
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.rate.ProxRateConfig
import com.google.rate.RatingDialogListener
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.orhanobut.hawk.Hawk
import com.brinedor.ads.AdsUtils
import com.brinedor.purchase.PurchaseUtils
import com.brinedor.rate.RateUtils
import com.brinedor.update.UpdateUtils
import dagger.hilt.android.AndroidEntryPoint

/**
 * Back handling uses the deprecated onBackPressed, so deprecation warnings are suppressed for the
 * whole class.
 */
@Suppress("DEPRECATION")
@AndroidEntryPoint(BaseActivity::class)
class HomeActivity : Hilt_HomeActivity() {
    /**
     * Companion members are shared by every instance of the activity.
     */
    companion object {
        /**
         * When set, checkPushUpdate returns at once and shows no update dialog; nothing in this
         * class sets it.
         */
        var isShowPopupUpdate = false
        /**
         * Set in onCreate to the launcher from UtilsJava.requestLauncher; each new instance
         * replaces it, so it points at the most recently created activity.
         */
        var launcher: ActivityResultLauncher<IntentSenderRequest>? = null

        @JvmStatic
        fun start(context: Context, videoID: String? = null) {
            val intent = Intent(context, HomeActivity::class.java)
            intent.putExtra("id", videoID)
            context.startActivity(intent)
        }

        /**
         * Four Filter entries with ids 1 to 4, each pairing a drawable with a label.
         */
        val filterList =         arrayListOf(
            Filter(
                1, R.drawable.bg_filter_alphabet,
                "Alphabet"
            ),
            Filter(
                2, R.drawable.bg_filter_shape,
                "Shape"
            ),
            Filter(
                3, R.drawable.bg_filter_mix,
                "Mix"
            ),
            Filter(
                4, R.drawable.ic_filter_spongebob,
                "Spongebob Coloring"
            ),
        )
        /**
         * Broadcast after a delete is confirmed through the launcher.
         */
        const val ACTION_UPDATE = "action_update_file"
        /**
         * The only action deleteReceiver listens for.
         */
        const val ACTION_DELETE_ALL = "ACTION_DELETE_ALL"
        /**
         * Sent from onNewIntent with the incoming "id", and only when a fragment is on the back
         * stack.
         */
        const val ACTION_UPDATE_POSION = "action_update_posion"
    }

    private lateinit var binding: ActivityHomeBinding

    private val viewModel: TrendingViewModel by viewModels()


    /**
     * True while updateRunnable keeps reposting itself; it stops onResume from posting a second
     * copy.
     */
    private var runningCountDownSaleIAP = false
    /**
     * Timestamp of the last accepted Back press, used to drop presses within 2000 ms of it.
     */
    private var mLastClickTime: Long = 0
    /**
     * Created on the main looper in onCreate; it stays null until then, so posts through it are
     * skipped.
     */
    private var mHandler: Handler? = null
    /**
     * Passed unchanged to TrendingFragment.instance; nothing in this class changes it.
     */
    private var checkSlider = false
    /**
     * Kept so onPause can log a back event while the dialog is visible.
     */
    private var dialogPushUpdateRequire : DialogPushUpdateRequire? = null
    private var dialogPushUpdateNoRequire : DialogPushUpdateNoRequire? = null
    /**
     * Counts voluntary update dialogs shown by this instance; after the first one, later checks
     * return early.
     */
    private var count = 0

    /**
     * Posted from onResume while the sale label shows; re-posts itself on mHandler every second
     * until checkAndUpdateUI ends the countdown.
     */
    private val updateRunnable = object : Runnable {
        override fun run() {
            checkAndUpdateUI()
            if (runningCountDownSaleIAP) mHandler?.postDelayed(this, 1000) // Chạy lại sau mỗi 1 giây
        }
    }

    /**
     * Measures seconds since the stored sale timestamp. A missing key defaults to now, giving 0
     * and a visible badge. Example: a timestamp 600 s old is under 1800 (60*30), so the badge
     * shows; at 1860 s the badge hides and the countdown stops.
     */
    private fun checkAndUpdateUI() {
        val timerEndSell = Hawk.get("FIRSTTIME_OPEN_IAP_SALE", System.currentTimeMillis())
        val subTime: Long = System.currentTimeMillis() - timerEndSell
        val diffTime : Long = subTime/1000L
        if(diffTime <  60*30){
            toVisible(binding.tvSale)
        }else{
            runningCountDownSaleIAP = false
            toGone(binding.tvSale)
            // Removes any pending repost, so the countdown ends even if run() had already been
            // queued.
            mHandler?.removeCallbacks(updateRunnable)
        }
    }

    /**
     * A non-null id means a video should open: the bars are hidden and, if a fragment is stacked,
     * the position is broadcast to it. A null id returns to Home.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val videoID = intent?.getStringExtra("id")
        if (videoID != null) {
            hideBottomBar()
            if (supportFragmentManager.backStackEntryCount != 0) {
                val updateIntent = Intent(ACTION_UPDATE_POSION)
                updateIntent.putExtra("id", videoID)
                sendBroadcast(updateIntent)
            }
        } else {
            // Cleared first so onClickHome does not return early and rebuilds the trending
            // fragment.
            checkBottomBar = false
            visibleBottomBar()
            onClickHome()
        }
    }

    /**
     * Order matters: mHandler must exist before onResume posts updateRunnable, and checkBottomBar
     * must be false before onClickHome, or the first tab would never load.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestPermissionNotification()
        AppUtils.setFirstOpenApp(this)
        loadBanner("ID_Collap_Home", binding.frameAds)
        loadInter("ID_Inter_Camera")
        // Bound to the main looper so the countdown runnable touches views on the UI thread.
        mHandler = Handler(mainLooper)
        val appName = getString(R.string.app_name)
        UpdateUtils.show(this, 39, R.drawable.ic_app, appName)
        Hawk.init(this).build()
        // Registered here and unregistered in onDestroy, pairing the receiver with this activity's
        // lifetime.
        registerReceiverNotExported(this, deleteReceiver, IntentFilter(ACTION_DELETE_ALL))
        handleNetworkState()
        // The launcher's callbacks act on whatever galleryFragment is current when they fire; with
        // no gallery open, the safe calls do nothing.
        launcher = UtilsJava.requestLauncher(this, object : UtilsJava.ICallBack {
            override fun onCancel() {
                galleryFragment?.onCancelDelete()
            }

            override fun onDelete() {
                galleryFragment?.onUpdateList()
                runOnUiThread {
                    sendBroadcast(Intent(ACTION_UPDATE))
                    sendBroadcast(
                        Intent(
                            "action_reload_data"
                        )
                    )
                }
                // A null fragment or list counts as size 0, so the empty-gallery UI is also
                // applied in that case.
                if ((galleryFragment?.listVideo?.size ?: 0) == 0) {
                    updateUIWhenGalleryEmpty()
                }
            }
        })

        // The count defaults to 1 and is stored one higher, so the rating dialog is offered on
        // launches 2, 4, 6 and so on, and only when online and not yet rated.
        val countOpenApp: Int = Hawk.get("count_open_main", 1)
        Hawk.put("count_open_main", countOpenApp + 1)
        if ((countOpenApp % 2 == 0) && AppUtils.isOnline(this) && !RateUtils.isRated(
                this
            )
        ) showRate()
        // The field starts true, so it is cleared here to let onClickHome run the first time.
        checkBottomBar = false
        val animation = AnimationUtils.loadAnimation(this, R.anim.translate)
        binding.ivInstruction.startAnimation(animation)
        onClickHome()
        onClick()
    }

    override fun initViewBinding() {
        binding = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    private var isExit = false //cờ phục vụ cho luồng back rate
    /**
     * No LiveData is observed; the base class still requires this override.
     */
    override fun observeViewModel() {

    }

    /**
     * Any exception while building or showing the dialog is swallowed, so a failure just skips the
     * dialog.
     */
    private fun showRate() {
        try {
            val rateDialog: RateDialog = RateDialog.newInstance(
                R.layout.dialog_rating,
                object : RateDialog.OnClick {
                    override fun onShow() {
                        logFirebaseEvent("Rate_Popup_Show")
                    }

                    override fun onClickClose() {
                        logFirebaseEvent("Rate_Popup_Click_Close")
                    }

                    override fun onClickOneStar() {
                        logFirebaseEvent("Rate_Popup_Click_1")
                    }

                    override fun onClickTwoStar() {
                        logFirebaseEvent("Rate_Popup_Click_2")
                    }

                    override fun onClickThreeStar() {
                        logFirebaseEvent("Rate_Popup_Click_3")
                    }

                    override fun onClickFourStar() {
                        logFirebaseEvent("Rate_Popup_Click_4")
                    }

                    override fun onClickFiveStar() {
                        logFirebaseEvent("Rate_Popup_Click_5")
                    }

                    override fun onClickMaybeLater() {
                        logFirebaseEvent("Rate_Popup_Click_MaybeLater")
                    }

                    override fun onClickSubmit() {
                        logFirebaseEvent("Rate_Popup_Click_Submit_Success")
                    }

                }
            )
            // isExit is set only by Back at the root, where a "later" click finishes the activity.
            rateDialog.setConfig(initDialogRate(isExit))
            rateDialog.show(supportFragmentManager, "Rate")
        }
        catch (e: Exception) {

        }

    }

    /**
     * The sale badge stays hidden while first_open_iap is true (its default). Otherwise it follows
     * the same 30-minute window as checkAndUpdateUI. The runnable is not removed in onPause; only
     * checkAndUpdateUI or onDestroy stops it.
     */
    override fun onResume() {
        super.onResume()
        AdsUtils.enableOpenAds()
        val timerEndSellFirstOpen = Hawk.get("FIRSTTIME_OPEN_IAP_SALE", System.currentTimeMillis())
        val currentTime = System.currentTimeMillis()
        val diffTimeFirstOpen : Long = (currentTime-timerEndSellFirstOpen)/1000L
        val isFirstOpenAppIAP = Hawk.get("first_open_iap", true)
        if(isFirstOpenAppIAP){
            toGone(binding.tvSale)
        }else{
            if(diffTimeFirstOpen < 60*30){
                toVisible(binding.tvSale)
                if (!runningCountDownSaleIAP) {
                    runningCountDownSaleIAP = true
                    mHandler?.post(updateRunnable)
                }
            }else{
                toGone(binding.tvSale)
            }
        }

        // The first action hides the ad frame and premium icon; the second is empty.
        PurchaseUtils.setActionPurchase({
            toGone(binding.frameAds)
            toGone(binding.ivPremium)
        }, {

        })
        updateTextLanguage()

        // This resets the title to trending whatever updateTextLanguage set, so the gallery check
        // below must come after it.
        setLanguageContent()
        checkPushUpdate()
        if(galleryFragment?.isVisible == true){
            // Cleared so a later Home tap rebuilds the trending fragment instead of returning
            // early.
            checkBottomBar = false
            binding.tvTitle.text = getText(R.string.gallery)
        }
    }

    /**
     * With the status flag set, the config's version_code_required entries are compared with the
     * literal 39. A required config with a matching entry shows the mandatory dialog; otherwise
     * the voluntary dialog is used. A non-numeric entry throws from toInt.
     */
    private fun checkPushUpdate() {
        if(isShowPopupUpdate){
            return
        }
        // If nothing is stored, a default PushUpdate is used, and its fields decide whether
        // anything is shown.
        val configPushUpdate :PushUpdate= Hawk.get("PUSH_UPDATE", PushUpdate())
        if(configPushUpdate.status){
            if(configPushUpdate.required && configPushUpdate.version_code_required.isNotEmpty()){
                logFirebaseEvent("Update_Mandatory_Show")
                for (versionCode in configPushUpdate.version_code_required) {
                    val versionCodeInt = versionCode.toInt()
                    if(versionCodeInt == 39) {
                        dialogPushUpdateRequire = DialogPushUpdateRequire.newInstance(object : DialogPushUpdateRequire.ICallBack {
                            override fun onClickUpdate() {
                                logFirebaseEvent("Update_Mandatory_Click_Update")
                                AppUtils.setClickDialogPushUpdateRequire(this@HomeActivity, true)
                                // A non-suspended config sends the user to this app's store
                                // listing; a suspended one opens the store for new_package.
                                if(!configPushUpdate.suspended){
                                    AppUtils.rateApp(this@HomeActivity)
                                }else{
                                    AppUtils.openStore(this@HomeActivity, configPushUpdate.new_package)
                                }
                            }
                        })
                        dialogPushUpdateRequire!!.show(this.supportFragmentManager, "PUSH_UPDATE")
                    }
                }
            }else{
                logFirebaseEvent("Update_Voluntary_Show")
                for (versionCode in configPushUpdate.version_code_required) {
                    val versionCodeInt = versionCode.toInt()
                    if(versionCodeInt == 39) {
                        // Returns from checkPushUpdate entirely, so the voluntary dialog appears
                        // at most once per activity instance even though onResume calls this
                        // repeatedly.
                        if(count != 0){
                            return
                        }
                        count++
                        dialogPushUpdateNoRequire = DialogPushUpdateNoRequire.newInstance(object : DialogPushUpdateNoRequire.ICallBack {
                            override fun onClickUpdate() {
                                AppUtils.setClickDialogPushUpdateNoRequire(this@HomeActivity, true)
                                logFirebaseEvent("Update_Voluntary_Click_Update")
                                AppUtils.rateApp(this@HomeActivity)
                            }

                            override fun onClickClose() {
                                logFirebaseEvent("Update_Voluntary_Click_Close")
                            }
                        })
                      dialogPushUpdateNoRequire!!.show(this.supportFragmentManager, "PUSH_UPDATE")
                    }
                }
            }

        }
    }

    /**
     * A dialog still visible when the activity pauses is logged as a back event of the matching
     * type.
     */
    override fun onPause() {
        super.onPause()
        if(dialogPushUpdateRequire?.isVisible == true){
            logFirebaseEvent("Update_Mandatory_Back")
        }

        if(dialogPushUpdateNoRequire?.isVisible == true){
            logFirebaseEvent("Update_Voluntary_Back")
        }
    }
    /**
     * Read by updateTextLanguage to choose the title; chooseBottomHome and chooseBottomGallery
     * keep it in step with the selected tab.
     */
    private var isHomeTab = true
    private fun setLanguageContent() {
        binding.tvTitle.text = getText(R.string.trending)
        binding.tvBottomHome.text = getString(R.string.home)
        binding.tvBottomGallery.text = getString(R.string.gallery)
    }

    /**
     * The home tab label is trending in both branches; only the title depends on the tab.
     */
    private fun updateTextLanguage() {
        if (isHomeTab) {
            binding.tvTitle.text = getString(R.string.trending)
            binding.tvBottomHome.text = getString(R.string.trending)
        } else {
            binding.tvTitle.text = getString(R.string.gallery)
            binding.tvBottomHome.text = getString(R.string.trending)
        }
        binding.tvBottomGallery.text = getString(R.string.gallery)
    }

    /**
     * True means the trending tab is in place: onClickHome then does nothing, and a Gallery tap is
     * allowed. False means the gallery is active, or Home must be rebuilt.
     */
    private var checkBottomBar = true

    /**
     * Selects the Home styling and replaces the container with a new TrendingFragment; a preview
     * in that fragment hides both bars.
     */
    private fun onClickHome() {
        if (checkBottomBar) return
        checkBottomBar = true
        chooseBottomHome()
        replaceFragment(this, R.id.frameLayoutHome, TrendingFragment().instance(
            checkSlider, object : TrendingFragment.OnClickListener {
                override fun onClickPreview() {
                    hideBottomBar()
                }

                override fun onClickCreate(style: Int, musicId: String) {

                }
            }
        ), false)
    }

    /**
     * Greys both tabs so the chooser can then highlight just one.
     */
    private fun resetBottomBar() {
        binding.let {
            it.tvBottomHome.setTextColor(ContextCompat.getColor(this, R.color.grey_797F8A))
            it.tvBottomGallery.setTextColor(ContextCompat.getColor(this, R.color.grey_797F8A))
            it.ivBottomHome.setImageResource(R.drawable.ic_home_unselected)
            it.ivBottomGallery.setImageResource(R.drawable.ic_gallery_unselected)
        }
    }


    private var isSelectGallery = false
    /**
     * The first purchase action uses toInvisible for the premium icon, so it keeps its space on
     * this tab, while the gallery tab uses toGone.
     */
    private fun chooseBottomHome() {
        isHomeTab = true
        toGone(binding.btnDelete)
        toVisible(binding.ivSetting)
        toGone(binding.ivMore)
        toVisible(binding.tvTitle)
        binding.tvTitle.text = getString(R.string.trending)
        resetBottomBar()
        binding.ivBottomHome.setImageResource(R.drawable.ic_home_selected)
        binding.tvBottomHome.setTextColor(ContextCompat.getColor(this, R.color.black_20293C))
        PurchaseUtils.setActionPurchase({
            toGone(binding.frameAds)
            toInvisible(binding.ivPremium)
        }, {
            toVisible(binding.ivPremium)
        })
    }

    /**
     * Clearing checkBottomBar here lets the next Home tap rebuild the trending fragment.
     */
    private fun chooseBottomGallery() {
        checkBottomBar = false
        logFirebaseEvent("Botbar_click_gallery")
        toVisible(binding.ivPremium)
        toVisible(binding.ivMore)
        isHomeTab = false
        toVisible(binding.tvTitle)
        binding.tvTitle.text = getString(R.string.gallery)
        resetBottomBar()
        binding.ivBottomGallery.setImageResource(R.drawable.ic_gallery_selected)
        binding.tvBottomGallery.setTextColor(ContextCompat.getColor(this, R.color.black_20293C))

        PurchaseUtils.setActionPurchase({
            toGone(binding.frameAds)
            toGone(binding.ivPremium)
        }, {

        })
    }

    /**
     * Wires every toolbar and bottom-bar click; it runs once, from onCreate.
     */
    private fun onClick() {
        binding.ivSetting.viewPerformClick {
            logFirebaseEvent("Home_click_setting")
            val intent = Intent(this, SettingsActivity::class.java)
            startActivity(intent)
        }
        binding.ivPremium.viewPerformClick {
            logFirebaseEvent("DS_Icon_ClickItemIAP")
            // Without a connection only a toast appears, and the subscription screen is not
            // opened.
            if (AppUtils.isOnline(this)) {
                SubAllActivity.start(this, object : SubAllActivity.ICallback {
                    override fun onClickClose() {
                    }


                }, "FROM_ICON")
            } else {
                Toast.makeText(this, getString(R.string.network_error), Toast.LENGTH_SHORT).show()
            }
        }
        binding.llHome.viewPerformClick {
            onClickHome()
        }
        // Taps are ignored while the gallery is already active; the flag is cleared before the
        // fragment is built so that repeated taps don't build it again.
        binding.llGallery.viewPerformClick(2000) {
            if (!checkBottomBar) {
                return@viewPerformClick
            }
            checkBottomBar = false
            requestPermission()
        }
        binding.ivCreateVideo.viewPerformClick {
            logFirebaseEvent("Home_Click_Camera")
            // A missing value reads as null and counts as 0, so the first tap stores 1.
            val countClickCreate : Int? = Hawk.get("COUNT_CLICK_CREATE_VIDEO")
            val newTimers = countClickCreate ?: 0
            Hawk.put("COUNT_CLICK_CREATE_VIDEO",newTimers + 1)
            goToCameraScreen()
        }

        binding.btnDelete.viewPerformClick {
            galleryFragment?.deleteGallery()
        }

        binding.ivMore.viewPerformClick {
            val listVideo = galleryFragment?.listVideo

            // Returns only for a non-null empty list; with no gallery fragment the popup still
            // opens.
            if (listVideo?.isEmpty() == true) return@viewPerformClick

            // The first action enters multi-select mode; the second asks the gallery to delete
            // everything.
            PopupUtils.showPopupMore(this, binding.ivMore, {
                updateUIWhenSelectGallery()
                galleryFragment?.onSelect()
            }, {
                galleryFragment?.onDeleteAll()
            })
        }
    }

    /**
     * CameraActivity starts from the callback passed to showInter, after the interstitial step.
     */
    private fun goToCameraScreen() {
        showInter("ID_Inter_Camera") {
            val intent = Intent(this, CameraActivity::class.java)
            startActivity(intent)
        }
    }

    /**
     * Replaced with a new fragment on every Gallery tap; the launcher callbacks, toolbar buttons
     * and onResume all act through this reference.
     */
    var galleryFragment: GalleryFragment? = null


    /**
     * Multi-select mode: the delete button replaces the more and premium icons.
     */
    fun updateUIWhenSelectGallery() {
        isSelectGallery = true
        toVisible(binding.btnDelete)
        toGone(binding.ivMore)
        toGone(binding.ivPremium)
    }

    private fun updateUIWhenUnSelectGallery() {
        isSelectGallery = true
        toGone(binding.btnDelete)
        toVisible(binding.ivMore)
        toVisible(binding.ivPremium)
    }

    /**
     * Called after a delete leaves the list empty; it ends select mode and shows the title and
     * settings again.
     */
    fun updateUIWhenGalleryEmpty() {
        toGone(binding.btnDelete)
        isSelectGallery = false
        toVisible(binding.tvTitle)
        toVisible(binding.ivSetting)
    }


    /**
     * isFinish is captured when the config is built, so a "later" tap finishes the activity only
     * for dialogs opened from a root Back, and only while no fragment is stacked.
     */
    private fun initDialogRate(isFinish: Boolean): ProxRateConfig {
        val config = ProxRateConfig()
        config.setListener(object : RatingDialogListener {
            override fun onSubmitButtonClicked(
                rate: Int,
                comment: String
            ) {
                val params = Bundle()
                params.putString("event_type", "rated")
                params.putString("comment", comment)
                params.putString("star", "$rate star")
                FirebaseAnalytics.getInstance(this@HomeActivity).logEvent("prox_rating_layout", params)
            }

            override fun onLaterButtonClicked() {
                val params = Bundle()
                params.putString("event_type", "cancel")
                FirebaseAnalytics.getInstance(this@HomeActivity).logEvent("prox_rating_layout", params)

                val backStackEntryCount = supportFragmentManager.backStackEntryCount
                if (isFinish && backStackEntryCount == 0) finish()
            }

            override fun onChangeStar(rate: Int) {
                // Star changes below 4 are not logged.
                if (rate >= 4) {
                    val params = Bundle()
                    params.putString("event_type", "rated")
                    params.putString("star", "$rate star")
                    FirebaseAnalytics.getInstance(this@HomeActivity)
                        .logEvent("prox_rating_layout", params)
                }
            }

        })


        // A touch outside the dialog dismisses it.
        config.setCanceledOnTouchOutside(true)
        return config
    }


    /**
     * Public so fragments and onNewIntent can hide both bars during preview or playback.
     */
    fun hideBottomBar() {
        toGone(binding.llBottomBar)
        toGone(binding.llToolbar)
    }

    private fun visibleBottomBar() {
        toVisible(binding.llBottomBar)
        toVisible(binding.llToolbar)
    }

    /**
     * Despite its name, this requests no permission: it builds the gallery fragment, applies
     * gallery styling and swaps the container without a back-stack entry.
     */
    private fun requestPermission() {
        galleryFragment = GalleryFragment().instance(object : GalleryFragment.OnClickListener {
            override fun onClickCreate() {

            }
        })
        chooseBottomGallery()
        replaceFragment(this, R.id.frameLayoutHome, galleryFragment!!, false)
    }

    private var latestNetworkState = true
    /**
     * Caches the latest value from checkConnection, tied to this activity's lifecycle through
     * observe(this).
     */
    private fun handleNetworkState() {
        val state = checkConnection
        state.observe(this) {
            latestNetworkState = it
        }
    }


    /**
     * Presses within 2000 ms of the last accepted one are dropped. At the root with no stacked
     * fragment, an unrated user gets the rating dialog while RATE_BACK_APP is true (its default);
     * otherwise the whole task finishes. Stacked fragments are popped normally.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
            return
        }
        mLastClickTime = SystemClock.elapsedRealtime()
        if (supportFragmentManager.backStackEntryCount == 0) {
            val isRateBackApp: Boolean = Hawk.get("RATE_BACK_APP", true)
            if (isRateBackApp) {
                if (!RateUtils.isRated(this)) {
                    // Set before showRate so initDialogRate builds a config whose "later" button
                    // closes the app.
                    isExit = true
                    try {
                        showRate()
                    } catch (_: Exception) {
                        finishAffinity()
                    }
                } else finishAffinity()
            } else finishAffinity()
        } else super.onBackPressed()
    }


    /**
     * Leaves select mode after a delete-all broadcast: the title returns and the delete button
     * hides.
     */
    private val deleteReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            isSelectGallery = false
            toVisible(binding.tvTitle)
            toGone(binding.btnDelete)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Wrapped because unregistering a receiver that is not registered throws
            // IllegalArgumentException.
            unregisterReceiver(deleteReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Drops any pending countdown post so the runnable cannot touch views after the activity
        // is destroyed.
        if (runningCountDownSaleIAP) {
            mHandler?.removeCallbacks(updateRunnable)
        }
    }

    private fun requestPermissionNotification() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU); on older
        // versions nothing is requested, and the result is not acted on here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            XXPermissions.with(this).permission(Permission.POST_NOTIFICATIONS)
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: List<String?>, all: Boolean) {
                    }

                    override fun onDenied(permissions: List<String?>, never: Boolean) {
                        super.onDenied(permissions, never)
                    }
                })
        }
    }
}
