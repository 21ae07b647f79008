/*
 * Maps the two genders to localized string resources both ways: to display text, and back from a
 * shown label, such as one picked from the stringValues array.
 */
package com.landeto.mf4411.domain.nmbs

import android.content.Context

import marlon.mobilefor_4411.R

enum class Gender(private val stringResource: Int) {
    MALE(R.string.male),
    FEMALE(R.string.female);

    companion object {
        /**
         * Matches against the strings of the current locale, so text from another locale, or any
         * other input, returns null.
         */
        fun getGenderFromDisplayString(string: String, context: Context): Gender? {
            return when (string) {
                context.getString(MALE.stringResource) -> MALE
                context.getString(FEMALE.stringResource) -> FEMALE
                else -> null
            }
        }

        fun stringValues(context: Context): Array<String> {
            return arrayOf(
                    MALE.getGenderDisplayString(context),
                    FEMALE.getGenderDisplayString(context)
            )
        }
    }

    fun getGenderDisplayString(context: Context) = context.getString(stringResource)
}
