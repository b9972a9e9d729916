// Stand-in for Compose ui's modifier-node chain as the traversal helpers (MarkdownRenderer's
// visitAncestors and visitSubtree) walk it: Modifier.Node, the delegating node, the traversable
// node, a layout node's chain and the stack the walks use. The runtime here keeps modifier
// elements on UiNodes and builds no chains, so these are walked only where something builds them.
package unnamed

/** DelegatableNode: what a traversal starts from. */
interface NodeOwner

/** Modifier.Node: its place in the chain, the kinds it and its children hold; node is the chain's own node (itself, or its delegator's). */
open class ModifierNode : NodeOwner {
    @JvmField var node: ModifierNode = this
    @JvmField var parent: ModifierNode? = null
    @JvmField var child: ModifierNode? = null
    @JvmField var kindSet = 0
    @JvmField var aggregateChildKindSet = 0
    @JvmField var isAttached = false
    /**
     * Compose finds a node's layout node through the node's coordinator, but here only this field
     * supplies it. NodeKit.requireLayoutNode throws while the chain's own node leaves it null.
     */
    @JvmField var layoutNode: LayoutNode? = null
}

/** Modifier.Node as a modifier element creates it. */
open class ElementNode : ModifierNode()

/** DelegatingNode: delegate is the first of the nodes it delegates to, linked by child. */
open class ChildHolder : ElementNode() {
    @JvmField var delegate: ModifierNode? = null
}

/** The node at the tail of a chain. */
class ParentNode : ModifierNode()

/** TraversableNode: a node found by its traverse key. */
interface TraversableNode : NodeOwner {
    val traverseKey: Any?
}

/** What a traversal hands each node it finds; it answers go on (Boolean) or a TraversalAction. */
interface NodeVisitor : (Any?) -> Any?

enum class TraversalAction { ContinueTraversal, SkipSubtreeAndContinueTraversal, CancelTraversal }

/** A layout node's chain (NodeChain): its head and tail. */
class NodeCoordinator(@JvmField val head: ModifierNode, @JvmField val tail: ParentNode)

/** A layout node as the traversals see it: its chain, parent and children. */
class LayoutNode : ModifierOwner {
    /**
     * Compose gives every layout node a chain, but here it may be null, and NodeKit.addChildren
     * then pushes nothing for that child.
     */
    @JvmField var nodes: NodeCoordinator? = null
    @JvmField var parentNode: LayoutNode? = null
    @JvmField val children = ArrayList<LayoutNode>()

    fun getParent(): LayoutNode? = parentNode
}

/** MutableVector of nodes as a stack: push, removeAt and its size. */
class NodeStack(@JvmField var content: Array<ModifierNode?>) {
    @JvmField var size = 0

    fun push(node: ModifierNode?) {
        if (size == content.size) content = content.copyOf(size * 2)
        content[size++] = node
    }

    fun removeAt(index: Int): Any? {
        val node = content[index]
        System.arraycopy(content, index + 1, content, index, size - index - 1)
        content[--size] = null
        return node
    }
}

object NodeKit {
    @JvmStatic fun requireLayoutNode(owner: NodeOwner): LayoutNode =
        (owner as ModifierNode).node.layoutNode ?: throw IllegalStateException("The node is not in a layout node")

    /** The coordinates of the node's layout node: the layout node itself here. */
    @JvmStatic fun requireModifierOwner(owner: NodeOwner): ModifierOwner = requireLayoutNode(owner)

    /** The top of the stack, or null when there is none. */
    @JvmStatic fun pop(stack: NodeStack?): ModifierNode? = if (stack == null || stack.size == 0) null else stack.removeAt(stack.size - 1) as ModifierNode?

    /** Pushes the chain heads of node's layout node's children, the first child on top. */
    @JvmStatic fun addChildren(stack: NodeStack, node: ModifierNode) {
        requireLayoutNode(node).children.asReversed().forEach { child -> child.nodes?.let { stack.push(it.head) } }
    }
}
