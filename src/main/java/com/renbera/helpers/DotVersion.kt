package com.renbera.helpers

/**
 * A dotted version such as "38.4.0". Anything else, an int included, gives the empty version "",
 * which compares lower than any other.
 */
class DotVersion(version: String) : Comparable<DotVersion> {

    /**
     * At least one dot is required, so "38" alone also becomes the empty version.
     */
    val version: String = if (DOTTED.matches(version)) version else ""

    constructor(version: Int) : this(version.toString())

    /**
     * Compares the parts as numbers, a missing part counting as 0; returns -1, 0 or 1.
     */
    override fun compareTo(other: DotVersion): Int {
        if (version.isEmpty() || other.version.isEmpty()) {
            // false sorts below true, so an empty version is lowest and two empty versions are
            // equal.
            return version.isNotEmpty().compareTo(other.version.isNotEmpty())
        }
        // BigInteger keeps long parts from overflowing.
        val parts = version.split('.').map { it.toBigInteger() }
        val otherParts = other.version.split('.').map { it.toBigInteger() }
        for (i in 0 until maxOf(parts.size, otherParts.size)) {
            // Example: 1.2 equals 1.2.0, and 1.10 is greater than 1.9.
            val result = parts.getOrElse(i) { 0.toBigInteger() }.compareTo(otherParts.getOrElse(i) { 0.toBigInteger() })
            if (result != 0) return Integer.signum(result)
        }
        return 0
    }

    companion object {
        private val DOTTED = Regex("\\d+(\\.\\d+)+")
    }
}
