/*
 * Holds shared UI state for the video and audio screens as LiveData fields and passes data
 * requests to VideosRepo, AudioRepo and RemoteDataRepository. Work that filters lists or touches
 * storage runs on Executor's worker through runWorker, and the result is then set with runMain, so
 * LiveData values are only assigned on the main thread. The bucket, artist, album and folder
 * lookups filter allStorageVideos or allStorageAudio, so those lists must be loaded first. The
 * playlist LiveData fields are swapped out by their loader methods, so observers must attach after
 * those calls.
 */
package com.norvavio.video.music.player.viewmodel

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.ads.nativead.NativeAd
import com.norvavio.video.music.player.R
import com.norvavio.video.music.player.activities.MainActivity
import com.norvavio.video.music.player.jetroom.entities.AudioHistoryEntity
import com.norvavio.video.music.player.jetroom.entities.AudioItemsEntity
import com.norvavio.video.music.player.jetroom.entities.AudioPlayListEntity
import com.norvavio.video.music.player.jetroom.entities.VideoPlayListEntity
import com.norvavio.video.music.player.jetroom.entities.VideoPlayListItemsEntity
import com.norvavio.video.music.player.jetroom.entities.WatchHistoryEntity
import com.norvavio.video.music.player.remote.RemoteConfigModel
import com.norvavio.video.music.player.remote.RemoteDataRepository
import com.norvavio.video.music.player.repository.AudioRepo
import com.norvavio.video.music.player.repository.VideosRepo
import com.norvavio.video.music.player.utils.Executor
import com.norvavio.video.music.player.utils.TinyDB
import com.norvavio.video.music.player.utils.shortToast

/**
 * Lint's static-field-leak check is silenced because the model keeps a Context and a MainActivity
 * reference in fields.
 */
