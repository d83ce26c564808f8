/*
 * Releases the video controller when execute runs, but only if it was built with shouldRelease
 * set.
 */
package app.codeinput

import app.video.VideoController

class CodeInputEffect(
    private val shouldRelease: Boolean,
    private val controller: VideoController,
    private val variant: Int
) {
    suspend fun execute() {
        if (shouldRelease) {
            controller.release()
        }
    }
}
