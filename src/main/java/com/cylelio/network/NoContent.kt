/*
 * A single shared exception instance with an empty message, created once.
 */
package com.cylelio.network

object NoContent : RuntimeException("")
