/*
 * Adapts a captured call to a two-argument block. invoke casts the first argument to Composer,
 * ignores the second, and forwards the receiver, flag, three arguments and derived change flags to
 * operation.call.
 */
package unnamed;

import kotlin.Unit;

public final class OperationInvoker implements ContinuationBlock {

    public final EntryType operation;
    public final Object receiver;
    public final Boolean flag;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final int mask;

   public OperationInvoker(EntryType operation, Object receiver, Boolean flag, Object arg1, Object arg2, Object arg3, int mask) {
      this.operation= operation;
      this.receiver= receiver;
      this.flag= flag;
      this.arg1= arg1;
      this.arg2 = arg2;
      this.arg3 = arg3;
      this.mask= mask;
   }

   @Override
   public Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      // Bit 0 is always forced on; for example, flags of 6 from the mask become 7.
      int changed= ChangedFlags.toFlags(OperationInvoker.this.mask) | 1;
      this.operation.call(this.receiver, this.flag, this.arg1, this.arg2, this.arg3, composer, changed);
      return Unit.INSTANCE;
   }
}
