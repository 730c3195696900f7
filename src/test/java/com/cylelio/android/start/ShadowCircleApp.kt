package com.cylelio.android.start

import android.app.Application
import android.content.ContentProvider
import android.content.pm.PackageManager
import org.robolectric.Robolectric
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowApplication
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector

/**
 * Android creates the manifest's content providers (Facebook's, Firebase's and androidx startup's initializers) before
 * Application.onCreate; Robolectric does not. This shadow of CircleApp (set in robolectric.properties) creates them first,
 * then runs CircleApp's own onCreate.
 */
@Implements(className = "com.cylelio.android.app.CircleApp", isInAndroidSdk = false)
class ShadowCircleApp : ShadowApplication() {

    @RealObject
    private lateinit var app: Application

    @Implementation
    protected fun onCreate() {
        // A crash on one of the app's threads is printed, as Android's log shows it, rather than ending the test JVM
        // (Crashlytics' handler ends the process when it finds no handler under it).
        Thread.setDefaultUncaughtExceptionHandler { thread, e ->
            System.out.println("uncaught on ${thread.name}:")
            e.printStackTrace(System.out)
        }
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty().forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.setupContentProvider(Class.forName(it.name) as Class<ContentProvider>, it.authority)
        }
        reflector(CircleAppReflector::class.java, app).onCreate()
    }

    @ForType(className = "com.cylelio.android.app.CircleApp")
    interface CircleAppReflector {
        @Direct
        fun onCreate()
    }
}
