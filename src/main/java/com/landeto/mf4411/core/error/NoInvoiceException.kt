/*
 * Declares one shared, stateless exception instance with no message or cause.
 */
package com.landeto.mf4411.core.error

object NoInvoiceException : Exception()
