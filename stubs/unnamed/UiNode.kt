// Stand-in for Compose UI's layout node and its host view. A node keeps its modifier chain,
// measure policy, locals and children; nothing is measured or drawn. ComposeView prints the tree
// as the screen text, one line for each thing a user sees, and takes a user's steps by visible
// text: click, type into a field, toggle, go back.
package unnamed

import android.content.Context
import android.widget.FrameLayout

open class UiNode {
    var children: List<UiNode> = emptyList()
    var locals: PersistentCompositionLocalMap? = null
    @JvmField var modifier: Modifier = Modifier
    /**
     * Compose's LayoutNode keeps a non-null MeasurePolicy that measures and places its children,
     * while this stub holds any value, starts as null, and nothing here measures with it.
     */
    @JvmField var measurePolicy: Any? = null
    @JvmField var keyHash: Int = 0

    /** What this node shows on its own line: its text, a field, a switch, an icon's word. */
    open fun line(): String? = modifier.elements().firstNotNullOfOrNull { (it as? Semantics)?.line() }

    fun elements(): List<Modifier> = modifier.elements()

    fun <T> element(type: Class<T>): T? = elements().filterIsInstance(type).firstOrNull()

    /** The texts of this node and all below it, in order, leaving out the nodes that shows turns down. */
    fun texts(shows: (UiNode) -> Boolean = { true }): List<String> =
        if (!shows(this)) emptyList() else listOfNotNull(line()) + children.flatMap { it.texts(shows) }
}

/** What a modifier element tells the screen text. */
interface Semantics {
    fun line(): String?
}

/** A text node's text. */
class TextElement(@JvmField val text: String) : Modifier, Semantics {
    override fun line() = text
}

/** Something a user clicks. */
class ClickableElement(@JvmField val enabled: Boolean, @JvmField val onClick: () -> Any?) : Modifier

/** A switch or checkbox. */
class ToggleElement(@JvmField val checked: Boolean, @JvmField val enabled: Boolean, @JvmField val onChange: ((Boolean) -> Any?)?) : Modifier, Semantics {
    override fun line() = if (checked) "[x]" else "[ ]"
}

/** A text field: its label, value, and what takes a new value. */
class FieldElement(@JvmField val label: String, @JvmField val value: String, @JvmField val onChange: (String) -> Any?) : Modifier, Semantics {
    override fun line() = "$label: [$value]"
}

/** An icon, named by a word. */
class IconElement(@JvmField val word: String) : Modifier, Semantics {
    override fun line() = "($word)"
}

/** A dialog's root, and what closes it. */
class DialogElement(@JvmField val onDismiss: (() -> Any?)?) : Modifier

/** The Android view that hosts a composition and prints it. */
class ComposeView(context: Context) : FrameLayout(context) {
    private var host: ComposeHost? = null
    /** Back handlers in composition order; the last enabled one takes back. */
    val backHandlers = ArrayList<() -> Boolean>()

    fun setContent(content: (Composer) -> Unit) {
        host?.dispose()
        host = ComposeHost { composer ->
            backHandlers.clear()
            content(composer)
        }.also { it.recompose() }
    }

    val root: UiNode get() = host!!.rootNode

    /** The screen as text: a line for each node that shows something; a dialog shows alone. */
    fun screenText(): String {
        val sb = StringBuilder()
        print(visible(), 0, sb)
        return sb.toString()
    }

    private fun print(node: UiNode, depth: Int, sb: StringBuilder) {
        val click = node.element(ClickableElement::class.java)
        if (click != null && node.element(ToggleElement::class.java) == null) {
            sb.append("  ".repeat(depth)).append("[ ").append(node.texts().joinToString(" ")).append(" ]")
            if (!click.enabled) sb.append(" (disabled)")
            sb.append('\n')
            return
        }
        // A toggle with content (a chip) shows its mark and its label on one line: "[x] label".
        if (node.element(ToggleElement::class.java) != null && node.children.isNotEmpty()) {
            sb.append("  ".repeat(depth)).append(node.texts().joinToString(" ")).append('\n')
            return
        }
        val line = node.line()
        if (line != null) sb.append("  ".repeat(depth)).append(line).append('\n')
        val inner = if (line != null || node.children.size > 1) depth + 1 else depth
        node.children.forEach { print(it, inner, sb) }
    }

    private fun find(node: UiNode, match: (UiNode) -> Boolean): List<UiNode> =
        (if (match(node)) listOf(node) else emptyList()) + node.children.flatMap { find(it, match) }

    private fun visible(): UiNode = find(root) { it.element(DialogElement::class.java) != null }.lastOrNull() ?: root

    /**
     * Clicks what shows text: the innermost node that shows it and holds one clickable or switch,
     * that one; a node whose text is text wins over one whose text only contains it. A disabled
     * button's text shows nothing to click.
     */
    fun click(text: String): Boolean {
        fun actionable(n: UiNode) = n.element(ClickableElement::class.java)?.enabled == true || n.element(ToggleElement::class.java)?.onChange != null
        fun size(n: UiNode): Int = 1 + n.children.sumOf { size(it) }
        fun shown(n: UiNode) = n.texts { it.element(ClickableElement::class.java)?.enabled != false }
        val exact = find(visible()) { n -> shown(n).any { it == text } && find(n, ::actionable).isNotEmpty() }
        val holders = exact.ifEmpty { find(visible()) { n -> shown(n).any { it.contains(text) } && find(n, ::actionable).isNotEmpty() } }
        val holder = holders.minByOrNull { size(it) } ?: return false
        val target = if (actionable(holder)) holder else find(holder, ::actionable).first()
        val toggle = target.element(ToggleElement::class.java)
        if (toggle?.onChange != null) toggle.onChange.invoke(!toggle.checked) else target.element(ClickableElement::class.java)!!.onClick()
        return true
    }

    /** Types text into the field labelled label. */
    fun type(label: String, text: String): Boolean {
        val field = find(visible()) { it.element(FieldElement::class.java)?.label == label }.firstOrNull() ?: return false
        field.element(FieldElement::class.java)!!.onChange(text)
        return true
    }

    /** Closes the open dialog, else hands back to the composition's handlers; false when none took it. */
    fun back(): Boolean {
        visible().element(DialogElement::class.java)?.onDismiss?.let {
            it()
            return true
        }
        return backHandlers.asReversed().any { it() }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        host?.dispose()
    }
}
