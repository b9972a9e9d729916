package unnamed;

public final class ThemedContainer {
    public static final ThemedContainer INSTANCE = new ThemedContainer();

    public final void Content(final SurfaceColors surface, Composer composer, final int i) {
        composer.startRestartGroup(882141204);
        // Adds 4 when surface changed and 2 when it did not, ORed into the caller's flags.
        int iChanged = i | (composer.changed(surface) ? 4 : 2);
        // With i = 0 and an unchanged surface, iChanged is 2, so the second argument is false and
        // the body may be skipped.
        if (composer.shouldExecute(iChanged & 1, (iChanged & 3) != 2)) {
            long color = surface.color;
            long contentColor = surface.contentColor;
            SurfaceKt.surface(surface.shape, null, color, contentColor, 0.0f, ComposableLambdaFactory.create(1991263321, new ContentLambda(surface, (byte) 5), composer), composer, 12582912, 98);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The block stores the same i, this and surface, so the restart can call Content again
            // with the original arguments.
            scope.block = new ContentUpdate((byte) 9, i, this, surface);
        }
    }
}
