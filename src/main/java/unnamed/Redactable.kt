package unnamed

interface Redactable {

    fun toSensitiveString(redact: Boolean): String

    /**
     * if redact is true or info is null, returns a placeholder instead of info.
     */
    fun redactSensitiveInfo(info: String?, redact: Boolean): String {
        // Both the redact flag and a null value produce the same placeholder text.
        return info?.let { if (redact) "[REDACTED]" else it }
            ?: "[REDACTED]"
    }
}
