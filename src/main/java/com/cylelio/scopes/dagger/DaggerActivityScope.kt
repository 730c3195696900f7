/*
 * Dagger scope annotation; bindings marked with it are created once per component instance.
 */
package com.cylelio.scopes.dagger

import javax.inject.Scope

@Scope
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class DaggerActivityScope
