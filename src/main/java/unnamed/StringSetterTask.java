/*
 * A no-argument function that writes a fixed string into a mutable state box and returns Unit.
 * Both branches of the kind switch call the same setValue, so kind does not change the result.
 */
package unnamed;

public final class StringSetterTask implements ComposableFunction {
   public final String value;
   public final MutableStateBox target;
   public final byte kind;

   @Override
   public final Object invoke() {
      byte kind = this.kind;
      kotlin.Unit unit = kotlin.Unit.INSTANCE;
      MutableStateBox target = this.target;
      String value = this.value;
      switch(kind) {
         case 0:
            target.setValue(value);
            return unit;
         default:
            target.setValue(value);
            return unit;
      }
   }

   public StringSetterTask(String value, MutableStateBox target, byte kind) {
      this.kind = kind;
      this.value = value;
      this.target = target;
   }
}
