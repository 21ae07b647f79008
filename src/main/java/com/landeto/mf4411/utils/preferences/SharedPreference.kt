/*
 * Every method opens the default SharedPreferences for the given context and works only on this
 * one key, so an instance holds no state beyond key and defaultValue. The typed getters cast
 * defaultValue to the requested type, so a key has to be read with the type its default was
 * declared with, or the cast throws. Maps, lists and objects are stored as Gson JSON strings, and
 * their save methods write only when the new JSON differs from what is stored. Most writes use
 * commit and return its result.
 */
package com.landeto.mf4411.utils.preferences

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import com.google.gson.Gson
import unnamed.Logger
import com.google.gson.reflect.TypeToken

/**
 * A preference key with its default value and some convenient methods for reading and writing it
 * in the default SharedPreferences.
 */
class SharedPreference(val key: String, val defaultValue: Any?) {

    /**
     * A non-null override replaces defaultValue as the fallback. With no override, a default that
     * is not a Float makes the cast throw.
     */
    @JvmOverloads
    fun getFloat(context: Context, override: Float? = null): Float =
        PreferenceManager.getDefaultSharedPreferences(context)
            .getFloat(key, override ?: defaultValue as Float)

    /**
     * A default that is not a String falls back to null instead of throwing.
     */
    fun getString(context: Context): String? =
        PreferenceManager.getDefaultSharedPreferences(context)
            .getString(key, if (defaultValue is String) defaultValue else null)

    fun setToDefault(context: Context) {
        val pref = PreferenceManager.getDefaultSharedPreferences(context)
        setToDefault(pref, this)
    }

    private fun setToDefault(sharedPreferences: SharedPreferences, sharedPreference: SharedPreference) {
        // apply returns without reporting success, unlike remove below, which commits and returns
        // whether the write succeeded.
        sharedPreferences.edit().remove(sharedPreference.key).apply()
    }

    /**
     * The argument is used only when the stored value and the key's own default are both absent.
     * For example, with a null key default and nothing stored, this returns the argument.
     */
    fun getString(context: Context, defaultValue: String): String =
        PreferenceManager.getDefaultSharedPreferences(context)
            .getString(key, if (this.defaultValue is String) this.defaultValue else null) ?: defaultValue

    /**
     * A null or non-Boolean default makes the cast throw. A stored value of another type makes
     * getBoolean throw ClassCastException.
     */
    fun getBoolean(context: Context): Boolean =
        PreferenceManager.getDefaultSharedPreferences(context)
            .getBoolean(key, defaultValue as Boolean)

    /**
     * The fallback is the default serialized to JSON. A null default serializes to "null", which
     * Gson parses back to null, so the elvis returns an empty map. Malformed JSON is not caught.
     */
    inline fun <reified R, reified T> getHashMap(context: Context): HashMap<R, T> {
        val json =
            PreferenceManager
                .getDefaultSharedPreferences(context)
                .getString(key, Gson().toJson(defaultValue))

        val type = TypeToken.getParameterized(HashMap::class.java, R::class.java, T::class.java).type
        return Gson().fromJson<HashMap<R, T>>(json, type)
            ?: HashMap()
    }

    fun getInt(context: Context): Int =
        PreferenceManager.getDefaultSharedPreferences(context)
            .getInt(key, defaultValue as Int)

    /**
     * Copies the result into a LinkedHashSet, so the caller gets its own set that keeps the
     * iteration order of the one returned. The set held by SharedPreferences is never modified.
     */
    fun getLinkedStringSet(context: Context): LinkedHashSet<String> =
        PreferenceManager.getDefaultSharedPreferences(context)
            .getStringSet(key, defaultValue as MutableSet<String>)
            .let { LinkedHashSet(it as Set<String>) }

    inline fun <reified R> getList(context: Context): ArrayList<R> {
        val json =
            PreferenceManager
                .getDefaultSharedPreferences(context)
                .getString(key, Gson().toJson(defaultValue))
        // Unlike getHashMap and getObject, this method catches parse errors, logs them and returns
        // an empty list.
        return try {
            Gson().fromJson<ArrayList<R>>(
                json,
                TypeToken.getParameterized(ArrayList::class.java, R::class.java).type
            )
                ?: ArrayList()
        } catch (e: java.lang.Exception) {
            Logger.error("Parsing List went wrong: " + e.message)
            ArrayList()
        }
    }

