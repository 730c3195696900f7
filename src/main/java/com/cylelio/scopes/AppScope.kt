/*
 * Marker class that cannot be instantiated, meant to be used as a scope class literal.
 */
package com.cylelio.scopes

abstract class AppScope private constructor()
