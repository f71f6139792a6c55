/*
 * Kinds of media; queryVideos stores the given kind on each Video.
 */
package com.video.player.util;

public enum MediaType {
	VIDEO, PHOTO, AUDIO;
}
