/*
 * Runtime-retained annotation class whose companion defines two string constants.
 */
package com.landeto.mf4411.domain.garage

@Retention(AnnotationRetention.RUNTIME)
annotation class DriveType {
    companion object {
        const val DRIVE_IN = "DriveIn"
        const val DRIVE_OUT = "DriveOut"
    }
}
