package app.analytics2

import timber.log.Timber

/** The app's log tree, planted at start: Timber's messages go to the Android log. */
class Logger2(val kind: Int) : Timber.DebugTree()
