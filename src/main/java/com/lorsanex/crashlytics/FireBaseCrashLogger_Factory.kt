/*
 * Lets Dagger build FireBaseCrashLogger with no dependencies; the object is its own factory, and
 * each get call builds a new logger through newInstance.
 */
package com.lorsanex.crashlytics

import dagger.internal.Factory

@Suppress(
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
)
public object FireBaseCrashLogger_Factory : Factory<FireBaseCrashLogger> {
  override fun get(): FireBaseCrashLogger = newInstance()

  @JvmStatic
  public fun create(): FireBaseCrashLogger_Factory = FireBaseCrashLogger_Factory

  @JvmStatic
  public fun newInstance(): FireBaseCrashLogger = FireBaseCrashLogger()
}
