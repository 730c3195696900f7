package com.cylelio.featureflags

/**
 * The features that remote config can switch; a flag's key is its constant's name.
 */
enum class CircleFeatures
