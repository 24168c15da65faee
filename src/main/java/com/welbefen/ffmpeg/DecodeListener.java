/*
 * Declares an empty interface that has no methods or constants.
 */
package com.welbefen.ffmpeg;

public interface DecodeListener {
}
