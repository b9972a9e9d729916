/*
 * Immutable value pairing an Intrinsics object with a start and an end index, with equality,
 * hashing and text form over all three.
 */
package unnamed;

public final class ParagraphIntrinsicInfo {

  public final Intrinsics intrinsics;
  public final int startIndex;
  public final int endIndex;

  public ParagraphIntrinsicInfo(Intrinsics intrinsics, int startIndex, int endIndex) {
    super();
    this.intrinsics = intrinsics;
    this.startIndex = startIndex;
    this.endIndex = endIndex;
  }

  @Override
  public boolean equals(Object other) {
    if (this != other) {
      if (other instanceof ParagraphIntrinsicInfo) {
        ParagraphIntrinsicInfo otherInfo = (ParagraphIntrinsicInfo)other;
        // Intrinsics are compared by reference, so two infos holding distinct but equal Intrinsics
        // objects are unequal, even though hashCode uses intrinsics.hashCode().
        if (this.intrinsics == otherInfo.intrinsics && this.startIndex == otherInfo.startIndex && this.endIndex == otherInfo.endIndex) {
          return true;
        }

        return false;
      }

      return false;
    } else {
      return true;
    }
  }

  @Override
  public int hashCode() {
    int intrinsicsHash = this.intrinsics.hashCode();
    int result = HashUtil.combine(this.startIndex, 31 * intrinsicsHash, 31);
    return result + Integer.hashCode(this.endIndex);
  }

  @Override
  public String toString() {
    // The end index and the closing parenthesis are handed to StringBuilderUtil.appendAndToString
    // to finish the text.
    return StringBuilderUtil.appendAndToString(new StringBuilder("ParagraphIntrinsicInfo(intrinsics=").append(this.intrinsics).append(", startIndex=").append(this.startIndex).append(", endIndex="), this.endIndex, ")");
  }
}
