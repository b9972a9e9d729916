package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * The document screen's content, its Scaffold's content (the first commit builds it as
 * RecentContent kind 0): the error when the download failed; then the document as markdown once
 * there is a copy, else a progress mark while it loads.
 */
public final class DocumentBody implements Function3<Object, Object, Object, Object> {
    public final MutableStateBox body;
    public final MutableStateBox isEmpty;
    public final MutableStateBox error;
    public final byte kind;

    public DocumentBody(MutableStateBox body, MutableStateBox isEmpty, MutableStateBox error, byte kind) {
        this.body = body;
        this.isEmpty = isEmpty;
        this.error = error;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object padding, Object composer, Object changed) {
        Composer c = (Composer) composer;
        String message = (String) error.getValue();
        c.startReplaceGroup(-1385301447);
        if (message != null) {
            TextComposable.text(message, PaddingHelper.all(FillTag.INSTANCE, 16.0F), 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 131070);
        }
        c.end(false);
        if ((Boolean) isEmpty.getValue()) {
            c.startReplaceGroup(-1385301446);
            if (message == null) {
                SpacerHelper.spacer(null, 0L, 0.0F, 0L, 0, 0.0F, c, 0, 0);
            }
            c.end(false);
        } else {
            c.startReplaceGroup(-1385301445);
            MarkdownRenderer.ShowMarkdown((String) body.getValue(), c, 0);
            c.end(false);
        }
        return Unit.INSTANCE;
    }
}
