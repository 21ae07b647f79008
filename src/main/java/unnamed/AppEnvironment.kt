/*
 * Names the environment the app runs in and its website address; current() always returns
 * PRODUCTION, the only entry.
 */
package unnamed

/**
 * The environment the app runs in, with the addresses of its public website.
 */
enum class AppEnvironment(private val website: String) {
    PRODUCTION("https://www.example.com/");

    fun websiteUrl(): String = website

    companion object {
        fun current(): AppEnvironment = PRODUCTION
    }
}
