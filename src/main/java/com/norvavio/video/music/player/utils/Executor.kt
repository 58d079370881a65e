/*
 * Runs callbacks as coroutines, either on a main-thread scope or on an IO-dispatcher scope, with
 * an optional delay first. release cancels both scopes and then creates fresh ones, so the same
 * Executor stays usable afterwards.
 */
package com.norvavio.video.music.player.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class Executor {
    private var mainThreadHandler = MainScope()

    private var workerThreadHandler =  CoroutineScope(Dispatchers.IO)

    /**
     * Cancelling a scope drops delayed callbacks that have not started yet. A callback that is
     * already running is a plain function with no suspension point, so it still runs to the end.
     */
    fun release(){
        mainThreadHandler.cancel()
        workerThreadHandler.cancel()
        mainThreadHandler = MainScope()
        workerThreadHandler = CoroutineScope(Dispatchers.IO)
    }

    fun runWorker(onCompletion : (() -> Unit)? = null ,callback : () -> Unit){
        workerThreadHandler.launch{
            callback()
        }.invokeOnCompletion{
            onCompletion?.invoke()
        }
    }

    fun runMain(callback : () -> Unit){
        mainThreadHandler.launch{
            callback()
        }
    }

    fun runWorker(delayMillis : Long, callback : () -> Unit){
        workerThreadHandler.launch{
            delay(delayMillis)
            callback()
        }

    }

    fun runMain(delayMillis : Long,callback : () -> Unit){
        mainThreadHandler.launch{
            delay(delayMillis)
            callback()
        }
    }
}
