package com.norvavio.video.music.player

import com.norvavio.video.music.player.jetroom.database.AppDatabase
import com.norvavio.video.music.player.remote.RemoteDataRepository
import org.koin.core.context.stopKoin

/**
 * Each Robolectric test gets a new Application, while the JVM keeps the app's singletons: Koin's
 * global context, the database and the remote-config repository. Called after each test. The
 * database is dropped, not closed: a worker of the test may still be opening it.
 */
fun resetApp() {
    stopKoin()
    AppDatabase.INSTANCE = null
    RemoteDataRepository::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
}
