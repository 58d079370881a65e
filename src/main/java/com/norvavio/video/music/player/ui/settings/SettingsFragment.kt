/*
 * Builds the Settings start screen: a native ad whose visibility comes from the remote config held
 * by the shared MainViewModel, plus buttons. Three buttons navigate to the video, audio and
 * feedback screens, and the other two open rating and sharing through the activity. Each button
 * acts only through its click listener, and the fragment holds no state besides the view binding.
 */
package com.norvavio.video.music.player.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.norvavio.video.music.player.R
import com.norvavio.video.music.player.ads.loadNativeAd
import com.norvavio.video.music.player.databinding.FragmentSettingsBinding
import com.norvavio.video.music.player.utils.Const
import com.norvavio.video.music.player.utils.Gone
import com.norvavio.video.music.player.utils.rateUsDialog
import com.norvavio.video.music.player.utils.shareApp
import com.norvavio.video.music.player.viewmodel.MainViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Start of the Settings tab: opens the video and audio settings and the feedback form, and offers
 * rating and sharing the app.
 */
class SettingsFragment : Fragment() {
    private var _binding: FragmentSettingsBinding? = null

    private val mViewModel: MainViewModel by sharedViewModel()

    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSettingsBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The ad loads only when the settings tab's fix_native value equals Const.adEnabled; any
        // other value hides the container, so no ad request is made.
        if (mViewModel.rcModel.settingTab.fix_native == Const.adEnabled)
            loadNativeAd(
                requireActivity(),
                binding.ad.adContainer, binding.ad.adShimmerLayout,
                binding.ad.adFrameLayout, R.layout.large_native_ad,
                getString(R.string.setting_native)
            )
        else
            binding.ad.adContainer.Gone()

        // The navigation targets are destination ids in the nav graph that hosts this fragment.
        binding.btnVideoSetting.setOnClickListener {
            findNavController().navigate(R.id.videoSettingFragment)
        }
        binding.btnAudioSetting.setOnClickListener {
            findNavController().navigate(R.id.audioSettingFragment)
        }
        binding.btnFeedback.setOnClickListener {
            findNavController().navigate(R.id.feedbackFragment)
        }
        binding.btnRateUsSetting.setOnClickListener {
            requireActivity().rateUsDialog()
        }
        binding.btnShareApp.setOnClickListener {
            requireActivity().shareApp()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not keep the destroyed view hierarchy.
        _binding = null
    }
}
