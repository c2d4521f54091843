package app.webconfig

/** Tells a ConfigListener that the config changed. */
class ConfigChangedNotifier : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? = (p as ConfigListener).onConfigChanged()
}
