/*
 * Shows a bottom sheet announcing a required update that the user cannot cancel, filled from a
 * PushUpdate record stored in Hawk under "PUSH_UPDATE". newInstance builds the sheet and attaches
 * the ICallBack. onViewCreated then sets HomeActivity.isShowPopupUpdate to true, fills the three
 * texts and wires the update row. A click on that row runs the callback first, then dismiss, which
 * clears the flag again.
 */
package com.example.hueabc.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.example.hueabc.data.dto.config.PushUpdate
import com.example.hueabc.databinding.DialogPushUpdateRequireBinding
import com.example.hueabc.ui.component.home.HomeActivity
import com.example.hueabc.utils.viewPerformClick
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.orhanobut.hawk.Hawk

class DialogPushUpdateRequire() : BottomSheetDialogFragment() {
    /**
     * Nullable so it can be assigned in onCreateView; every later read uses !!, so it must not be
     * touched before onCreateView runs.
     */
    private var binding: DialogPushUpdateRequireBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DialogPushUpdateRequireBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        HomeActivity.isShowPopupUpdate = true
        // With cancel turned off, back presses and outside taps leave the sheet open, so the
        // update row is the only exit set up here.
        isCancelable = false

        binding!!.apply {
            // When nothing is stored under the key, Hawk returns the fresh PushUpdate() given
            // here, so the texts show that object's default values.
            val pushUpdate = Hawk.get("PUSH_UPDATE", PushUpdate())
            tvTitle.text = pushUpdate.title
            tvMessage.text = pushUpdate.message
            tvVersion.text = pushUpdate.version_name
            llUpdate.viewPerformClick {
                // The listener is nullable, so the callback is skipped when none was set through
                // newInstance.
                listener?.onClickUpdate()
                this@DialogPushUpdateRequire.dismiss()
            }
        }
    }

    override fun dismiss() {
        // The flag is cleared only after super.dismiss() returns.
        super.dismiss()
        HomeActivity.isShowPopupUpdate = false
    }

    interface ICallBack {
        fun onClickUpdate()
    }

    var listener: ICallBack? = null

    companion object {
        /**
         * Stores the callback on this sheet alone, so it goes with the sheet and its screen.
         */
        fun newInstance(callback: ICallBack): DialogPushUpdateRequire {
            val args = Bundle()
            val fragment = DialogPushUpdateRequire()
            fragment.listener = callback
            fragment.arguments = args
            return fragment
        }
    }
}
