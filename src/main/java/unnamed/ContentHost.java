/*
 * A three-argument composable body that emits one layout node and runs a stored content block
 * inside it. It resolves the block through ContentResolver with key and the composer, and keeps it
 * in a remembered MutableStateBox. That box holds on to the last non-null block across
 * recompositions. It then writes the node's measure policy, locals, key hash and modifier, and
 * invokes the block inside a replace group.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class ContentHost implements TriFunction {
    public final ContinuationBlock content;
    public final long key;

    public ContentHost(long key, ContinuationBlock continuationBlock) {
        this.content = continuationBlock;
        this.key = key;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        BoxScope boxScope = (BoxScope) obj;
        Composer composer = (Composer) obj2;
        ((Number) obj3).intValue();
        ContinuationBlock resolved = ContentResolver.resolve(this.content, this.key, composer);
        Object remembered = composer.rememberedValue();
        // The state box is created only on first composition and reused from the slot table
        // afterwards.
        if (remembered == Composer.Empty) {
            remembered = StateFactory.create(resolved);
            composer.updateRememberedValue(remembered);
        }
        MutableStateBox mutableStateBox = (MutableStateBox) remembered;
        // A null resolution keeps whatever block the box already held instead of clearing it.
        if (resolved != null) {
            mutableStateBox.setValue(resolved);
        }
        BoxPolicy policy = CompositionLocals.boxPolicy(ArrangementTags.BOX_ALIGNMENT, false);
        int keyHash = CompositeKeyHelper.currentKeyHash(composer);
        ComposeNode locals = composer.currentLocalMap();
        Modifier modifier = ComposeScope.materialize(composer, FillTag.INSTANCE);
        ColorSchemeHolder.INSTANCE.getClass();
        composer.startNode();
        // A new node is created only while inserting; on recomposition the existing node is
        // reused.
        if (composer.inserting) {
            composer.createNode(ComposeNodeMarker.FACTORY);
        } else {
            composer.useNode();
        }
        ComposerHelper.set(ComposeSetters.SET_MEASURE_POLICY, composer, policy);
        ComposerHelper.set(ComposeSetters.SET_LOCALS, composer, locals);
        NodeSetter keySetter = ComposeSetters.SET_KEY_HASH;
        // The key hash is written only when inserting or when the remembered value differs,
        // skipping a redundant write.
        if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
            ColumnHelper.setKeyHash(keyHash, composer, keyHash, keySetter);
        }
        ComposerHelper.set(ComposeSetters.SET_MODIFIER, composer, modifier);
        ContinuationBlock continuationBlock = (ContinuationBlock) mutableStateBox.getValue();
        // The null and non-null branches use different group keys so their slot contents are kept
        // apart.
        if (continuationBlock == null) {
            composer.startReplaceGroup(-1538103400);
        } else {
            composer.startReplaceGroup(-326710903);
            continuationBlock.invoke(composer, 0);
        }
        composer.endGroup(false);
        // Pairs with startNode, closing the layout node after the inner replace group has been
        // closed.
        composer.endGroup(true);
        return Unit.INSTANCE;
    }
}
