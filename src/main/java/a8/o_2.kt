package a8

import app.webconfig.ConfigListener

/** The app's one-argument lambda by id; 14 tells a ConfigListener that the config changed. */
class o_2(val id: Int) : b7.l_2 {
    override fun h(p: Any?): Any? = (p as ConfigListener).onConfigChanged()
}
