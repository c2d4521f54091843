package navstate

import glob.GlobPattern
import navigation.Nav2Layer

/** Nav 2.0 layers, each paired with its compiled URL patterns; the first without any is the default. */
class Nav2Resolver(all: List<Nav2Layer>) {
    @JvmField
    val layers = ArrayList(all.map { Pair(it, it.patterns.orEmpty().map(::GlobPattern)) })
    @JvmField
    val defaultLayer = all.firstOrNull { it.patterns.isNullOrEmpty() }
}