    fun getLong(context: Context): Long =
        PreferenceManager.getDefaultSharedPreferences(context)
            .getLong(key, defaultValue as Long)

    inline fun <reified R> getObject(context: Context): R {
        val json =
            PreferenceManager
                .getDefaultSharedPreferences(context)
                .getString(key, Gson().toJson(defaultValue))
        // Has no catch and no empty fallback. Malformed JSON throws, and a stored or default
        // "null" gives null.
        return Gson().fromJson(json, R::class.java)
    }

    fun getStringOrEmpty(context: Context): String =
        getString(context) ?: ""

    /**
     * Returns null when the default is null and nothing is stored. Android's guidance is not to
     * modify the set this returns.
     */
    fun getStringSet(context: Context): Set<String>? =
        PreferenceManager.getDefaultSharedPreferences(context)
            .getStringSet(key, defaultValue as MutableSet<String>)

    fun hasValue(context: Context): Boolean =
        PreferenceManager.getDefaultSharedPreferences(context)
            .contains(key)

    fun remove(context: Context): Boolean =
        PreferenceManager.getDefaultSharedPreferences(context)
            .edit().remove(key)
            .commit()

    fun saveBoolean(context: Context, value: Boolean): Boolean =
        PreferenceManager.getDefaultSharedPreferences(context)
            .edit()
            .putBoolean(key, value)
            .commit()

    /**
     * The commit result is discarded here, unlike in saveBoolean and saveLong.
     */
    fun saveFloat(context: Context, value: Float) {
        PreferenceManager.getDefaultSharedPreferences(context)
            .edit()
            .putFloat(key, value)
            .commit()
    }

    inline fun <reified R, reified T> saveHashMap(context: Context, json: HashMap<R, T>): Boolean {

        val tempStorage =
            PreferenceManager.getDefaultSharedPreferences(context)
                .getString(key, Gson().toJson(defaultValue))

        // When the new JSON equals the stored JSON, or the default's JSON if nothing is stored,
        // nothing is written and the method returns false. For example, saving an empty map over
        // an empty-map default compares "{}" with "{}", so hasValue stays false.
        if (tempStorage != Gson().toJson(json)) {
            return saveString(context, Gson().toJson(json))
        }

        return false
    }

    fun saveInt(context: Context, value: Int) {
        PreferenceManager.getDefaultSharedPreferences(context)
            .edit()
            .putInt(key, value)
            .commit()
    }

    inline fun <reified R> saveList(context: Context, json: ArrayList<R>): Boolean {

        val tempStorage =
            PreferenceManager.getDefaultSharedPreferences(context)
                .getString(key, Gson().toJson(defaultValue))

        // Uses the same compare-then-write rule as saveHashMap, so false means either unchanged or
        // a failed commit.
        if (tempStorage != Gson().toJson(json)) {
            return saveString(context, Gson().toJson(json))
        }

        return false
    }

    fun saveLong(context: Context, value: Long): Boolean =
        PreferenceManager.getDefaultSharedPreferences(context)
            .edit()
            .putLong(key, value)
            .commit()

    inline fun <reified R> saveObject(context: Context, anyObject: R): Boolean {

        val tempStorage =
            PreferenceManager.getDefaultSharedPreferences(context)
                .getString(key, Gson().toJson(defaultValue))

        // Uses the same compare-then-write rule as saveHashMap, applied to the object's JSON.
        if (tempStorage != Gson().toJson(anyObject)) {
            return saveString(context, Gson().toJson(anyObject))
        }

        return false
    }

    /**
     * Passing null to putString removes the key, so later reads fall back to the default.
     */
    fun saveString(context: Context, value: String?): Boolean =
        PreferenceManager.getDefaultSharedPreferences(context)
            .edit()
            .putString(key, value)
            .commit()

    fun saveStringSet(context: Context, value: Set<String>): Boolean =
        PreferenceManager.getDefaultSharedPreferences(context)
            .edit()
            .putStringSet(key, value)
            .commit()
}
