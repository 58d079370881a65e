/*
 * Collects a feedback message and hands it to any app that can send it, through the system share
 * chooser.
 */
package com.norvavio.video.music.player.ui.settings

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.norvavio.video.music.player.R
import com.norvavio.video.music.player.databinding.FragmentFeedbackBinding

/**
 * Sends the typed message by mail to R.string.mailaddress, with the subject sendMail uses.
 */
class FeedbackFragment : Fragment() {
    private var _binding: FragmentFeedbackBinding? = null

    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentFeedbackBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // ACTION_SEND with text/plain lists every app that accepts plain text. EXTRA_EMAIL must be
        // an array, hence arrayOf. The message is read from tvMsg at the moment of the click, so
        // an empty field sends an empty body.
        binding.btnSendFeedback.setOnClickListener {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(getString(R.string.mailaddress)))
            intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback " + getString(R.string.app_name))
            intent.putExtra(Intent.EXTRA_TEXT, binding.tvMsg.text.toString())
            startActivity(Intent.createChooser(intent, "Send Email"))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not keep the destroyed view hierarchy.
        _binding = null
    }
}
