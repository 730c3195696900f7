/*
 * Holds a single process-wide, mutable reference number, initially empty.
 */
package com.cylelio.cui_compose

object Cache {
    var referenceNumber: String = ""
}
