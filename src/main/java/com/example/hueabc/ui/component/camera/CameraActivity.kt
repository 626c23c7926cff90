/*
 * Runs one round of a color-matching puzzle. A shape is loaded either from a bundled level list or
 * from a stored new filter, and up to sixteen color boxes around the edge of a 5x5 grid can be
 * tapped to play paint animations while a per-second countdown runs. Each tap pushes the box's id
 * onto resultArray and its grid position onto stackStepDrawColor. After every animation ends,
 * checkWinner compares the taps with the shape's accepted results and shows the result overlay on
 * a win, or when the boxes or the time run out. When that overlay animation finishes, the view
 * model state is set, the board is saved as a PNG and NewLevelShowHandler takes over with its
 * path. The current level is kept in Hawk under CURRENT_LEVEL, so Hawk.init must run before any
 * level is read; purchase state decides whether the countdown runs and which button icons appear.
 */
package com.example.hueabc.ui.component.camera

import android.animation.Animator
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.example.hueabc.R
import com.example.hueabc.data.dto.model.ColorBox
import com.example.hueabc.data.dto.model.Filter
import com.example.hueabc.data.dto.model.MyColorBox
import com.example.hueabc.data.dto.model.Shape
import com.example.hueabc.databinding.ActivityCameraBinding
import com.example.hueabc.ui.base.BaseActivity
import com.example.hueabc.utils.AppUtils
import com.example.hueabc.utils.NetworkUtil
import com.example.hueabc.utils.getBitmapFromView
import com.example.hueabc.utils.getIQ
import com.example.hueabc.utils.isPlayingMedia
import com.example.hueabc.utils.logFirebaseEvent
import com.example.hueabc.utils.saveBitmapToFile
import com.example.hueabc.utils.toGone
import com.example.hueabc.utils.toInvisible
import com.example.hueabc.utils.toVisible
import com.example.hueabc.utils.toVisibleEnableClickable
import com.example.hueabc.utils.viewPerformClick
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.orhanobut.hawk.Hawk
import com.brinedor.ads.AdsUtils
import com.brinedor.purchase.PurchaseUtils
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.util.Stack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseActivity::class)
class CameraActivity : Hilt_CameraActivity() {

    companion object {
        private const val TAG = "RecordActivity"

        /**
         * Opens this screen. isNewFilter makes it play the shape stored under new_filter instead
         * of the level list, and makes increaseLevel leave CURRENT_LEVEL unchanged. fromPremium
         * shows the blocking overlay to non-purchasers and keeps the countdown loop from running.
         */
        @JvmStatic
        fun start(context: Context, isNewFilter: Boolean = false, fromPremium: Boolean = false) {
            context.startActivity(
                Intent(context, CameraActivity::class.java).putExtra("isNewFilter",isNewFilter).putExtra("fromPremium",fromPremium)
            )
        }
    }

    private lateinit var binding: ActivityCameraBinding

    /**
     * Set from outside this class. When it is true on resume, the countdown is not restarted for
     * that one resume, and the flag is cleared again.
     */
    var isFreeze: Boolean = false
    private val viewModel: CameraViewModel by viewModels()
    private var mediaPlayerWhenPlay: MediaPlayer? = null
    private var mediaPlayerBackground : MediaPlayer? = null


    /**
     * The level being played. If it is null, initFilter does nothing, so no boxes, images or
     * countdown appear.
     */
    private var currentShape: Shape? = null

    /**
     * Ids of the tapped boxes in tap order. Its size after an undo pop also tells
     * handleReturnColor which animation slot to free.
     */
    private var resultArray = Stack<Int>()
    /**
     * True while the countdown loop should keep going. The loop reads it once per second, so
     * clearing it ends the loop at its next check rather than at once.
     */
    private var isRecording = false
    private var isPurchase = false


    /**
     * Set when the countdown reaches its end. It makes checkWinner treat an unmatched board as
     * lost even if boxes remain untapped; a Freeze tap clears it again.
     */
    private var isClosedApp = false
    /**
     * Once any result has been shown this stays true, and it silences the paint_complete sound on
     * later non-final checks.
     */
    private var isEndGame = false
    /**
     * All levels from levels.json, sorted by level. It stays empty in new-filter mode because
     * getListLevels is not called then.
     */
    private val mListLevel = mutableListOf<Shape>()

    /**
     * Read when the result animation ends to choose the Loser or Winner state. onResume resets it
     * to true, and only a matched board sets it false.
     */
    internal var isLose = true
    private var showReward = false

    /**
     * binding must exist before onCreate passes binding.root to setContentView.
     */
    override fun initViewBinding() {
        binding = ActivityCameraBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Hawk is initialised here, before the CURRENT_FILTER level is stored and before initView
        // reads CURRENT_LEVEL and new_filter.
        Hawk.init(this).build()
        // "Try again" from the gallery replays the picture's level, carried as the filter's id.
        intent.getParcelableExtra<Filter>("CURRENT_FILTER")?.let { Hawk.put("CURRENT_LEVEL", it.id) }
        // The order is ads first, then view setup (which already starts the round), then the click
        // handlers.
        initAdsTracking()
        initView()
        addEvent()
    }

    /**
     * Logs the impression events and starts loading the banner, interstitial and reward ads this
     * screen may show later.
     */
    private fun initAdsTracking() {
        logFirebaseEvent("Camera_imp")
        logFirebaseEvent("Game_View")
        logFirebaseEvent("Game_Activity")
        loadBanner("ID_Collapsible_Camera", binding.frAds)
        loadInter("ID_Inter_Results_Click_Next")
        loadRewardAds(this, "ID_Rewards_Camera")

        AdsUtils.loadRewardAds(this,"ID_Rewards_Revive")
        AdsUtils.loadRewardAds(this,"ID_Rewards_Game")
        AdsUtils.loadRewardAds(this,"ID_Rewards_Camera")

        AdsUtils.loadRewardAds(this , "ID_Reward_WTM")
    }

    // Whether each of the eight paint animation slots is in use
    private var lottie1 = false
    private var lottie2 = false
    private var lottie3 = false
    private var lottie4 = false
    private var lottie5 = false
    private var lottie6 = false
    private var lottie7 = false
    private var lottie8 = false

    /**
     * Grid positions of tapped boxes, newest on top. Undo pops one and makes that box visible and
     * tappable again.
     */
    internal var stackStepDrawColor = Stack<MyColorBox>()


