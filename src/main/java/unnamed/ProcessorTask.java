package unnamed;

import kotlin.Unit;

// kind-dispatch trampoline
public final class ProcessorTask implements Predicate {
    public final byte kind;
    public final Object payload;
    public final boolean enabled;

    public ProcessorTask(byte b, Object obj, boolean b2) {
        this.kind = b;
        this.payload = obj;
        this.enabled = b2;
    }

    public ProcessorTask(ComposableFunction intFloatFunction, boolean f) {
        // Kind 2 reaches the default branch of apply, which is the only branch that casts the
        // payload to ComposableFunction.
        this.kind = 2;
        this.enabled = f;
        this.payload = intFloatFunction;
    }

    @Override
    public final Object apply(Object obj) {
        byte b = this.kind;
        Object o = this.payload;
        boolean z = this.enabled;
        switch (b) {
            case 0:
                TransitionHolder transitionHolder = (TransitionHolder) o;
                FrameInput frameInput = (FrameInput) obj;
                // enter and exit both get the same enabled value before the frame result is built.
                transitionHolder.enter.setEnabled(z);
                transitionHolder.exit.setEnabled(z);
                return new FrameResult(frameInput, transitionHolder);
            case 1:
                AnimationParams animationParams = (AnimationParams) o;
                FrameContext frameContext = (FrameContext) obj;
                frameContext.getClass();
                // The flow combines the params' config with a callback that holds both the frame
                // context and the params, and the enabled flag is passed on to
                // Flow.Operators.build.
                ConfigFlow interpolateFlow = new ConfigFlow(animationParams.config, new FrameCallback(frameContext, animationParams));
                frameContext.frame.getFrameNumber();
                return Flow.Operators.build(interpolateFlow, z);
            default:
                // Every kind other than 0 and 1 lands here. When enabled, alpha is forced to 1.0;
                // otherwise it comes from the function's current number, so a value of 0.25 yields
                // alpha 0.25.
                ComposableFunction intFloatFunction = (ComposableFunction) o;
                ((DrawScope) obj).setAlpha(z ? 1.0f : ((Number) intFloatFunction.get()).floatValue());
                return Unit.INSTANCE;
        }
    }
}
