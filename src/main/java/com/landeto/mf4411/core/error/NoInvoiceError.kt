/*
 * Single shared Exception instance with no message or cause.
 */
package com.landeto.mf4411.core.error

object NoInvoiceError : Exception()
