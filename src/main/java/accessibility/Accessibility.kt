package accessibility

import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.view.accessibility.AccessibilityNodeProvider
import app.wrap.TaggedWrapper

/** A node of the accessibility tree. */
class NodeInfo(@JvmField val info: AccessibilityNodeInfo)

/** The accessibility node provider; the wrapper supplies its virtual views and commands. */
class NodeProvider(@JvmField val wrapper: TaggedWrapper) : AccessibilityNodeProvider() {
    override fun createAccessibilityNodeInfo(virtualViewId: Int) = wrapper.getFragmentOrNull(virtualViewId)?.info

    override fun findFocus(focus: Int) = wrapper.getFragmentAt(focus)?.info

    override fun performAction(virtualViewId: Int, action: Int, arguments: Bundle?) =
        wrapper.onExtraCommand(virtualViewId, action, arguments)
}

/** An accessibility command on a view. */
interface ViewCommand {
    fun canSwipeDismiss(child: View): Boolean
}
