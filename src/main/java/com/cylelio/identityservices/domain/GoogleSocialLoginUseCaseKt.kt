/*
 * Holds the server client id that the Google ID option requests tokens for.
 */
package com.cylelio.identityservices.domain

internal const val CLIENT_ID =
    "YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com"
