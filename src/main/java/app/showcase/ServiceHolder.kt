/*
 * Keeps one ConstructorTracker reference, exposed read-only as constructorService.
 */
package app.showcase

import app.analytics4.ConstructorTracker

class ServiceHolder(val constructorService: ConstructorTracker)
