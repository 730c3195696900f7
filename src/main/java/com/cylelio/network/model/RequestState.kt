package com.cylelio.network.model

/**
 * A RequestState class for network state
 */
public sealed class RequestState {

  /**
   * Progress state
   */
  public object Loading : RequestState()

  /**
   * Completed state
   */
  public object Complete : RequestState()
}
