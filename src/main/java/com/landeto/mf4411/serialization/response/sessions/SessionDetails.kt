package com.landeto.mf4411.serialization.response.sessions

/**
 * Marker interface with no members; each kind of session details in this package implements it.
 * It is sealed, so a `when` over it lists every kind.
 */
sealed interface SessionDetails
