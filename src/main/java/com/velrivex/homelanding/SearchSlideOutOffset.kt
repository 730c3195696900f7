/*
 * Negates the height, so exiting content moves one full height upward.
 */
package com.velrivex.homelanding

internal object SearchSlideOutOffset : (Int) -> Int by ({ -it })
