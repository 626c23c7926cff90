/*
 * Shows a five-star rating prompt as a DialogFragment, inflating a layout whose id is stored in
 * the fragment arguments. The usual sequence is newInstance, then an optional setConfig, then
 * show. When the view is created, init applies the ProxRateConfig overrides, looks up the views by
 * id, and wires the click listeners. A rating of one to three stars reveals a comment box and
 * submit button. Four or five stars store an "isRated" flag in the "prox" preferences, open the
 * store page and dismiss after one second. OnClick hears every tap first, and the config listener
 * hears later, submit and done.
 */
package com.example.hueabc.ui.dialog

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.example.hueabc.R
import com.google.rate.ProxRateConfig

class RateDialog : DialogFragment() {

    companion object {
        private const val LAYOUT_ID = "LAYOUT_ID"

        /**
         * The layout id goes into the arguments so it survives recreation. onClick is set only on
         * this instance.
         */
        fun newInstance(layoutId: Int = R.layout._dialog_rating, onClick: OnClick): RateDialog {
            val args = Bundle()
            args.putInt(LAYOUT_ID, layoutId)
            val dialog = RateDialog()
            dialog.onClick = onClick
            dialog.arguments = args
            return dialog
        }
    }

    /**
     * Set by newInstance for this dialog alone; a dialog recreated by the system has none.
     */
    private var onClick: OnClick? = null

    /**
     * This is the inflated root, and every view lookup goes through it. It stays null until
     * onCreateView runs.
     */
    private var mView: View? = null
    /**
     * These views are filled in initView. Each stays null if its id is absent or the lookup
     * throws, and every use is null-safe, so a custom layout may omit any of them.
     */
    private var btnStar1: ImageView? = null
    private var btnStar2: ImageView? = null
    private var btnStar3: ImageView? = null
    private var btnStar4: ImageView? = null
    private var btnStar5: ImageView? = null
    private var txtStarDes: TextView? = null
    private var edtComment: EditText? = null
    private var layoutLater: View? = null
    private var btnSubmit: Button? = null
    private var btnClose: ImageView? = null

    /**
     * This default is kept when the fragment has no arguments. onCreate replaces it otherwise.
     */
    private var layoutId = R.layout._dialog_rating

    /**
     * Zero means no star has been chosen yet. clickSubmit treats any value below 1 as no
     * selection.
     */
    private var starRate = 0

    private var mConfig: ProxRateConfig? = null

    /**
     * initView reads mConfig only once, so call this before the view is created to get the text
     * and icon overrides. Listener callbacks read mConfig at click time.
     */
    fun setConfig(config: ProxRateConfig) {
        this.mConfig = config
    }

    fun getConfig(): ProxRateConfig? {
        return mConfig
    }

