/*
 * Bottom sheet offering an optional app update, with text filled from the PushUpdate stored with
 * Hawk under "PUSH_UPDATE". While it is shown it keeps HomeActivity.isShowPopupUpdate true and
 * clears the flag in dismiss. Both buttons notify the listener before closing the sheet.
 */
package com.example.hueabc.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.example.hueabc.data.dto.config.PushUpdate
import com.example.hueabc.databinding.DialogPushUpdateNoRequiredBinding
import com.example.hueabc.ui.component.home.HomeActivity
import com.example.hueabc.utils.viewPerformClick
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.orhanobut.hawk.Hawk

class DialogPushUpdateNoRequire : BottomSheetDialogFragment() {
    interface ICallBack {
        fun onClickUpdate()
        fun onClickClose()
    }

    companion object {
        /**
         * The callback is kept by this sheet alone, so it goes with the sheet and its screen.
         */
        fun newInstance(callback: ICallBack): DialogPushUpdateNoRequire {
            val args = Bundle()
            val fragment = DialogPushUpdateNoRequire()
            // The listener lives only in this field, not in args, so a sheet the framework
            // recreates has a null listener and its buttons just dismiss.
            fragment.listener = callback
            fragment.arguments = args
            return fragment
        }
    }

    var listener: ICallBack? = null

    private var _binding: DialogPushUpdateNoRequiredBinding? = null
    /**
     * Throws if read before onCreateView sets _binding.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogPushUpdateNoRequiredBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        HomeActivity.isShowPopupUpdate = true
        // Back presses and outside touches can't cancel the sheet, so only the two buttons close
        // it.
        isCancelable = false
        // If nothing is stored, a default PushUpdate supplies the text fields.
        val pushUpdate = Hawk.get("PUSH_UPDATE", PushUpdate())
        binding.tvTitle.text = pushUpdate.title
        binding.tvMessage.text = pushUpdate.message
        binding.tvVersion.text = pushUpdate.version_name
        binding.llUpdate.viewPerformClick {
            listener?.onClickUpdate()
            dismiss()
        }
        binding.ivQuit.viewPerformClick {
            listener?.onClickClose()
            dismiss()
        }
    }

    override fun dismiss() {
        super.dismiss()
        // Cleared after super.dismiss, so the flag drops whenever the sheet is closed through this
        // method.
        HomeActivity.isShowPopupUpdate = false
    }
}
