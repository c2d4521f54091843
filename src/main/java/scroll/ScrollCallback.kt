package scroll

/** Told when a pager scrolls or selects a tab. */
interface ScrollCallback {
    fun onOffsetChanged(position: Int, offset: Float)

    fun onTabSelected(tab: Int)
}
