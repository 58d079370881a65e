/*
 * Shows five fixed themes in a scaling carousel, restores the saved choice from TinyDB under
 * "themePos", and applies a new choice on tap. The list is built and marked, then handed to
 * ThemeAdapter by reference, so the listener's flag changes appear once the adapter redraws. A tap
 * on an unlocked theme saves its index and shows an "applying" dialog for two seconds. It may then
 * show an interstitial, and finally toasts and opens MainActivity. A locked theme without a
 * purchase opens IapActivity instead. A native ad loads only when the remote flag equals
 * Const.adEnabled.
 */
package com.norvavio.video.music.player.ui.themes

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.norvavio.video.music.player.R
import com.norvavio.video.music.player.activities.IapActivity
import com.norvavio.video.music.player.activities.MainActivity
import com.norvavio.video.music.player.ads.InterListener
import com.norvavio.video.music.player.ads.isAlreadyPurchased
import com.norvavio.video.music.player.ads.isInterstitialLoaded
import com.norvavio.video.music.player.ads.loadNativeAd
import com.norvavio.video.music.player.ads.showInterstitial
import com.norvavio.video.music.player.databinding.FragmentThemesBinding
import com.norvavio.video.music.player.utils.Const
import com.norvavio.video.music.player.utils.Gone
import com.norvavio.video.music.player.utils.ItemClickListener
import com.norvavio.video.music.player.utils.ThemeModel
import com.norvavio.video.music.player.utils.TinyDB
import com.norvavio.video.music.player.utils.goToActivity
import com.norvavio.video.music.player.utils.loading
import com.norvavio.video.music.player.utils.showLoadingDialog
import com.norvavio.video.music.player.viewmodel.MainViewModel
import com.yarolegovich.discretescrollview.transform.Pivot
import com.yarolegovich.discretescrollview.transform.ScaleTransformer
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ThemesFragment : Fragment() {

    private var _binding: FragmentThemesBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding: FragmentThemesBinding
        get() = _binding!!

    /**
     * Scoped to the host activity through Koin, so rcModel is the same instance the activity sees.
     */
    private val mViewModel: MainViewModel by sharedViewModel()
    lateinit var tinyDB: TinyDB
    var data: ArrayList<ThemeModel> = ArrayList()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentThemesBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tinyDB = TinyDB(activity)
        val pos: Int = tinyDB.getInt("themePos")
        // setData must run before setPosition and before the adapter is built, because it replaces
        // the list object they use.
        setData()
        setPosition(pos)

        if (mViewModel.rcModel.themeTab.fix_native == Const.adEnabled) {
            loadNativeAd(
                this,
                binding.ad.adContainer,
                binding.ad.ShimmerContainerSmall,
                binding.ad.FrameLayoutSmall,
                R.layout.small_native_ad,
                resources.getString(R.string.themes_native)
            )
        } else {
            Gone(binding.ad.adContainer)
        }

        // If the fragment has no activity here, no adapter is set and the carousel stays empty.
        binding.rvThemes.adapter = activity?.let { ThemeAdapter(it, data, itemClickListener) }
        // The carousel always opens on the first theme, not the saved one; only the selection mark
        // follows the saved index.
        binding.rvThemes.scrollToPosition(0)
        binding.rvThemes.setSlideOnFling(true)
        binding.rvThemes.setItemTransformer(
            ScaleTransformer.Builder()
                .setMaxScale(1.038f)
                .setMinScale(0.9f)
                .setPivotX(Pivot.X.CENTER)
                .setPivotY(Pivot.Y.CENTER)
                .build()
        )
    }

    /**
     * List order fixes each theme's index; indexes 2, 3 and 4 are the paid ones in both the
     * adapter and the click listener.
     */
    private fun setData() {
        data = ArrayList()
        data.add(ThemeModel(R.drawable.theme_1, false))
        data.add(ThemeModel(R.drawable.theme_2, false))
        data.add(ThemeModel(R.drawable.theme_3, false))
        data.add(ThemeModel(R.drawable.theme_4, false))
        data.add(ThemeModel(R.drawable.theme_5, false))
    }

    /**
     * Marks at most one item: for position 3 only data[3] is set, and a value outside 0 to 4 marks
     * none.
     */
    private fun setPosition(position: Int) {
        for (i in data.indices) {
            if (i == position) {
                data[i].isChecked = true
                break
            }
        }
    }

    /**
     * Clears every flag except obj's; the caller then sets obj's flag, leaving exactly one mark.
     */
    private fun setThemeBoolean(obj: ThemeModel) {
        for (i in data.indices) {
            if (data[i] != obj) {
                data[i].isChecked = false
            }
        }
    }

    var itemClickListener: ItemClickListener = object : ItemClickListener {
        override fun onItemClick(obj: ThemeModel, position: Int) {
            // && binds tighter than ||, so this reads as purchased, or index outside 2 to 4. For
            // example, index 3 without a purchase falls to the IapActivity branch. activity!!
            // throws if the fragment is detached.
            if (isAlreadyPurchased(activity!!) || position != 2 && position != 3 && position != 4 ) {
                if (obj != null) {
                    setThemeBoolean(obj)
                }
                obj?.isChecked = true

                // Saved at once, before the delay, so the choice persists even if the later
                // navigation never happens.
                tinyDB.putInt("themePos", position)

                activity?.let {
                    val title = getString(R.string.applying)
                    it.showLoadingDialog(title, layoutInflater)
                }

                // The "applying" dialog stays up for 2000 ms. Then, if an interstitial is loaded,
                // the toast and navigation run in the callback given to InterListener, otherwise
                // right away. Checking activity first keeps the toast and requireActivity from
                // throwing once the fragment is detached.
                Handler(Looper.myLooper()!!).postDelayed(Runnable {
                    loading?.dismiss()

                    if (isInterstitialLoaded(this@ThemesFragment)) {
                        InterListener(this@ThemesFragment) {
                            Toast.makeText(activity,"Theme set Successfully",Toast.LENGTH_LONG).show()

                            if (activity != null){
                                goToActivity(requireActivity(),MainActivity::class.java)
                            }
                        }
                        showInterstitial(this@ThemesFragment);
                    } else {
                        if (activity != null){
                            Toast.makeText(activity,"Theme set Successfully",Toast.LENGTH_LONG).show()
                            goToActivity(requireActivity(),MainActivity::class.java)
                        }
                    }
                }, 2000)
            } else {
                if (activity != null){
                    goToActivity(requireActivity(),IapActivity::class.java)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view tree, which the fragment instance may outlive.
        _binding = null
    }

}
