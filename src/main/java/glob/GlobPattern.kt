package glob

/** A URL glob matching the whole string: `*` within a path segment, `**` across segments. */
class GlobPattern(glob: String) {
    private val regex = Regex(glob.split("**").joinToString(".*") { part ->
        part.split("*").joinToString("[^/]*") { Regex.escape(it) }
    })

    fun matches(url: String) = regex.matches(url)
}
