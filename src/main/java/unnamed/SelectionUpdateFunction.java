/*
 * One function class with two behaviours, chosen by the field byte each constructor sets. Kind 0
 * takes a LayerScope and sets scale, alpha and transform origin from the enabled flag, an active
 * flag and three value holders. Kind 1 takes a DrawContext and, for a focused and enabled editor,
 * either places a collapsed selection at the context's position or hands the context to a drag
 * controller. Both return Unit.
 */
package unnamed;

import kotlin.Unit;

public final class SelectionUpdateFunction implements Predicate {
   /**
    * 0 from the constructor taking a TextStyleHolder, 1 from the one taking a TextEditor; any
    * value other than 0 runs the default branch.
    */
   public final byte field;
   public final Object editor;
   public final Object layout;
   public final boolean enabled;
   public final Object dragHandle;
   public final Object scope;

   @Override
   public final Object apply(Object input) {
      byte kind = this.field;
      Unit unit = Unit.INSTANCE;
      boolean enabled = this.enabled;
      switch(kind) {
         case 0: {
            FlagState active = ((TextStyleHolder)this.editor).active;
            ValueHolder origin = (MutableStateBox)this.layout;
            ValueHolder scale = (ValueHolder)this.dragHandle;
            ValueHolder alpha = (ValueHolder)this.scope;
            LayerScope layer = (LayerScope)input;
            float scaleY = 0.8F;
            float alphaValue = 1.0F;
            // When enabled, scale depends only on the active flag, 1.0 if active and 0.8
            // otherwise; when disabled, both axes follow the scale holder.
            layer.setScaleX(!enabled ? ((Number)scale.getValue()).floatValue()
                  : ((Boolean)active.getValue()).booleanValue() ? 1.0F : 0.8F);
            if (!enabled) {
               scaleY = ((Number)scale.getValue()).floatValue();
            } else if ((Boolean)active.getValue()) {
               scaleY = 1.0F;
            }

            layer.setScaleY(scaleY);
            // Alpha follows the same split: disabled reads the alpha holder, enabled gives 1.0 if
            // active and 0.0 if not, so enabled and inactive yields scale 0.8 with alpha 0.
            if (!enabled) {
               alphaValue = ((Number)alpha.getValue()).floatValue();
            } else if (!(Boolean)active.getValue()) {
               alphaValue = 0.0F;
            }

            layer.setAlpha(alphaValue);
            // The origin is applied in every case, from the origin holder's packed value.
            layer.setTransformOrigin(((OriginValue)origin.getValue()).packed);
            return unit;
         }
         default: {
            TextEditor textEditor = (TextEditor)this.editor;
            TextLayout textLayout = (TextLayout)this.layout;
            DragController dragController = (DragController)this.dragHandle;
            TextMeasurer measurer = (TextMeasurer)this.scope;
            DrawContext context = (DrawContext)input;
            // Without focus, TextLayout.request is called on the layout; with focus, the keyboard
            // is shown if the editor has one.
            if (!textEditor.hasFocus()) {
               TextLayout.request(textLayout);
            } else {
               KeyboardHandle keyboard = textEditor.keyboard;
               if (keyboard != null) {
                  ((KeyboardController)keyboard).show();
               }
            }

            if (textEditor.hasFocus() && enabled) {
               // Outside Selection mode the context's position moves the cursor; in Selection mode
               // the context goes to the drag controller instead.
               if (textEditor.selectionMode() != SelectionMode.Selection) {
                  LayoutSnapshot snapshot = textEditor.layoutSnapshot();
                  if (snapshot != null) {
                     long position = context.position;
                     TextFieldState fieldState = textEditor.fieldState;
                     StateHandler onValueChange = textEditor.onValueChange;
                     // The position becomes a layout offset through the snapshot, then passes
                     // through measurer.mapOffset; a mapped offset of 7 yields the range 7 to 7, a
                     // collapsed cursor.
                     int offset = measurer.mapOffset(snapshot.offsetAt(position, true));
                     onValueChange.invoke(TextStyleSpan.copy((TextStyleSpan)fieldState.value, (AnnotatedText)null, TextRangeUtils.range(offset, offset), 5));
                     // Cursor mode is entered only when the current text is non-empty.
                     if (((AnnotatedText)textEditor.textSource.current).text.length() > 0) {
                        SelectionMode cursor = SelectionMode.Cursor;
                        textEditor.selectionModeState.setValue(cursor);
                     }
                  }
               } else {
                  dragController.drag(context);
               }
            }

            return unit;
         }
      }
   }

   public SelectionUpdateFunction(TextEditor editor, TextLayout layout, boolean enabled, DragController dragHandle, TextMeasurer scope) {
      this.field = 1;
      this.editor = editor;
      this.layout = layout;
      this.enabled = enabled;
      this.dragHandle = dragHandle;
      this.scope = scope;
   }

   public SelectionUpdateFunction(boolean enabled, TextStyleHolder holder, MutableStateBox origin, DerivedValue scale, DerivedValue alpha) {
      this.field = 0;
      this.enabled = enabled;
      this.editor = holder;
      this.layout = origin;
      this.dragHandle = scale;
      this.scope = alpha;
   }
}
