/*
 * Sets up the whole app when the process starts: ad setup runs only when isAlreadyPurchased
 * returns false, then Koin starts with one module of singletons and a view model, then the remote
 * config repository is asked to sync. The constructor stores a static instance, so code without a
 * Context can reach the application context through the companion. The app-open ad object lives
 * here and can be swapped or cleared through its getter and setter.
 */
package com.norvavio.video.music.player.appclass

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import com.google.android.gms.ads.MobileAds
import com.norvavio.video.music.player.ads.OpenApp
import com.norvavio.video.music.player.ads.isAlreadyPurchased
import com.norvavio.video.music.player.billing.repository.BillingRepository
import com.norvavio.video.music.player.billing.viewmodel.BillingViewModel
import com.norvavio.video.music.player.jetroom.database.AppDatabase
import com.norvavio.video.music.player.remote.FirebaseRemoteConfigData
import com.norvavio.video.music.player.remote.RemoteDataRepository
import com.norvavio.video.music.player.repository.AudioRepo
import com.norvavio.video.music.player.repository.VideosRepo
import com.norvavio.video.music.player.viewmodel.MainViewModel
import org.koin.android.ext.android.get
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import org.koin.dsl.module

@SuppressLint("StaticFieldLeak")
class MyApplication : Application() {
    companion object {
        private var instance: MyApplication? = null

        /**
         * Throws NullPointerException if called before the Application constructor has run,
         * because instance is still null then.
         */
        fun applicationContext(): Context {
            return instance?.applicationContext!!
        }
    }

    init {
        // Set in the constructor, not in onCreate, so applicationContext() already works before
        // onCreate starts.
        instance = this
    }

    private var appOpenAd: OpenApp? = null
    fun getAppOpenAd(): OpenApp? {
        return appOpenAd
    }

    fun setAppOpenAd(appOpenAd: OpenApp?) {
        this.appOpenAd = appOpenAd
    }


    override fun onCreate() {
        super.onCreate()
        // For a purchaser, both MobileAds initialization and OpenApp creation are skipped, so
        // appOpenAd stays null.
        if (!isAlreadyPurchased(this))
        {
            MobileAds.initialize(this) {}
            appOpenAd = OpenApp(this)
        }
        startKoin {
            androidContext(this@MyApplication)
            androidLogger()
            loadKoinModules(listOf(viewModelModule))
        }
        // Must come after startKoin, because get resolves from the started Koin context. The empty
        // callback ignores when the sync finishes.
        get<RemoteDataRepository>().syncConfigData {}
    }

    override fun onTerminate() {
        appOpenAd = null
        super.onTerminate()
    }

    /**
     * Property initializers run during construction, so this module exists before onCreate hands
     * it to startKoin.
     */
    private val viewModelModule = module {
        // Declared as single, so one MainViewModel is shared by the whole app rather than created
        // per screen.
        single { MainViewModel(this@MyApplication,get(),get(),get()) }
        single { FirebaseRemoteConfigData().init() }
        single { RemoteDataRepository.getInstance(this@MyApplication,get()) }
        // Receives the Context given through androidContext. The repositories below then get this
        // database through get().
        single { AppDatabase.getDatabase(get()) }
        single<VideosRepo> { VideosRepo(this@MyApplication,get()) }
        single<AudioRepo> { AudioRepo(this@MyApplication,get()) }

        single { BillingRepository(get()) }
        viewModel { BillingViewModel(get()) }

    }
}
