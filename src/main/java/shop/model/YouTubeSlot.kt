/*
 * Wraps a video id as a component item tagged with the YOUTUBE component type.
 */
package shop.model

data class YouTubeSlot(val videoId: String): ComponentItem(ComponentType.YOUTUBE)
