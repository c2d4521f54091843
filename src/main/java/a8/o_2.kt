package a8

import app.webconfig.ConfigListener

/** The app's one-argument lambda by id; 14 tells a ConfigListener that the config changed. */
class o_2(val id: Int) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? = (p as ConfigListener).onConfigChanged()
}