    /**
     * This holds five labels in star order, read at index star minus one.
     */
    private var starDes: List<String>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // Bundle.getInt yields 0 if arguments exist without this key.
            layoutId = requireArguments().getInt(LAYOUT_ID)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mView = inflater.inflate(layoutId, container, false)
        return mView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * onShow fires on every call, even when the dialog is already visible and returns early. Any
     * pending instance of this fragment is removed before showing again. Exceptions such as a
     * state-loss commit are printed and swallowed.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        onClick?.onShow()
        if (isVisible) {
            return
        }
        try {
            val ft = manager.beginTransaction()
            ft.remove(this).commit()
            super.show(manager, tag)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * This does nothing when not visible. It uses the state-loss-tolerant dismiss so the delayed
     * dismiss in clickStar can run after state is saved.
     */
    override fun dismiss() {
        if (isVisible) {
            try {
                super.dismissAllowingStateLoss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun init() {
        initView()
        initEvents()
    }

    /**
     * Every handler notifies OnClick before the dialog's own reaction. Close and "later" both
     * report onLaterButtonClicked and then dismiss.
     */
    private fun initEvents() {
        btnStar1?.setOnClickListener {
            onClick?.onClickOneStar()
            clickStar(1)
        }
        btnStar2?.setOnClickListener {
            onClick?.onClickTwoStar()
            clickStar(2)
        }
        btnStar3?.setOnClickListener {
            onClick?.onClickThreeStar()
            clickStar(3)
        }
        btnStar4?.setOnClickListener {
            onClick?.onClickFourStar()
            clickStar(4)
        }
        btnStar5?.setOnClickListener {
            onClick?.onClickFiveStar()
            clickStar(5)
        }
        btnSubmit?.setOnClickListener {
            onClick?.onClickSubmit()
            clickSubmit(it)
        }
        btnClose?.setOnClickListener {
            onClick?.onClickClose()
            mConfig?.listener?.onLaterButtonClicked()
            dismiss()
        }
        layoutLater?.setOnClickListener {
            onClick?.onClickMaybeLater()
            mConfig?.listener?.onLaterButtonClicked()
            dismiss()
        }
        // A tap on the root area closes the soft keyboard.
        mView?.setOnClickListener { view ->
            hideKeyboard(view)
        }
    }

    private fun initView() {
        // A transparent window lets the layout's own background show. The dialog takes full width
        // and its content height, centered.
        val dialog = dialog
        if (dialog != null && dialog.window != null) {
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

            // center dialog
            val wlp = dialog.window!!.attributes
            wlp.gravity = Gravity.CENTER
            dialog.window!!.attributes = wlp
        }

        // loadConfig searches mView directly, so it does not depend on the lookups below.
        if (mConfig != null) {
            loadConfig()
        }

        // The order must match stars 1 to 5.
        starDes = listOf(
            getString(R.string._very_bad),
            getString(R.string._not_good),
            getString(R.string._quite_ok),
            getString(R.string._very_good),
            getString(R.string._excellent)
        )

        btnStar1 = try {
            mView?.findViewById(R.id.btn_rate1)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        btnStar2 = try {
            mView?.findViewById(R.id.btn_rate2)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        btnStar3 = try {
            mView?.findViewById(R.id.btn_rate3)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        btnStar4 = try {
            mView?.findViewById(R.id.btn_rate4)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        btnStar5 = try {
            mView?.findViewById(R.id.btn_rate5)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        txtStarDes = try {
            mView?.findViewById(R.id.star_des)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        edtComment = try {
            mView?.findViewById(R.id.comment)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // The comment is cleared each time the view is created.
        edtComment?.setText("")
        layoutLater = try {
            mView?.findViewById(R.id.layout_later)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        btnSubmit = try {
            mView?.findViewById(R.id.submit)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        btnClose = try {
            // If the view is missing, the cast of null throws. The throw is caught and leaves
            // btnClose null, like the other lookups.
            mView?.findViewById<ImageView>(R.id.iv_close) as ImageView
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private fun loadConfig() {
        // If mConfig or the flag is null, outside touches do not cancel.
        dialog?.setCanceledOnTouchOutside(mConfig?.isCanceledOnTouchOutside ?: false)
        // Each override has its own try, so a missing view for one does not block the rest. The !!
        // turns a missing id into a printed exception.
        try {
            if (mConfig?.title != null) {
                mView!!.findViewById<TextView>(R.id.tv_rating_title)!!.text = mConfig?.title
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            if (mConfig?.description != null) {
                mView!!.findViewById<TextView>(R.id.tv_rating_description)!!.text = mConfig?.description
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            // The foreground and background icons both target the same R.id.icon view.
            if (mConfig?.foregroundIcon != null) {
                mView!!.findViewById<ImageView>(R.id.icon)!!.setImageDrawable(mConfig?.foregroundIcon)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            if (mConfig?.backgroundIcon != null) {
                mView!!.findViewById<ImageView>(R.id.icon)!!.background = mConfig?.backgroundIcon
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            if (mConfig?.commentHint != null) {
                mView!!.findViewById<EditText>(R.id.comment)!!.hint = mConfig?.commentHint
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * For example, clickStar(2) sets starRate to 2 and shows starDes[1]. It makes the comment and
     * submit visible, hides "later" and activates stars 1 and 2. clickStar(5) sets isRated, opens
     * the store and dismisses after 1000 ms. Values outside 1..5 leave starRate unchanged and
     * deactivate every star.
     */
    private fun clickStar(star: Int) {
        if (star in 1..5) {
            starRate = star
            txtStarDes?.text = starDes?.get(star - 1)
            if (star in 1..3) {
                edtComment?.visibility = View.VISIBLE
                layoutLater?.visibility = View.GONE
                btnSubmit?.visibility = View.VISIBLE
            } else {
                // high ratings are sent to the store page instead of the comment form
                edtComment?.visibility = View.GONE
                layoutLater?.visibility = View.GONE
                btnSubmit?.visibility = View.GONE
                // This is the same "isRated" flag under the "prox" preferences that clickSubmit
                // writes.
                requireContext().getSharedPreferences("prox", Context.MODE_PRIVATE).edit().putBoolean("isRated", true).apply()
                linkToStore()

                // The delay runs on the main looper. Because dismiss checks isVisible, it does
                // nothing if the dialog is already gone.
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed({
                    dismiss()
                }, 1000)
            }
        }
        // Highlighting runs for every value, including out-of-range ones.
        when (star) {
            1 -> initViewStar(true, false, false, false, false)
            2 -> initViewStar(true, true, false, false, false)
            3 -> initViewStar(true, true, true, false, false)
            4 -> initViewStar(true, true, true, true, false)
            5 -> initViewStar(true, true, true, true, true)
            else -> initViewStar(false, false, false, false, false)
        }
    }

    /**
     * With no star chosen, it shows a notice and keeps the rating dialog open. Otherwise it stores
     * the flag, dismisses, shows a thank-you alert and reports the rating with the comment.
     */
    private fun clickSubmit(view: View) {
        hideKeyboard(view)
        if (starRate < 1) {
            val alertDialog = AlertDialog.Builder(
                requireActivity()
            ).create()
            alertDialog.setTitle(getString(R.string._notify))
            alertDialog.setMessage(getString(R.string._please_select_star))
            alertDialog.setButton(
                AlertDialog.BUTTON_NEUTRAL,
                getString(R.string._ok)
            ) { dialog, _ ->
                dialog.dismiss()
            }
            alertDialog.show()
        } else {
            requireContext().getSharedPreferences("prox", Context.MODE_PRIVATE).edit().putBoolean("isRated", true).apply()

            val alertDialog = AlertDialog.Builder(
                requireActivity()
            ).create()
            alertDialog.setTitle(getString(R.string._thanks))
            alertDialog.setMessage(getString(R.string._thank_for_rating))
            alertDialog.setButton(
                AlertDialog.BUTTON_NEUTRAL,
                getString(R.string._ok)
            ) { dialog, _ ->
                dialog.dismiss()
                // onDone fires only after the user taps OK on the thank-you alert.
                mConfig?.listener?.onDone()
            }
            // The rating dialog closes before the alert appears. The alert is built on the
            // activity, so it does not depend on this fragment's window.
            dismiss()
            alertDialog.show()
            // The comment text is read again from the layout at submit time, not from edtComment.
            mConfig?.listener?.onSubmitButtonClicked(
                starRate, try {
                    mView?.findViewById<EditText>(
                        R.id.comment
                    )?.text.toString()
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
            )
        }
    }

    private fun initViewStar(
        enableStar1: Boolean,
        enableStar2: Boolean,
        enableStar3: Boolean,
        enableStar4: Boolean,
        enableStar5: Boolean
    ) {
        // The activated state marks each star as chosen, and the drawable decides how it looks.
        btnStar1?.isActivated = (enableStar1)
        btnStar2?.isActivated = (enableStar2)
        btnStar3?.isActivated = (enableStar3)
        btnStar4?.isActivated = (enableStar4)
        btnStar5?.isActivated = (enableStar5)
    }

    /**
     * This uses the given view's window token, with no extra flags.
     */
    private fun hideKeyboard(view: View) {
        val imm: InputMethodManager =
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * It tries a market: URI first. If no activity handles it, it opens the web store page for the
     * same package name.
     */
    private fun linkToStore() {
        val pname = requireActivity().packageName
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$pname")
                ))
        } catch (anfe: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$pname")
                )
            )
        }
    }

    /**
     * Each callback runs before the dialog reacts to the tap.
     */
    interface OnClick {
        fun onClickOneStar()
        fun onClickTwoStar()
        fun onClickThreeStar()
        fun onClickFourStar()
        fun onClickFiveStar()
        fun onClickSubmit()
        fun onClickMaybeLater()
        fun onClickClose()
        /**
         * This is called on every show call, even when the dialog is already visible.
         */
        fun onShow()
    }
}
