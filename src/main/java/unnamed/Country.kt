/*
 * Two supported parking countries, each holding its ISO code as a string.
 */
package unnamed

/**
 * The countries the app serves parking in, by ISO code.
 */
enum class Country(val code: String) {
    BE("BE"),
    NL("NL")
}
