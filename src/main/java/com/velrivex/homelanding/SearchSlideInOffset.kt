/*
 * Returns the height unchanged, so entering content starts one full height below.
 */
package com.velrivex.homelanding

internal object SearchSlideInOffset : (Int) -> Int by ({ it })