    /**
     * The order matters. Old board images are deleted and all sixteen boxes are shown first. Then
     * initNewFilter seeds new_filter, which initCamera may read when it loads the shape and starts
     * the round.
     */
    private fun initView() {
        handleDeleteVideoInCache()

        enableFilterWhenStartRecord()

        initNewFilter()
        initCamera()

        // When connectivity returns, the countdown restarts from the seconds kept in
        // remainingTimeOfRecord; startRecording cancels any loop already running.
        registerNetworkReceiver {
            if (NetworkUtil.isConnection(this)) {
                startRecording()
            }
        }

    }

    private fun addEvent() {
        binding.ivBlockClick.viewPerformClick {
            // Purchasers get the empty first action, so tapping the overlay does nothing for them.
            // Others run AddEvent1Premium with the fromPremium extra.
            val isPurchase = intent.getBooleanExtra("fromPremium",false)
            PurchaseUtils.setActionPurchase(
                {}, { clickBlockPurchase(isPurchase) }
            )
        }
        addEventFilterColorAlphabet()
        binding.ivMute.viewPerformClick {
            handleMuteOrUnmuteSound()
        }

        binding.ivBack.viewPerformClick {
            logFirebaseEvent("Camera_Click_Back_Level_${getCurrentLevel()}")
            logFirebaseEvent("Camera_click_back")
            finish()
        }

        // Purchasers skip through SkipLevelAction; everyone else goes through
        // SkipLevelRewardAction.
        binding.frNext.viewPerformClick {
            logFirebaseEvent("Game_Click_Skip_Level_${getCurrentLevel()}")
            PurchaseUtils.setActionPurchase({ skipLevelPurchase(this) }, { skipLevelNoPurchase(this) })
        }

        // Undo runs UndoAction for purchasers and UndoRewardAction otherwise; both are given this
        // activity to act on.
        binding.frReturn.viewPerformClick {
            logFirebaseEvent("Game_Click_Undo_Level_${getCurrentLevel()}")
            PurchaseUtils.setActionPurchase({ undoPurchase(this) }, { undoNoPurchase(this) })
        }

        binding.frFreeze.viewPerformClick {
            // A Freeze tap clears the time-up mark, so a following check no longer treats the
            // board as timed out.
            isClosedApp = false
            logFirebaseEvent("Gane_Click_Freeze_Level_${getCurrentLevel()}")
            // Freeze is offered only while the countdown loop is meant to run; otherwise only a
            // toast is shown.
            if (isRecording) {
                PurchaseUtils.setActionPurchase(
                    { freezePurchase(this) },
                    { freezeNoPurchase(this) }
                )
            } else {
                Toast.makeText(
                    this,
                    getString(R.string.you_have_ten_seconds),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

    }

    private var mergeJob: Job? = null
    private var recordingJob: Job? = null


    /**
     * Seconds already counted in the current round, not seconds left. startRecording resumes from
     * it, the label shows the level time minus it, and getIQ receives it. For example, with a time
     * of 30 and 12 counted, the label reads 0:18s.
     */
    private var remainingTimeOfRecord = 0

    /**
     * Falls back to level 1 when nothing is stored.
     */
    internal fun getCurrentLevel(): Int {
        return Hawk.get<Int>("CURRENT_LEVEL", 1)
    }

    // The buttons' actions with and without a purchase; their bodies are the action classes.
    private fun clickBlockPurchase(fromVideoPremium: Boolean) = AddEvent1Premium(fromVideoPremium, this)()

    private fun skipLevelPurchase(activity: CameraActivity) = SkipLevelAction(activity)()

    private fun skipLevelNoPurchase(activity: CameraActivity) = SkipLevelRewardAction(activity)()

    private fun undoPurchase(activity: CameraActivity) = UndoAction(activity)()

    private fun undoNoPurchase(activity: CameraActivity) = UndoRewardAction(activity)()

    private fun freezePurchase(activity: CameraActivity) = FreezeAction(activity)()

    private fun freezeNoPurchase(activity: CameraActivity) = FreezeRewardAction(activity)()

    /**
     * Goes on from a finished game with the picture saved at path: the new-filter dialog or the
     * result screen.
     */
    private fun checkWinnerLoserSaved(activity: CameraActivity, path: String) = NewLevelShowHandler(activity)(path)

    /**
     * Advances the stored level after a round unless in new-filter mode, wrapping from the last
     * level back to 1. For example, with 20 levels, 7 becomes 8 and 20 becomes 1; a stored value
     * above the list size also goes to 1.
     */
    internal fun increaseLevel() {
        val isNewFilter = intent.getBooleanExtra("isNewFilter",false)
        if(isNewFilter == false){
            val currentLevel = Hawk.get<Int>("CURRENT_LEVEL", 1)
            if (currentLevel < mListLevel.size) {
                Hawk.put("CURRENT_LEVEL", currentLevel + 1)
            } else {
                Hawk.put("CURRENT_LEVEL", 1)
            }
        }
    }

    /**
     * The mute icon's tag holds a drawable id and is the only record of the mute state. When
     * unmuted, background music plays at 0.2 and effects at full volume. A tag that is still unset
     * counts as unmuted here, so the first tap mutes.
     */
    private fun handleMuteOrUnmuteSound() {
        if(binding.ivMute.tag == R.drawable.ic_mute){
            binding.ivMute.setImageResource(R.drawable.ic_unmute)
            binding.ivMute.tag = R.drawable.ic_unmute
            mediaPlayerBackground?.setVolume(0.2f,0.2f)
            mediaPlayerWhenPlay?.setVolume(1f,1f)
        }else{
            binding.ivMute.setImageResource(R.drawable.ic_mute)
            binding.ivMute.tag = R.drawable.ic_mute
            mediaPlayerBackground?.setVolume(0f,0f)
            mediaPlayerWhenPlay?.setVolume(0f,0f)
        }
    }

    /**
     * Parses the bundled level list and sorts it by level before picking the current shape. It
     * needs levels.json to parse as a list of shapes.
     */
    private fun getListLevels() {
        mListLevel.addAll(
            Gson().fromJson<List<Shape>>(
                AppUtils.readFileFromAssets(
                    this,
                    "levels.json"
                ), object : TypeToken<List<Shape>>() {}.type
            ).sortedBy { it.level })
        getCurrentShape()
    }

    /**
     * Logs a level-start event on every lookup, including the repeat after folding. It needs
     * mListLevel to be non-empty, because mod by zero throws ArithmeticException.
     */
    private fun getCurrentShape() {
        val currentLevel = getCurrentLevel()


        logFirebaseEvent("Game_Click_Start_Level_$currentLevel")
        currentShape = mListLevel.find { it.level == currentLevel }

        // An out-of-range stored level is folded back with modulo and the lookup runs again. For
        // example, with 20 levels a stored 25 becomes 5 and a stored 40 becomes 20.
        if (currentShape == null) {
            Hawk.put("CURRENT_LEVEL", (currentLevel - 1).mod(mListLevel.size) + 1)
            getCurrentShape()
            return
        }

        binding.tvLevel.text = "${getString(R.string.level)} $currentLevel"
    }
    /**
     * Rebuilds the background player released in onPause, re-enables back and mute (which a shown
     * result disabled), and picks the button icons by purchase state.
     */
    override fun onResume() {
        super.onResume()
        playAudioBackground(R.raw.bgm)
        // Each resume starts from an assumed loss until a matched board says otherwise.
        isLose = true
        AdsUtils.enableOpenAds()
        binding.ivBack.isEnabled = true
        binding.ivBack.isClickable = true
        binding.ivMute.isEnabled = true
        binding.ivMute.isClickable = true

        PurchaseUtils.setActionPurchase(
            {
                isPurchase = true
                binding.frAds.toGone()
                binding.ivFreeze.setImageResource(R.drawable.img_freeze_no_ads)
                binding.ivNextLevel.setImageResource(R.drawable.img_next_no_ads)
                binding.ivReturn.setImageResource(R.drawable.img_back_no_ads)
                binding.ivBlockClick.toGone()
            },
            {
                binding.frAds.toVisible()
                // Free players on level 1 who have never finished a round see the no-ads icons;
                // stopRecordVideo sets isRecorded. After their first finished round, the ad icons
                // are shown.
                if (getCurrentLevel() == 1 && !Hawk.get<Boolean>("isRecorded",false)) {
                    binding.ivFreeze.setImageResource(R.drawable.img_freeze_no_ads)
                    binding.ivNextLevel.setImageResource(R.drawable.img_next_no_ads)
                    binding.ivReturn.setImageResource(R.drawable.img_back_no_ads)
                } else {
                    binding.ivFreeze.setImageResource(R.drawable.img_freeze_ads)
                    binding.ivNextLevel.setImageResource(R.drawable.img_next_ads)
                    binding.ivReturn.setImageResource(R.drawable.img_back_ads)
                }
                isPurchase = false
                // The blocking overlay covers the board only for non-purchasers who arrived with
                // fromPremium.
                if(intent.getBooleanExtra("fromPremium",false)){
                    binding.ivBlockClick.toVisible()
                }else{
                    binding.ivBlockClick.toGone()
                }
            }
        )
        // This is cleared before startRecording, which cancels any loop still running from before,
        // so only one loop is counting at a time.
        isRecording = false
        Log.d(TAG, "onResume: isClosedApp = $isClosedApp")

        // A set isFreeze skips this one restart and is consumed. Without a connection the
        // countdown does not start and the flag is cleared too.
        if (!isFreeze && NetworkUtil.isConnection(this)) {
            startRecording()
        } else isFreeze = false
    }

    /**
     * Loads the question image and the thumbnail, fills each box from its color entry, then starts
     * the round. The thumbnail uses DiskCacheStrategy.ALL, which keeps both the source and the
     * transformed image on disk.
     */
    private fun initFilter() {
        currentShape?.apply {
            Glide.with(this@CameraActivity).load(image).into(binding.ivQuestion)
            Glide.with(this@CameraActivity).load(thumb).diskCacheStrategy(DiskCacheStrategy.ALL).into(binding.ivShape)
            colors?.forEach { data ->
                initColorBox(data, this@CameraActivity)
            }

            startCam()

        }
    }


    /**
     * startRecording only launches its loop, which runs after this method returns, so the loop's
     * first tick replaces the fixed 0:30s text. When purchase state keeps the loop from running,
     * 0:30s stays on screen.
     */
    private fun startCam() {

        startRecording()

        Hawk.put("isFirstTimeRecord", false)
        binding.tvTimeCount.text = "0:30s"
    }

    /**
     * New-filter mode takes the shape stored by initNewFilter; otherwise the level list is loaded
     * and the current level picked. In both cases initFilter then starts the round.
     */
    private fun initCamera() {
        binding.contrantShape.setBackgroundColor(
            ContextCompat.getColor(
                this,
                R.color.background_color_camera
            )
        )
        binding.tvLevel.setTextColor(ContextCompat.getColor(this, R.color.brown_8C5700))
        val isNewFilter = intent.getBooleanExtra("isNewFilter",false)
        if(isNewFilter){
            currentShape = getNewFilter()
        }else{
            getListLevels()
        }
        initFilter()
    }

    /**
     * Wires the sixteen edge boxes of the 5x5 grid: every cell of rows 0 and 4, plus columns 0 and
     * 4 of rows 1 to 3. No inner cell is wired.
     */
    private fun addEventFilterColorAlphabet() {
        binding.iv00.viewPerformClick { onClickColorBox(binding.iv00,0,0 ) }
        binding.iv01.viewPerformClick { onClickColorBox(binding.iv01,0,1 ) }
        binding.iv02.viewPerformClick { onClickColorBox(binding.iv02,0,2 ) }
        binding.iv03.viewPerformClick { onClickColorBox(binding.iv03,0,3 ) }
        binding.iv04.viewPerformClick { onClickColorBox(binding.iv04,0,4 ) }
        binding.iv10.viewPerformClick { onClickColorBox(binding.iv10,1,0 ) }
        binding.iv14.viewPerformClick { onClickColorBox(binding.iv14,1,4 ) }
        binding.iv20.viewPerformClick { onClickColorBox(binding.iv20,2,0 ) }
        binding.iv24.viewPerformClick { onClickColorBox(binding.iv24,2,4 ) }
        binding.iv30.viewPerformClick { onClickColorBox(binding.iv30,3,0 ) }
        binding.iv34.viewPerformClick { onClickColorBox(binding.iv34,3,4 ) }
        binding.iv40.viewPerformClick { onClickColorBox(binding.iv40,4,0 ) }
        binding.iv41.viewPerformClick { onClickColorBox(binding.iv41,4,1 ) }
        binding.iv42.viewPerformClick { onClickColorBox(binding.iv42,4,2 ) }
        binding.iv43.viewPerformClick { onClickColorBox(binding.iv43,4,3 ) }
        binding.iv44.viewPerformClick { onClickColorBox(binding.iv44,4,4 ) }

    }

    private fun onClickColorBox(iv : ImageView, x: Int, y: Int) {
        handleColorShape(iv, x, y)
    }

    /**
     * Undo has two independent parts. The newest grid position is popped and its box shown and
     * made tappable again. The newest id is popped from resultArray, and the slot matching the new
     * size is freed. For example, after three taps the pop leaves size 2, so lottie3 is marked
     * free and its view emptied.
     */
    internal fun handleReturnColor() {
        if (stackStepDrawColor.isNotEmpty()) {
            // A popped position outside the sixteen wired boxes matches no branch and restores
            // nothing.
            when (stackStepDrawColor.pop()) {
                MyColorBox(0, 0) -> {
                    binding.iv00.toVisibleEnableClickable()
                }

                MyColorBox(0, 1) -> {
                    binding.iv01.toVisibleEnableClickable()
                }

                MyColorBox(0, 2) -> {
                    binding.iv02.toVisibleEnableClickable()
                }

                MyColorBox(0, 3) -> {
                    binding.iv03.toVisibleEnableClickable()
                }

                MyColorBox(0, 4) -> {
                    binding.iv04.toVisibleEnableClickable()
                }

                MyColorBox(1, 0) -> {
                    binding.iv10.toVisibleEnableClickable()
                }

                MyColorBox(1, 4) -> {
                    binding.iv14.toVisibleEnableClickable()
                }

                MyColorBox(2, 0) -> {
                    binding.iv20.toVisibleEnableClickable()
                }

                MyColorBox(2, 4) -> {
                    binding.iv24.toVisibleEnableClickable()
                }

                MyColorBox(3, 0) -> {
                    binding.iv30.toVisibleEnableClickable()
                }

                MyColorBox(3, 4) -> {
                    binding.iv34.toVisibleEnableClickable()
                }

                MyColorBox(4, 0) -> {
                    binding.iv40.toVisibleEnableClickable()
                }

                MyColorBox(4, 1) -> {
                    binding.iv41.toVisibleEnableClickable()
                }

                MyColorBox(4, 2) -> {
                    binding.iv42.toVisibleEnableClickable()
                }

                MyColorBox(4, 3) -> {
                    binding.iv43.toVisibleEnableClickable()
                }

                MyColorBox(4, 4) -> {
                    binding.iv44.toVisibleEnableClickable()
                }


            }

        } else {
            Toast.makeText(
                this,
                "Please draw at least one color to use this booster!!",
                Toast.LENGTH_SHORT
            ).show()
        }

        // This runs even when no position was left to pop. A size of n after the pop frees slot
        // n+1, which is the slot the newest tap took, because handleColorShape always fills the
        // lowest free slot.
        if (resultArray.isNotEmpty()) {
            resultArray.pop()
            when (resultArray.size) {
                0 -> {
                    lottie1 = false
                    binding.lottie1.setAnimationFromJson("")
                }

                1 -> {
                    lottie2 = false
                    binding.lottie2.setAnimationFromJson("")
                }

                2 -> {
                    lottie3 = false
                    binding.lottie3.setAnimationFromJson("")
                }

                3 -> {
                    lottie4 = false
                    binding.lottie4.setAnimationFromJson("")
                }

                4 -> {
                    lottie5 = false
                    binding.lottie5.setAnimationFromJson("")
                }

                5 -> {
                    lottie6 = false
                    binding.lottie6.setAnimationFromJson("")
                }

                6 -> {
                    lottie7 = false
                    binding.lottie7.setAnimationFromJson("")
                }

                7 -> {
                    lottie8 = false
                    binding.lottie8.setAnimationFromJson("")
                }
            }
        }
    }

    /**
     * Counts whole seconds on the main thread, from remainingTimeOfRecord up to the shape's time
     * (30 when unset), and shows the seconds left on each tick. With a time of 30 and nothing
     * counted, the label runs from 0:30s down to 0:00s; one second after 0:00s the time-up check
     * runs and the loop ends.
     */
    internal fun startRecording() = lifecycleScope.launch(Dispatchers.Main) {

        // Cancels the previous loop and stores this coroutine's own job, so a later call can
        // cancel it in turn. The old loop stops at its next delay, since delay is cancellable.
        recordingJob?.cancel()
        recordingJob = coroutineContext[Job]
        isRecording = true

        val totalTime = currentShape?.time ?: 30

        var currentTime = remainingTimeOfRecord

        // A purchase, or arriving with fromPremium, keeps the loop below from running, so no
        // time-up check happens here.
        var isPurchase = intent.getBooleanExtra("fromPremium",false)
        PurchaseUtils.setActionPurchase({ isPurchase = true }, {})
        // Returns without counting when more seconds are stored than the level allows.
        if (currentTime > totalTime) return@launch

        while (isRecording && NetworkUtil.isConnection(this@CameraActivity) && !isPurchase) {
            // Saved before each tick, so a restart after a pause or a reconnect continues from
            // here instead of from zero.
            remainingTimeOfRecord = currentTime
            runOnUiThread {
                binding.tvTimeCount.text =
                    String.format(
                        "0:%02ds",
                        (totalTime - remainingTimeOfRecord)
                    )
            }
            delay(1000L)
            // On the last second the board is judged as timed out, unless the result overlay is
            // already showing from a finished board.
            if (currentTime == totalTime) {
                isClosedApp = true
                if(binding.frWinner.visibility == View.GONE) checkWinner()
            }

            if (currentTime == totalTime) break
            currentTime += 1
        }
    }

    /**
     * Ends a round. It records in Hawk that a round was finished, which changes the level-1 icons
     * chosen in onResume, releases the effect player, and ends the countdown loop at its next
     * check.
     */
    internal fun stopRecordVideo() {
        Hawk.put("isRecorded", true)
        mediaPlayerWhenPlay?.let {
            try {
                it.stop()
                it.release()
                mediaPlayerWhenPlay = null
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        logFirebaseEvent("Camera_click_end")
        isRecording = false
    }

    /**
     * Maps a color entry's grid position to its box view. Positions outside the sixteen wired
     * boxes are skipped.
     */
    private fun initColorBox(data: ColorBox, context: Context) {
        val x = data.x
        val y = data.y
        when {
            x == 0 && y == 0 -> initColorBoxPosition(binding.iv00, data, context)
            x == 0 && y == 1 -> initColorBoxPosition(binding.iv01, data, context)
            x == 0 && y == 2 -> initColorBoxPosition(binding.iv02, data, context)
            x == 0 && y == 3 -> initColorBoxPosition(binding.iv03, data, context)
            x == 0 && y == 4 -> initColorBoxPosition(binding.iv04, data, context)
            x == 1 && y == 0 -> initColorBoxPosition(binding.iv10, data, context)
            x == 1 && y == 4 -> initColorBoxPosition(binding.iv14, data, context)
            x == 2 && y == 0 -> initColorBoxPosition(binding.iv20, data, context)
            x == 2 && y == 4 -> initColorBoxPosition(binding.iv24, data, context)
            x == 3 && y == 0 -> initColorBoxPosition(binding.iv30, data, context)
            x == 3 && y == 4 -> initColorBoxPosition(binding.iv34, data, context)
            x == 4 && y == 0 -> initColorBoxPosition(binding.iv40, data, context)
            x == 4 && y == 1 -> initColorBoxPosition(binding.iv41, data, context)
            x == 4 && y == 2 -> initColorBoxPosition(binding.iv42, data, context)
            x == 4 && y == 3 -> initColorBoxPosition(binding.iv43, data, context)
            x == 4 && y == 4 -> initColorBoxPosition(binding.iv44, data, context)
        }
    }

    /**
     * An entry missing either an image url or an animation json leaves its box without an image,
     * and handleColorShape ignores taps on it. The branches are tested in order, so a corner takes
     * the first that matches: (0,0) and (4,0) use the y == 0 rules, (4,4) the x == 4 rules, and
     * (0,4) the y == 4 rules.
     */
    private fun initColorBoxPosition(iv: ImageView, data: ColorBox, context: Context) {
        if(data.url.isNullOrEmpty() ||  data.url == "" || data.json.isNullOrEmpty() || data.json == "") return

        Glide.with(context).load(data.url).into(iv)
        // In column 0 and row 4, left maps to FIT_START and right to FIT_END; in column 4 and row
        // 0 the mapping is swapped. Center always gives FIT_CENTER. An entry with none of the
        // three flags set keeps the view's current scale type.
        if (data.y == 0) {
            if (data.left == true) {
                iv.scaleType = ImageView.ScaleType.FIT_START
            } else if (data.right == true) {
                iv.scaleType = ImageView.ScaleType.FIT_END
            } else if (data.center == true) {
                iv.scaleType = ImageView.ScaleType.FIT_CENTER
            }

        } else if (data.x == 4) {
            if (data.left == true) {
                iv.scaleType = ImageView.ScaleType.FIT_START
            } else if (data.right == true) {
                iv.scaleType = ImageView.ScaleType.FIT_END
            } else if (data.center == true) {
                iv.scaleType = ImageView.ScaleType.FIT_CENTER
            }

        } else if (data.y == 4) {
            if (data.left == true) {
                iv.scaleType = ImageView.ScaleType.FIT_END
            } else if (data.right == true) {
                iv.scaleType = ImageView.ScaleType.FIT_START
            } else if (data.center == true) {
                iv.scaleType = ImageView.ScaleType.FIT_CENTER
            }
        } else if (data.x == 0) {
            if (data.left == true) {
                iv.scaleType = ImageView.ScaleType.FIT_END
            } else if (data.right == true) {
                iv.scaleType = ImageView.ScaleType.FIT_START
            } else if (data.center == true) {
                iv.scaleType = ImageView.ScaleType.FIT_CENTER
            }

        } else {
            iv.scaleType = ImageView.ScaleType.FIT_CENTER
        }

    }

    /**
     * Ignores boxes whose entry lacks json or url. Otherwise the box is hidden and disabled so it
     * cannot be tapped twice, its id and position are pushed for matching and undo, and the
     * animation goes to the lowest free of eight slots. A ninth tap is still recorded but starts
     * no animation, so no check follows it. Any exception here is swallowed.
     */
    private fun handleColorShape(iv : ImageView,x: Int, y: Int) {
        val colorBox = currentShape?.colors?.find { it.x == x && it.y == y }
        val json = colorBox?.json
        val url = colorBox?.url
        if (json.isNullOrEmpty() || url.isNullOrEmpty()) return
        try {
            // An entry without an id adds nothing to resultArray, while its position is still
            // stacked for undo.
            colorBox?.id?.let { resultArray.push(it) }
            iv.isEnabled = false
            iv.isClickable = false
            iv.toInvisible()
            stackStepDrawColor.push(MyColorBox(x, y))
            when {
                !lottie1 -> {
                    lottie1 = true
                    playAnimation(binding.lottie1, json)
                }
                !lottie2 -> {
                    lottie2 = true
                    playAnimation(binding.lottie2, json)
                }
                !lottie3 -> {
                    lottie3 = true
                    playAnimation(binding.lottie3, json)
                }
                !lottie4 -> {
                    lottie4 = true
                    playAnimation(binding.lottie4, json)
                }
                !lottie5 -> {
                    lottie5 = true
                    playAnimation(binding.lottie5, json)
                }
                !lottie6 -> {
                    lottie6 = true
                    playAnimation(binding.lottie6, json)
                }
                !lottie7 -> {
                    lottie7 = true
                    playAnimation(binding.lottie7, json)
                }
                !lottie8 -> {
                    lottie8 = true
                    playAnimation(binding.lottie8, json)
                }

            }
        } catch (_: Exception) {

        }
    }

    /**
     * The tap sound plays first whatever the json holds. Only a value ending in .json is loaded
     * from its URL and played; otherwise the view is left as it was and no end callback follows.
     * The empty failure listener makes load errors do nothing.
     */
    private fun playAnimation(lottieAnimationView: LottieAnimationView, json : String) {
        playAudioWhenPlay(R.raw.sound_play)
        try {
            if(json.endsWith(".json")){
                lottieAnimationView.toVisible()
                lottieAnimationView.setAnimationFromUrl(json)
                lottieAnimationView.setFailureListener { }
                lottieAnimationView.playAnimation()
            }

        } catch (e: Exception) {
            Log.e(TAG, "playAnimation: Exception: $e" )
        }
        // Each finished animation triggers checkWinner. The listener removes itself so later plays
        // on the same view do not add extra checks.
        lottieAnimationView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                checkWinner()
                lottieAnimationView.clearAnimation()
                lottieAnimationView.removeAnimatorListener(this)
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}

        })
    }

    /**
     * Called after each paint animation and at time-up. A win needs the shape's resultArray to
     * contain an entry equal to the tapped ids. A Stack equals another List only when both hold
     * the same ids in the same order, so tap order counts.
     */
    private fun checkWinner() {
        val resultArrayCurrentShape = currentShape?.resultArray
        if (resultArrayCurrentShape.isNullOrEmpty().not() && resultArrayCurrentShape!!.contains(resultArray)) {

            mediaPlayerWhenPlay?.let {
                if (it.isPlayingMedia()) {
                    try {
                        mediaPlayerWhenPlay?.stop()
                        mediaPlayerWhenPlay?.release()
                    } catch (_: Exception) {
                    }
                    mediaPlayerWhenPlay = null
                }
            }
            isEndGame = true
            playAudioWhenPlay(R.raw.win)
            if(Hawk.get<String>("status_play_game") != "status_play_game_win" ){
                Hawk.put("status_play_game","status_play_game_win")
            }
            // resetLottie hides the view, so it is made visible again before
            // checkWinnerLoserToNewLevel, which adds its listener only to a visible view.
            resetLottie(binding.lottieWinner)
            binding.lottieWinner.toVisible()
            binding.frWinner.toVisible()
            isLose = false
            // getIQ receives the counted seconds and a loss flag. resultArray is then cleared so a
            // later check cannot match the same taps again.
            val smartResult = getIQ(remainingTimeOfRecord, false)
            binding.tvSmart.setTextColor(ContextCompat.getColor(this, R.color.green_00E00C))
            binding.tvSmart.text = "${smartResult.iqDescription} !!"
            binding.tvScore.text = "${smartResult.iq}"
            disableClickButtonWhenWinLose()
            resultArray = Stack()
            logFirebaseEvent("Game_Win_Level_${getCurrentLevel()}")
            try {
                binding.lottieWinner.setAnimation(R.raw.winner)
                binding.lottieWinner.playAnimation()
            } catch (_: Exception) {
            }
            logFirebaseEvent("Camera_play_win")
            checkWinnerLoserToNewLevel(binding.lottieWinner)
        } else {
            mediaPlayerWhenPlay?.let {
                if (it.isPlayingMedia()) {
                    try {
                        mediaPlayerWhenPlay?.stop()
                        mediaPlayerWhenPlay?.release()
                    } catch (_: Exception) {
                    }
                    mediaPlayerWhenPlay = null
                }
            }
            // Without a match, the round is lost once as many ids as playable boxes are recorded,
            // or once time is up; otherwise only the paint sound plays. For example, with six
            // entries holding both json and url, the sixth unmatched tap ends the round, while
            // after four taps it does not unless the timer set isClosedApp.
            if (resultArray.size != (currentShape?.colors?.filter { !it.json.isNullOrEmpty() && it.url.isNullOrEmpty().not()  }?.size
                    ?: 0) && isClosedApp.not()
            ) {
                if (isEndGame.not()) {
                    playAudioWhenPlay(R.raw.paint_complete)
                }
            } else {
                isEndGame = true
                playAudioWhenPlay(R.raw.lose)
                // A stored win is never overwritten by a loss, so status_play_game keeps its win
                // once any round has been won.
                if(Hawk.get<String>("status_play_game") != "status_play_game_win" ){
                    Hawk.put("status_play_game","status_play_game_lose")
                }
                resultArray = Stack()
                resetLottie(binding.lottieWinner)
                binding.lottieWinner.toVisible()
                binding.frWinner.toVisible()
                isLose = true
                val smartResult = getIQ(remainingTimeOfRecord, true)
                binding.tvSmart.text = "${smartResult.iqDescription} !!"
                binding.tvSmart.setTextColor(ContextCompat.getColor(this, R.color.grey_999EA5))
                binding.tvScore.text = "${smartResult.iq}"
                binding.lottieWinner.setAnimation(R.raw.loser)
                // currentShape is taken as non-null here, since a result can only follow a loaded
                // shape.
                currentShape!!.select = false
                disableClickButtonWhenWinLose()
                logFirebaseEvent("Camera_play_lose")
                logFirebaseEvent("Game_Lose_Level_${getCurrentLevel()}")
                try {
                    binding.lottieWinner.playAnimation()
                } catch (_: Exception) {
                }
                checkWinnerLoserToNewLevel(binding.lottieWinner)
            }
        }
    }

    /**
     * Locks every control while the result animation plays. onResume unlocks back and mute again,
     * while freeze, skip and undo are re-enabled only in resetFilter.
     */
    private fun disableClickButtonWhenWinLose() {
        binding.ivBack.isEnabled = false
        binding.ivBack.isClickable = false

        binding.ivMute.isEnabled = false
        binding.ivMute.isClickable = false

        binding.frFreeze.isEnabled = false
        binding.frFreeze.isClickable = false

        binding.frNext.isEnabled = false
        binding.frNext.isClickable = false

        binding.frReturn.isEnabled = false
        binding.frReturn.isClickable = false
    }

    /**
     * Empties resultArray and shows and enables all sixteen boxes. Boxes whose entry lacks data
     * stay visible but get no image from initColorBoxPosition.
     */
    private fun enableFilterWhenStartRecord() {
        resultArray = Stack()

        binding.iv00.apply {
            toVisible()
            isEnabled = true
            isClickable = true
        }
        binding.iv01.apply {
            toVisible()
            isEnabled = true
            isClickable = true
        }
        binding.iv02.apply {
            toVisible()
            isEnabled = true
            isClickable = true
        }
        binding.iv03.apply {
            toVisible()
            isEnabled = true
            isClickable = true
        }
        binding.iv04.apply {
            toVisible()
            isEnabled = true
            isClickable = true
        }
        binding.iv10.apply {
            toVisible()
            isEnabled = true
            isClickable = true
        }
        binding.iv14.apply {
            toVisible()
            isEnabled = true
            isClickable = true
        }
        binding.iv20.apply {
            toVisible()
            isEnabled = true
            isClickable = true
        }
        binding.iv24.apply {
            toVisible()
            isEnabled = true
            isClickable = true
        }
        binding.iv30.apply {
            toVisible()
            isEnabled = true
            isClickable = true
        }
        binding.iv34.apply {
            toVisible()
            isEnabled = true
            isClickable = true
        }
        binding.iv40.apply {
            toVisible()
            isEnabled = true
            isClickable = true
        }
        binding.iv41.apply {
            toVisible()
            isEnabled = true
            isClickable = true
        }
        binding.iv42.apply {
            toVisible()
            isEnabled = true
            isClickable = true
        }
        binding.iv43.apply {
            toVisible()
            isEnabled = true
            isClickable = true
        }
        binding.iv44.apply {
            toVisible()
            isEnabled = true
            isClickable = true
        }
    }

    /**
     * Deletes the plain files in filesDir/cacheVideos, the folder saveViewAsImage writes to, so
     * each board image lasts only until this screen is created again. Subfolders are left alone.
     */
    private fun handleDeleteVideoInCache() {
        val cacheDir = File(filesDir, "cacheVideos")
        if (cacheDir.exists() && cacheDir.isDirectory) {
            cacheDir.listFiles()?.forEach { file ->
                if (file.isFile) {
                    file.delete()
                }
            }
        }
    }


    /**
     * Launched on Dispatchers.Main rather than run in place, so the body runs after the caller's
     * current main-thread work. It drops the previous effect player, plays the raw resource
     * through its android.resource URI, and applies the current mute state to both players;
     * prepare blocks until the resource is ready.
     */
    private fun playAudioWhenPlay(sound: Int) = lifecycleScope.launch(Dispatchers.Main) {
        mediaPlayerWhenPlay?.let {
            if (it.isPlayingMedia()) {
                try {
                    mediaPlayerWhenPlay?.stop()
                    mediaPlayerWhenPlay?.release()
                } catch (_: Exception) {
                }
                mediaPlayerWhenPlay = null
            } else it.release()
        }
        mediaPlayerWhenPlay = MediaPlayer()
        val path = "android.resource://$packageName/$sound"
        val uri = Uri.parse(path)
        try {
            mediaPlayerWhenPlay!!.setDataSource(
                applicationContext,
                uri
            )
            mediaPlayerWhenPlay!!.prepare()
            // The tag is also written in the unmuted case, so an unset tag becomes ic_unmute after
            // the first sound.
            if(binding.ivMute.tag == R.drawable.ic_mute){
                binding.ivMute.tag = R.drawable.ic_mute
                mediaPlayerBackground?.setVolume(0f,0f)
                mediaPlayerWhenPlay?.setVolume(0f,0f)
            }else{
                binding.ivMute.tag = R.drawable.ic_unmute
                mediaPlayerBackground?.setVolume(0.2f,0.2f)
                mediaPlayerWhenPlay?.setVolume(1f,1f)
            }
            mediaPlayerWhenPlay!!.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Works like playAudioWhenPlay, but for the looping background track at 0.2 volume when
     * unmuted. A previous player is stopped and released here only if it is still playing.
     */
    private fun playAudioBackground(sound: Int) = lifecycleScope.launch(Dispatchers.Main) {
        mediaPlayerBackground?.let {
            if (it.isPlayingMedia()) {
                try {
                    mediaPlayerBackground?.stop()
                    mediaPlayerBackground?.release()
                } catch (_: Exception) {
                }
                mediaPlayerBackground = null
            }
        }
        mediaPlayerBackground = MediaPlayer()
        val path = "android.resource://$packageName/$sound"
        val uri = Uri.parse(path)
        try {
            mediaPlayerBackground!!.setDataSource(
                applicationContext,
                uri
            )
            mediaPlayerBackground!!.prepare()
            mediaPlayerBackground!!.isLooping = true
            if(binding.ivMute.tag == R.drawable.ic_mute){
                binding.ivMute.tag = R.drawable.ic_mute
                mediaPlayerBackground?.setVolume(0f,0f)
                mediaPlayerWhenPlay?.setVolume(0f,0f)
            }else{
                binding.ivMute.tag = R.drawable.ic_unmute
                mediaPlayerBackground?.setVolume(0.2f,0.2f)
                mediaPlayerWhenPlay?.setVolume(1f,1f)
            }
            mediaPlayerBackground!!.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Does nothing unless the given view is visible; the listener is added to lottieWinner. When
     * the result animation ends, it finishes the round, sets Loser (after clearing the view
     * model's video) or Winner, counts a played game, saves the board as an image, and hands the
     * file path to checkWinnerLoserSaved.
     */
    private fun checkWinnerLoserToNewLevel(v: LottieAnimationView) {
        if (v.visibility != View.VISIBLE) {
            return
        }
        binding.lottieWinner.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                stopRecordVideo()
                binding.lottieWinner.clearAnimation()
                binding.lottieWinner.removeAnimatorListener(this)
                if (isLose) {
                    logFirebaseEvent("Revive_Show_Level_${getCurrentLevel()}")
                    viewModel.clearVideo()
                    viewModel.setWinnerState(PlayGameLevelActionState.Loser)
                } else {
                    viewModel.setWinnerState(PlayGameLevelActionState.Winner)
                }

                if (viewModel.winnerState.value == PlayGameLevelActionState.Winner || viewModel.winnerState.value == PlayGameLevelActionState.Loser) {
                    AppUtils.increasePlayGameCount(this@CameraActivity)
                    // The saved picture is the shape container, so it includes whatever paint
                    // animations are showing at that moment.
                    saveViewAsImage(binding.contrantShape) {
                        checkWinnerLoserSaved(this@CameraActivity, it)
                    }
                }

            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })
    }

    /**
     * Rewinds to the first frame and hides the view; callers must show it again before playing.
     */
    private fun resetLottie(lottie: LottieAnimationView) {
        lottie.clearAnimation()
        lottie.progress = 0f
        lottie.toGone()
    }

    /**
     * Returns the screen to its state before a round. Counted seconds go to zero, freeze, undo and
     * skip are enabled, the result overlay and its listeners are removed, and every slot is freed
     * and hidden; then all boxes are disabled and emptied.
     */
    private fun resetFilter() {
        remainingTimeOfRecord = 0
        binding.frFreeze.isEnabled = true
        binding.frFreeze.isClickable = true

        binding.frReturn.isEnabled = true
        binding.frReturn.isClickable = true

        binding.frNext.isEnabled = true
        binding.frNext.isClickable = true

        binding.lottieWinner.clearAnimation()
        binding.lottieWinner.removeAllAnimatorListeners()
        binding.lottieWinner.toGone()
        binding.frWinner.toGone()
        resultArray = Stack()

        lottie1 = false
        lottie2 = false
        lottie3 = false
        lottie4 = false
        lottie5 = false
        lottie6 = false
        lottie7 = false
        lottie8 = false
        resetLottie(binding.lottie1)
        resetLottie(binding.lottie2)
        resetLottie(binding.lottie3)
        resetLottie(binding.lottie4)
        resetLottie(binding.lottie5)
        resetLottie(binding.lottie6)
        resetLottie(binding.lottie7)
        resetLottie(binding.lottie8)
        disableFilterBeforeRecord()
    }

    /**
     * Disables and hides every box and clears its Glide request, so a load still in flight cannot
     * refill it. Then the shape and question images are cleared.
     */
    private fun disableFilterBeforeRecord() {
        binding.iv00.apply {
            isEnabled = false
            isClickable = false
            Glide.with(this@CameraActivity).clear(this)
            toInvisible()
        }
        binding.iv01.apply {
            isEnabled = false
            isClickable = false
            Glide.with(this@CameraActivity).clear(this)
            toInvisible()
        }
        binding.iv02.apply {
            isEnabled = false
            isClickable = false
            Glide.with(this@CameraActivity).clear(this)
            toInvisible()
        }
        binding.iv03.apply {
            isEnabled = false
            isClickable = false
            Glide.with(this@CameraActivity).clear(this)
            toInvisible()
        }
        binding.iv04.apply {
            isEnabled = false
            isClickable = false
            Glide.with(this@CameraActivity).clear(this)
            toInvisible()
        }
        binding.iv10.apply {
            isEnabled = false
            isClickable = false
            Glide.with(this@CameraActivity).clear(this)
            toInvisible()
        }
        binding.iv14.apply {
            isEnabled = false
            isClickable = false
            Glide.with(this@CameraActivity).clear(this)
            toInvisible()
        }
        binding.iv20.apply {
            isEnabled = false
            isClickable = false
            Glide.with(this@CameraActivity).clear(this)
            toInvisible()
        }
        binding.iv24.apply {
            isEnabled = false
            isClickable = false
            Glide.with(this@CameraActivity).clear(this)
            toInvisible()
        }
        binding.iv30.apply {
            isEnabled = false
            isClickable = false
            Glide.with(this@CameraActivity).clear(this)
            toInvisible()
        }
        binding.iv34.apply {
            isEnabled = false
            isClickable = false
            Glide.with(this@CameraActivity).clear(this)
            toInvisible()
        }
        binding.iv40.apply {
            isEnabled = false
            isClickable = false
            Glide.with(this@CameraActivity).clear(this)
            toInvisible()
        }
        binding.iv41.apply {
            isEnabled = false
            isClickable = false
            Glide.with(this@CameraActivity).clear(this)
            toInvisible()
        }
        binding.iv42.apply {
            isEnabled = false
            isClickable = false
            Glide.with(this@CameraActivity).clear(this)
            toInvisible()
        }
        binding.iv43.apply {
            isEnabled = false
            isClickable = false
            Glide.with(this@CameraActivity).clear(this)
            toInvisible()
        }
        binding.iv44.apply {
            isEnabled = false
            isClickable = false
            Glide.with(this@CameraActivity).clear(this)
            toInvisible()
        }
        binding.ivShape.setImageResource(0)
        binding.ivQuestion.setImageResource(0)

    }

    /**
     * Stops the countdown loop at its next check and releases both players. onResume creates the
     * background player again and restarts the countdown.
     */
    override fun onPause() {
        super.onPause()
        Log.d(TAG, "onPause: Camera")
        showReward = false

        if (isRecording) {
            isRecording = false
        }

        mediaPlayerWhenPlay?.apply {
            pause()
            stop()
            release()
            mediaPlayerWhenPlay = null
        }

        mediaPlayerBackground?.apply {
            pause()
            stop()
            release()
            mediaPlayerBackground = null
        }
    }

    override fun onStop() {
        super.onStop()

    }

    /**
     * Releases the effect player if one is left; the background player was already released in
     * onPause.
     */
    override fun onDestroy() {
        super.onDestroy()
        Log.d(TAG, "onDestroy: Camera")
        try {
            mediaPlayerWhenPlay?.stop()
            mediaPlayerWhenPlay?.release()
        } catch (_: Exception) {

        }

        mediaPlayerWhenPlay = null
        if (isRecording) {
            mergeJob?.cancel()
        }
    }
    /**
     * Runs synchronously on the caller's thread, and the file name uses the current time in
     * milliseconds. onSuccess receives the path as soon as saveBitmapToFile returns.
     */
    fun saveViewAsImage(view: View, onSuccess: (String) -> Unit) {
        // Định nghĩa thư mục đích để lưu ảnh
        val directory = File(filesDir, "cacheVideos")

        // Tạo thư mục nếu chưa tồn tại
        if (!directory.exists()) {
            directory.mkdirs()
        }

        // Tạo file ảnh với tên duy nhất
        val file = File(directory, "image_${System.currentTimeMillis()}.png")

        // Lấy bitmap từ view
        val bitmap = view.getBitmapFromView()

        // Lưu bitmap vào file
        saveBitmapToFile(bitmap, file)

        // Gọi hàm onSuccess với đường dẫn của file ảnh
        onSuccess(file.absolutePath)

    }

    override fun observeViewModel() {
    }

    /**
     * Seeds new_filter in Hawk from local_new_filter.json only when nothing is stored yet, so a
     * stored filter is kept across launches. getNewFilter relies on this having run first.
     */
    private fun initNewFilter() {
        val isNewFilter = Hawk.get<Any?>("new_filter")
        if (isNewFilter == null) {
            val levelsData = Gson().fromJson<Shape>(
                AppUtils.readFileFromAssets(
                    this,
                    "local_new_filter.json"
                ), object : TypeToken<Shape>() {}.type
            )
            Hawk.put("new_filter", levelsData)
        }
    }

    /**
     * Returns the shape that initNewFilter stored under new_filter.
     */
    private fun getNewFilter(): Shape {
        val shape = Hawk.get<Shape>("new_filter")
        return shape

    }

}
