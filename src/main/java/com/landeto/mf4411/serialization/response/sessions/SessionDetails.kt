package com.landeto.mf4411.serialization.response.sessions

/**
 * Marker interface with no members; offstreet and toll-road session details both implement it.
 */
interface SessionDetails
