/*
 * Moves a slider's animated value toward position in a loop. When not dragging and the gap is at
 * least threshold, each pass jumps one threshold step and animates the rest; otherwise it applies
 * the whole gap at once. Each pass then awaits a step that decides whether to loop again.
 */
package unnamed

suspend fun sliderAnimationCoroutine(
    current: DeltaScope,
    position: FloatHolder, target: ObjectHolder, offset: ObjectHolder, threshold: Float,
    controller: SliderController, velocity: Float, state: SliderState
) {
    var pending = BooleanHolder()
    pending.value = true
    while (pending.value) {

        // pending is reset each pass, so the loop ends unless the step callback or awaitStep sets
        // it again.
        pending.value = false
        // This is the signed gap between the requested position and the animation's current value,
        // and its sign sets the step direction.
        val f = position.value - ((target.value as SliderAnimation).valueState.value as Number).toFloat()
        val c = (offset.value as DragStatus).isDragging
        // Large distances are covered in animated steps of at most threshold
        if (!c) {
            val abs = Math.abs(f)
            if (!(abs < threshold)) {
                val f1 = Math.signum(f) * threshold
                controller.applyDelta(current, f1)
                val wd1 = target.value as SliderAnimation
                val wd2 = AnimationStates.copyWith(
                    wd1,
                    (
                            wd1.valueState.value as Number).toFloat() + f1,
                    0.0F,
                    30
                )
                target.value = wd2
                // This is the duration for the gap left after the step at the given velocity,
                // capped at 100; for example, a gap of 6 at velocity 0.2 gives 30.
                var f2 = MathUtils.roundToInt(
                    Math.abs(
                        position
                            .value - (
                                wd2.valueState.value as Number)
                                .toFloat())
                            / velocity
                )
                if (f2 > 100) {
                    f2 = 100
                }
                val wd3 = target.value as SliderAnimation
                val f3 = position.value
                val j = StepCallback(controller, offset, position, state, pending, 6.toByte())
                val po1 = FloatHolder()
                po1.value = (wd3.valueState.value as Number).toFloat()
                val br = AnimationSpecs.timed(f2, 2, Easings.primary)
                val wp1 = FrameCallback(po1, controller, current, j, 8.toByte())
                AnimationRunner.animate(wd3, f3, br, true, wp1)
                // It only awaits when the animation's callbacks did not already request another
                // pass, and the wait is shortened by the duration, so 30 leaves 20.
                if (!pending.value) {
                    pending.value = SliderController.awaitStep(controller, offset, position, state, target, 50L - f2) as Boolean
                }
                continue
            }
        }
        // While dragging, or when the gap is under threshold, the full gap is applied at once with
        // no animation.
        controller.applyDelta(current, f)
        pending.value = SliderController.awaitStep(controller, offset, position, state, target, 50L) as Boolean
    }
}
