package com.landeto.mf4411.domain

/**
 * Marks a field the backend must not receive: the app's Gson (JsonExclusionStrategy) skips it.
 */
@Target(AnnotationTarget.FIELD, AnnotationTarget.PROPERTY)
@Retention(AnnotationRetention.RUNTIME)
annotation class Exclude
