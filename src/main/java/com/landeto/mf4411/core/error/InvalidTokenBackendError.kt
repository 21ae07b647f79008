/*
 * Shared BackendError instance for HTTP 401 with type NOT_AUTHORIZED; being a data object gives it
 * a readable toString.
 */
package com.landeto.mf4411.core.error

import java.net.HttpURLConnection
import unnamed.BackendErrorCode

data object InvalidTokenBackendError : BackendError(
    code = HttpURLConnection.HTTP_UNAUTHORIZED,
    type = BackendErrorCode.NOT_AUTHORIZED,
    message = "invalid_token"
)
