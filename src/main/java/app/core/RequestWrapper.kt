package app.core

/** The request wrapper most data sources name: TaggedDispatcher's kind 5 (TaggedDispatcherApp.kt). */
typealias RequestWrapper = TaggedDispatcher
