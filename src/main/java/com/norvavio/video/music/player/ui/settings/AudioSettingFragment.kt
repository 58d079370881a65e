/*
 * Shows two switches for audio playback settings and writes each change straight to storage.
 * Background play goes through extension functions on the activity, and showing the media title
 * goes through the tinyDB held by the shared MainViewModel. The view binding exists only between
 * onCreateView and onDestroyView.
 */
package com.norvavio.video.music.player.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.norvavio.video.music.player.databinding.FragmentAudioSettingsBinding
import com.norvavio.video.music.player.utils.audioTitleGet
import com.norvavio.video.music.player.utils.audioTitlePut
import com.norvavio.video.music.player.utils.getIsBackgroundPlay
import com.norvavio.video.music.player.utils.setIsBackgroundPlay
import com.norvavio.video.music.player.viewmodel.MainViewModel

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class AudioSettingFragment : Fragment() {
    private var _binding: FragmentAudioSettingsBinding? = null

    /**
     * Scoped to the activity, so this tinyDB is the same instance that other fragments of that
     * activity use.
     */
    private val mViewModel: MainViewModel by sharedViewModel()

    /**
     * Throws if used outside the view's lifetime, when _binding is null.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAudioSettingsBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each switch gets its stored state before its listener is attached, so this first
        // assignment does not write back.
        binding.swBgPlay.isChecked = requireActivity().getIsBackgroundPlay()
        binding.swBgPlay.setOnCheckedChangeListener { _, isChecked ->
            requireActivity().setIsBackgroundPlay(isChecked)
        }

        binding.swMediaTitle.isChecked = audioTitleGet(mViewModel.tinyDB)
        binding.swMediaTitle.setOnCheckedChangeListener { _, isChecked ->
            audioTitlePut(mViewModel.tinyDB, isChecked)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not keep the destroyed view hierarchy.
        _binding = null
    }
}
