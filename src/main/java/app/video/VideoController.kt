package app.video

/**
 * A video's controller as `app/codeinput/CodeInputEffect.kt` releases it: no file held it; written from that caller,
 * with the one member it calls.
 */
interface VideoController {
    fun release()
}
