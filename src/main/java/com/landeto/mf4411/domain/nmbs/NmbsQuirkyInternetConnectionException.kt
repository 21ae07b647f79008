/*
 * Declares an exception type that carries no message and no cause.
 */
package com.landeto.mf4411.domain.nmbs

class NmbsQuirkyInternetConnectionException: Exception()
