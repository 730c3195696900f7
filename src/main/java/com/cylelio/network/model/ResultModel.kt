package com.cylelio.network.model

/**
 * A wrapper class for network result
 *
 * @param <T> the type of the contained data
 */
sealed class ResultModel<out T> {

  data class Success<out T>(val data: T) : ResultModel<T>()

  /**
   * Nothing as the type lets a Failure stand for ResultModel of any T.
   */
  data class Failure(
      val code: Int,
      val error: Throwable
  ) : ResultModel<Nothing>()
}
