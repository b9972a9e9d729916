/*
 * Helpers over modifier nodes. unpackRect turns a packed offset and a packed size into a
 * rectangle. dispatchToModifier walks up from a node, through its layout node's modifier chain and
 * then each parent layout node's chain from the tail, to the nearest DispatchNode. That node is
 * handed a block wrapped with the owner.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public abstract class NodeTraversal {

    /** Builds a rectangle from a packed offset and a packed size (two floats each). */
    public static final PendingCall unpackRect(long offset, long size) {
        // The high 32 bits hold the x float bits and the low 32 bits hold y; size packs width and
        // height the same way.
        int xBits = (int) (offset >> 32);
        float left = Float.intBitsToFloat(xBits);
        int yBits = (int) (offset & 0xffffffffL);
        float top = Float.intBitsToFloat(yBits);
        float x = Float.intBitsToFloat(xBits);
        // The far edges are origin plus extent: offset (10, 20) with size (5, 3) gives left 10,
        // top 20, right 15, bottom 23.
        float right = Float.intBitsToFloat((int) (size >> 32)) + x;
        float y = Float.intBitsToFloat(yBits);
        float bottom = Float.intBitsToFloat((int) (size & 0xffffffffL)) + y;
        return new PendingCall(left, top, right, bottom);
    }

    /** Finds the nearest ancestor DispatchNode and lets it handle the block. */
    public static final Object dispatchToModifier(NodeOwner owner, ComposableFunction block, BaseTask completion) {
        // A detached owner skips the search and returns Unit without dispatching.
        if (((ModifierNode) owner).node.isAttached) {
            ModifierNode self = (ModifierNode) owner;
            if (!self.node.isAttached) {
                ErrorHelper.throwIllegalState("visitAncestors called on an unattached node");
            }
            ModifierNode current = self.node.parent;
            LayoutNode layoutNode = NodeKit.requireLayoutNode(owner);
            while (true) {
                ModifierNode found = null;
                search: {
                    if (layoutNode != null) {
                        // A layout node is scanned only when the aggregate mask at the head of its
                        // chain shows that some node carries the 0x80000 kind; otherwise the walk
                        // moves straight to the parent layout node.
                        if ((((ModifierNode) layoutNode.nodes.head).aggregateChildKindSet & 0x80000) != 0) {
                            for (; current != null; current = current.parent) {
                                if ((current.kindSet & 0x80000) != 0) {
                                    found = current;
                                    NodeStack pending = null;
                                    while (found != null) {
                                        // The first match ends the search, so only the nearest
                                        // DispatchNode ever receives the block.
                                        if (found instanceof DispatchNode) {
                                            break search;
                                        }
                                        // A holder is searched through its delegates that carry
                                        // the kind. A single such delegate becomes the next
                                        // candidate directly. With two or more, the candidate and
                                        // each extra delegate go onto the pending stack.
                                        if ((found.kindSet & 0x80000) != 0 && found instanceof ChildHolder) {
                                            ModifierNode delegate = ((ChildHolder) found).delegate;
                                            int count = 0;
                                            for (; delegate != null; delegate = delegate.child) {
                                                if ((delegate.kindSet & 0x80000) != 0) {
                                                    if (++count == 1) {
                                                        found = delegate;
                                                    } else {
                                                        if (pending == null) {
                                                            pending = new NodeStack(new ModifierNode[16]);
                                                        }
                                                        if (found != null) {
                                                            pending.push(found);
                                                            found = null;
                                                        }
                                                        pending.push(delegate);
                                                    }
                                                }
                                            }
                                            // Exactly one matching delegate means the loop retries
                                            // with that delegate and skips the pop.
                                            if (count == 1) {
                                                continue;
                                            }
                                        }
                                        // When the current branch is exhausted, the next pending
                                        // delegate is tried; once the stack is empty, the walk
                                        // moves on to this node's parent.
                                        found = NodeKit.pop(pending);
                                    }
                                }
                            }
                        }
                        // After the chain of this layout node, the search continues in the
                        // parent's chain starting from its tail.
                        layoutNode = layoutNode.getParent();
                        if (layoutNode != null) {
                            NodeCoordinator nodes = layoutNode.nodes;
                            if (nodes != null) {
                                current = (ParentNode) nodes.tail;
                                continue;
                            }
                        }
                        // With no parent left, the next pass leaves the search with no match, and
                        // the method returns Unit.
                        current = null;
                        continue;
                    }
                }
                DispatchNode dispatchNode = (DispatchNode) found;
                if (dispatchNode == null) {
                    break;
                }
                ModifierOwner modifierOwner = NodeKit.requireModifierOwner(owner);
                Object result = dispatchNode.dispatch(modifierOwner, new SuspendBlock(block, modifierOwner, (byte) 14), completion);
                // The suspension marker is passed up so the caller suspends; any other dispatch
                // result is dropped and Unit is returned.
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                break;
            }
        }
        return Unit.INSTANCE;
    }


}
