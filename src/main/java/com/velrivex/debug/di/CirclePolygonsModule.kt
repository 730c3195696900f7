/*
 * Builds the network stack behind CirclePolygonsApi, with each debug-qualified provider feeding
 * the next. A logging interceptor goes into an OkHttp builder, and the built client goes into a
 * Retrofit instance with Moshi and RxJava2 adapters. That Retrofit creates the API, and
 * CirclePolygonsRepo wraps the API. The shared debug qualifier keeps these bindings apart from any
 * unqualified OkHttp or Retrofit bindings in the same graph.
 */
package com.velrivex.debug.di

import com.velrivex.debug.CirclePolygonsApi
import com.velrivex.debug.CirclePolygonsRepo
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.cylelio.scopes.ActivityScope
import com.cylelio.scopes.dagger.DaggerActivityScope
import dagger.Module
import dagger.Provides
import javax.inject.Named
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

@DaggerActivityScope
@ContributesTo(scope = ActivityScope::class)
@Module
class CirclePolygonsModule {

  @Provides
  @Named("debug")
  internal fun provideDebugInterceptor(): HttpLoggingInterceptor {
    return HttpLoggingInterceptor().apply {
      // BODY level logs the headers and full bodies of every request and response that passes
      // through this client.
      level = HttpLoggingInterceptor.Level.BODY
    }
  }

  @Provides
  @Named("debug")
  internal fun provideOkHttpClientBuilder(@Named("debug") interceptor: HttpLoggingInterceptor): OkHttpClient.Builder {
    // A default client's builder starts with no interceptors, so this chain carries only the
    // logger added here.
    return OkHttpClient().newBuilder().apply {
      addInterceptor(interceptor)
    }
  }

  @Provides
  @Named("debug")
  internal fun provideOkHttpClient(@Named("debug") builder: OkHttpClient.Builder): OkHttpClient {
    return builder.build()
  }

  @Provides
  @Named("debug")
  internal fun provideRetrofit(@Named("debug") client: OkHttpClient): Retrofit {
    // Retrofit requires the base URL to end with a slash, and relative endpoint paths resolve
    // against it.
    return Retrofit.Builder()
      .baseUrl("https://api-qc.polyhost.example/admin-app/")
      .addConverterFactory(
        MoshiConverterFactory.create(
          Moshi.Builder()
            .addLast(KotlinJsonAdapterFactory()).build()
        )
      )
      .client(client)
      .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
      .build()
  }



  /**
   * Only this binding and the repo carry the scope annotation, so the API and repo are shared
   * within one activity component.
   */
  @DaggerActivityScope
  @Provides
  internal fun provideApi(@Named("debug") retrofit: Retrofit): CirclePolygonsApi {
      return retrofit.create(CirclePolygonsApi::class.java)
  }

  @DaggerActivityScope
  @Provides
  fun provideLocationRepo(circlePolygonsApi: CirclePolygonsApi): CirclePolygonsRepo {
     return CirclePolygonsRepo(circlePolygonsApi)
  }
}
