/*
 * Shows the video playback settings screen and saves each change right away. A title-display
 * switch and the orientation choice go through the shared view model's tinyDB store, while the
 * auto-resume and auto-popup switches use the activity's own getters and setters. Orientation is
 * stored as one of three strings under "DEFAULT_ORIENTATION". A modal dialog edits it, and
 * initOrien writes that value back into the on-screen label. View binding exists only between
 * onCreateView and onDestroyView.
 */
package com.norvavio.video.music.player.ui.settings

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup

import androidx.fragment.app.Fragment

import com.norvavio.video.music.player.R
import com.norvavio.video.music.player.databinding.FragmentVideoSettingBinding
import com.norvavio.video.music.player.utils.getIsAutoPopUpPlay
import com.norvavio.video.music.player.utils.getIsAutoResume
import com.norvavio.video.music.player.utils.setIsAutoPopUpPlay
import com.norvavio.video.music.player.utils.setIsAutoResume
import com.norvavio.video.music.player.utils.videoTitleGet
import com.norvavio.video.music.player.utils.videoTitlePut
import com.norvavio.video.music.player.viewmodel.MainViewModel

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class VideoSettingFragment : Fragment() {
    private var _binding: FragmentVideoSettingBinding? = null

    /**
     * Scoped to the host activity through Koin, so other fragments of that activity share the same
     * MainViewModel and tinyDB.
     */
    private val mViewModel: MainViewModel by sharedViewModel()

    /**
     * Throws if read before onCreateView or after onDestroyView, when _binding is null.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentVideoSettingBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initOrien()

        binding.btnOrientation.setOnClickListener {
            showOrientationDialog()
        }

        // Each switch gets its stored state before its listener is attached, so this initial
        // assignment never writes the value back.
        binding.swMediaTitle.isChecked = videoTitleGet(mViewModel.tinyDB)
        binding.swMediaTitle.setOnCheckedChangeListener { _, isChecked ->
            videoTitlePut(mViewModel.tinyDB, isChecked)
        }

        binding.swAutoResume.isChecked = requireActivity().getIsAutoResume()
        binding.swAutoResume.setOnCheckedChangeListener{ _, isChecked ->
            requireActivity().setIsAutoResume(isChecked)
        }
        binding.swAutoPopup.isChecked =requireActivity().getIsAutoPopUpPlay()
        binding.swAutoPopup.setOnCheckedChangeListener{ _, isChecked->
            requireActivity().setIsAutoPopUpPlay(isChecked)
        }
    }

    fun showOrientationDialog() {
        // Captured by both the group listener and the OK handler, so it carries the latest
        // selection until OK is pressed.
        var currentId = 0
        val dialog = activity?.let { Dialog(it) }

        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Not cancelable, so only the Cancel and OK buttons close the dialog.
        dialog?.setCancelable(false)
        dialog?.setContentView(R.layout.orientation_dialog)
        dialog?.findViewById<View>(R.id.btnCancelDialog)?.setOnClickListener {
            dialog.dismiss()
        }
        // Preselects the saved orientation first, so the checked id read below matches what is
        // stored.
        dialog?.let { setCheck(it) }

        val rdOrientationGroup = dialog?.findViewById<RadioGroup>(R.id.rdOrientationGroup)
        // Registered after setCheck, so the preselection does not fire it; later taps update
        // currentId.
        rdOrientationGroup?.setOnCheckedChangeListener { _, checkedId ->
            currentId = checkedId
        }
        currentId = rdOrientationGroup?.checkedRadioButtonId!!
        dialog!!.findViewById<View>(R.id.btnOk).setOnClickListener {
            // Maps the chosen radio id to its stored string. Any unmatched id, such as -1 when
            // nothing is checked, saves "Auto Rotate".
            when (currentId) {
                R.id.rdAutoRotate -> {
                    orienPut("Auto Rotate")
                }

                R.id.rdLandscape -> {
                    orienPut("Landscape")
                }

                R.id.rdPortrait -> {
                    orienPut("Portrait")
                }

                else -> {
                    orienPut("Auto Rotate")
                }
            }
            // Refreshes the label on the settings screen with the value just saved.
            initOrien()
            dialog.dismiss()
        }
        dialog.show()
    }

    fun setCheck(dialog: Dialog) {


        val orien = orienGet()

        // Any stored value other than "Landscape" or "Portrait" checks Auto Rotate, which mirrors
        // the OK handler's fallback.
        when (orien) {
            "Landscape" -> {
                dialog.findViewById<RadioButton>(R.id.rdLandscape).isChecked = true
            }

            "Portrait" -> {
                dialog.findViewById<RadioButton>(R.id.rdPortrait).isChecked = true
            }

            else -> {
                dialog.findViewById<RadioButton>(R.id.rdAutoRotate).isChecked = true
            }
        }
    }


    fun initOrien() {
        // An empty stored value is replaced with "Auto Rotate" before display, so the label and
        // dialog always start from one of the three strings.
        if (orienGet() == "") {
            orienPut("Auto Rotate")
        }
        binding.tvOrientation.text = orienGet()

    }

    fun orienPut(value: String) {
        mViewModel.tinyDB.putString("DEFAULT_ORIENTATION", value)
    }

    fun orienGet(): String {
        // toString() turns whatever getString returns into a String, so a null result would become
        // the text "null" rather than "".
        return mViewModel.tinyDB.getString("DEFAULT_ORIENTATION").toString()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding when the view is destroyed, because the fragment can outlive its view.
        _binding = null
    }

}