@SuppressLint("StaticFieldLeak")
class MainViewModel(application: Application,
                    val videosRepo: VideosRepo,
                    val audioRepo: AudioRepo,
                    val remoteDataRepository: RemoteDataRepository) : AndroidViewModel(application) {
    /**
     * The application context is created lazily, but tinyDB reads it in its initializer, so the
     * lazy value is built during construction.
     */
    val context: Context by lazy {
        getApplication<Application>().applicationContext
    }
    val tinyDB = TinyDB(context.applicationContext)
    val exe = Executor()
    /**
     * A getter rather than a stored value, so each read returns whatever model the repository
     * holds at that moment.
     */
    val rcModel: RemoteConfigModel get() = remoteDataRepository.remoteConfigModel
    /**
     * A nullable MainActivity reference held by the model; it starts as null.
     */
    var mMainActivityContext: MainActivity? = null
    var nativeObject = MutableLiveData<NativeAd>()
    var navigate = MutableLiveData<String>()
    var previousPlayerPosition: Long = 0
    var renameAudioPOS = 0
    var renameVideoPOS = 0
    var currentVideoPos = 0
    var currentAudioPos = 0
    var newVideoName:String = ""
    var newAudioName:String = ""
    var deleteVideoItem = VideoPlayListItemsEntity()
    var deleteAudioItem = AudioItemsEntity()
    var selectedVideoForPlayList:VideoPlayListItemsEntity? = null
    var selectedAudioForPlayList:AudioItemsEntity? = null


    var dataListForActivity = MutableLiveData<ArrayList<VideoPlayListItemsEntity>>()
    var currentVideo = MutableLiveData<VideoPlayListItemsEntity>()
    var videoPlayingQueueList = MutableLiveData<List<VideoPlayListItemsEntity>>()
    var dataListForFragment = MutableLiveData<java.util.ArrayList<VideoPlayListItemsEntity>>()
    var videoNavSearchQuery = MutableLiveData<String>()
    var allVideosSortBy = MutableLiveData<String>()
    var allStorageVideos = MutableLiveData<ArrayList<VideoPlayListItemsEntity>>()
    var isVideosListGrid = MutableLiveData<Int>()
    var folderLiveData = MutableLiveData<ArrayList<VideoPlayListItemsEntity>>()
    var homeFolderLiveData = MutableLiveData<ArrayList<VideoPlayListItemsEntity>>()
    /**
     * The repository's history LiveData is fetched once at construction and stays the same object
     * for the model's lifetime.
     */
    var homeRecentVideosLiveData = videosRepo.getVideoHistory()
    var allVideosByBucketIDSortBy = MutableLiveData<String>()
    var allVideosByBucketID = MutableLiveData<List<VideoPlayListItemsEntity>>()
    var bucketVideoListGrid = MutableLiveData<Int>()
    /**
     * This starts as an empty MutableLiveData that never gets a value here; getAllVideoPlayLists
     * replaces the reference, so anything observing the earlier object receives nothing.
     */
    var allVideoPlayLists: LiveData<List<VideoPlayListEntity>> =
        MutableLiveData<List<VideoPlayListEntity>>()
    var setVideoPlID = MutableLiveData<Int>()
    var insertedVideoId = MutableLiveData<Int>()


    //AUDIO
    var allStorageAudio = MutableLiveData<List<AudioItemsEntity>>()
    var audioNavSearchQuery = MutableLiveData<String>()
    var audioDataListActivity = MutableLiveData<List<AudioItemsEntity>>()
    var audioSortBy = MutableLiveData<String>()
    var audioListSortBy = MutableLiveData<String>()
    var isAudiosListGrid = MutableLiveData<Int>()
    var audioFoldersList = MutableLiveData<List<AudioItemsEntity>>()
    /**
     * Same pattern as allVideoPlayLists: getAllAudioPlayLists replaces this reference, so
     * observers must subscribe after that call.
     */
    var allAudioPlayLists: LiveData<List<AudioPlayListEntity>> =
        MutableLiveData<List<AudioPlayListEntity>>()
    var audioAlbumsList = MutableLiveData<List<AudioItemsEntity>>()
    var audioArtistsList = MutableLiveData<List<AudioItemsEntity>>()
    var audiosByArtistID = MutableLiveData<List<AudioItemsEntity>>()
    var audiosByAlbumID = MutableLiveData<ArrayList<AudioItemsEntity>>()
    var allAudiosByBuckeName = MutableLiveData<ArrayList<AudioItemsEntity>>()
    var insertedAudioId = MutableLiveData<Int>()
    var currentAudio = MutableLiveData<AudioItemsEntity>()
    var audioPlayingQueueList = MutableLiveData<List<AudioItemsEntity>>()
    var isPlaying = MutableLiveData<Boolean>()
    var miniView = MutableLiveData<Boolean>()
    var homeRecentAudiosLiveData = audioRepo.getAudioHistory()

    fun getAllStorageVideos() = videosRepo.getAllStorageVideos()

    fun getAllFolders(allVideoList: ArrayList<VideoPlayListItemsEntity>) =
        videosRepo.videoFolderList(allVideoList)

    /**
     * The repository receives allStorageVideos.value as it stands at that moment, which is null if
     * the storage list has not been set yet.
     */
    fun getAllVideosByBucketID(bucketID: String) {
        exe.runWorker {
            val allVideos = videosRepo.getStorageVideosByBucketId(bucketID, allStorageVideos.value)
            // LiveData.setValue must run on the main thread, which is why the result is handed
            // back through runMain instead of being set on the worker.
            exe.runMain {
                allVideosByBucketID.value = allVideos
            }
        }
    }

    fun getFirst4VideosByBucketId(bucketID: String, allStorageVideos: ArrayList<VideoPlayListItemsEntity>) = videosRepo.FourVideosByBucketId(bucketID, allStorageVideos)

    fun createVideoPlayList(playList: VideoPlayListEntity) {
        exe.runWorker { videosRepo.createVideoPlaylist(playList) }
    }

    fun getAllVideoPlayLists() {
        allVideoPlayLists = videosRepo.getAllVideoPlayList()
    }

    /**
     * Playlist contents go into the same allVideosByBucketID LiveData that folder browsing uses,
     * so whichever request finishes last decides what observers see.
     */
    fun getVideosByPlId(id: Int) {
        exe.runWorker {
            val videos = videosRepo.getVideosByPlId(id)
            exe.runMain {
                this.allVideosByBucketID.value = videos
            }
        }
    }

    fun getPlName(id: Int) = videosRepo.getPlName(id)

    fun getPlayListVideosCount(id: Int) = videosRepo.getVideosCountByPlId(id)

    /**
     * Unlike most writes here, this call runs on the caller's thread rather than through exe.
     */
    fun updatePlVideosCount(id: Int, videoCount: Int) {
        videosRepo.updateVideoCount(id, videoCount)
    }

    fun getVideoPlId(id: Int) = videosRepo.getVideosPlId(id)

    fun addVideoInPlayList(item: VideoPlayListItemsEntity) {
        exe.runWorker {
            var id = videosRepo.addVideoInPlaylist(item)
            // A non-negative id counts as a new row; for example, 7 is published to
            // insertedVideoId and shows the added toast, while -1 shows the already-added toast.
            if (id > -1) {
                exe.runMain {
                    this.insertedVideoId.value = id.toInt()
                    shortToast(videosRepo.context, videosRepo.context.getString(R.string.added))
                }
            } else exe.runMain {
                shortToast(videosRepo.context, videosRepo.context.getString(R.string.alreadyadded))
            }
        }
    }

    fun addIntoHistory(item: WatchHistoryEntity) {
        exe.runWorker {
            videosRepo.addIntoHistory(item)
        }
    }

    fun addToFav(item: VideoPlayListItemsEntity) {
        // The caller's item is changed in place so that it is stored with playlist id 1 and the
        // favourite flag set, before the worker writes it.
        item.plID = 1
        item.isFav = true
        exe.runWorker { videosRepo.addToFav(item) }
    }

    fun removeFromFav(item: VideoPlayListItemsEntity) {
        exe.runWorker { videosRepo.removeFav(item) }
    }

    fun isFav(item: VideoPlayListItemsEntity) = videosRepo.isFav(item)

    //AUDIO
    fun getAllStorageAudios() = audioRepo.getAllStorageAudio()
    fun getAllAudioFolders(allAudioList: List<AudioItemsEntity>) =
        audioRepo.audioFolderList(allAudioList)

    fun createAudioPlayList(playList: AudioPlayListEntity) {
        exe.runWorker { audioRepo.createAudioPlaylist(playList) }
    }

    fun getAllAudioPlayLists() {
        allAudioPlayLists = audioRepo.getAllAudioPlayList()
    }

    fun getAllAudioAlbums(allAudioList: List<AudioItemsEntity>) =
        audioRepo.audioAlbumsList(allAudioList)

    fun getAllAudioArtists(allAudioList: List<AudioItemsEntity>) =
        audioRepo.audioArtistsList(allAudioList)

    fun getAudiosByArtistID(artistID: String) {
        exe.runWorker {
            // If allStorageAudio has no value, let is skipped, audios is null, and null is then
            // published to audiosByArtistID.
            val audios = allStorageAudio.value?.let {
                audioRepo.getAudiosByArtistId(
                    artistID,
                    it
                )
            }
            exe.runMain {
                this.audiosByArtistID.value = audios
            }
        }
    }

    /**
     * Same null rule as the artist lookup: with no storage audio loaded, audiosByAlbumID receives
     * null.
     */
    fun getAudiosByAlbumID(albumID: Long) {
        exe.runWorker {
            val audios = allStorageAudio.value?.let {
                audioRepo.getAudiosByByAlbumID(
                    albumID,
                    it,
                )
            }
            exe.runMain {
                audiosByAlbumID.value = audios
            }
        }
    }

    /**
     * Filters the loaded storage audio by folder name and publishes null when allStorageAudio is
     * empty.
     */
    fun getAllAudiosByBucketName(folderName: String) {
        exe.runWorker {
            val audios = allStorageAudio.value?.let {
                audioRepo.getAudiosByBucketName(
                    folderName,
                    it
                )
            }
            exe.runMain {
                allAudiosByBuckeName.value = audios
            }
        }
    }

    /**
     * Playlist audio shares allAudiosByBuckeName with the folder lookup, so the last request to
     * finish wins.
     */
    fun getAudiosByPlId(id: Int) {
        exe.runWorker {
            val audios = audioRepo.getAudiosByPlId(id)
            exe.runMain {
                this.allAudiosByBuckeName.value = audios
            }
        }
    }

    fun getAudioPlName(id: Int) = audioRepo.getPlName(id)

    fun addAudioInPlayList(item: AudioItemsEntity) {
        exe.runWorker {
            val id = audioRepo.addAudioInPlaylist(item)
            // A negative id shows the already-added toast; any other id is converted to Int,
            // published to insertedAudioId, and shown as added.
            if (id > -1) {
                exe.runMain {
                    this.insertedAudioId.value = id.toInt()
                    shortToast(audioRepo.context, audioRepo.context.getString(R.string.added))
                }
            } else exe.runMain {
                shortToast(audioRepo.context, audioRepo.context.getString(R.string.alreadyadded))
            }
        }
    }

    fun getAudioPlId(id: Int) = audioRepo.getAudioPlId(id)

    fun getPlayListAudioCount(id: Int) = audioRepo.getAudiosCountByPlId(id)

    /**
     * Runs synchronously on the calling thread, not on the worker.
     */
    fun updatePlAudiosCount(id: Int, audioCout: Int) {
        audioRepo.updateAudioCount(id, audioCout)
    }

    fun addAudioHistory(item: AudioHistoryEntity) {
        exe.runWorker {
            audioRepo.addIntoHistory(item)
        }
    }

    /**
     * Audio favourites go through addAudioInPlayList under playlist id 1, so they update
     * insertedAudioId and show the added or already-added toast, while video favourites use a
     * separate repository call with no toast.
     */
    fun addToFav(it: AudioItemsEntity) {
       it.plID = 1
       it.isFav = true
        addAudioInPlayList(it)
    }

    fun removeFromFav(it: AudioItemsEntity) {
         exe.runWorker { audioRepo.removeFav(it) }
    }

    fun isFav(it: AudioItemsEntity) = audioRepo.isFav(it)

    fun setPurchaseValue(isPurchase: Boolean) {
        // Saved under the key "isPurchased" in TinyDB; any reader must use the same key.
        tinyDB.putBoolean("isPurchased", isPurchase)
    }

    /**
     * Assigns through value rather than posting, so it must be called on the main thread.
     */
    fun setNative(nativeAd: NativeAd) {
        nativeObject.value = nativeAd
    }

}
