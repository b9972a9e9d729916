/*
 * Describes a surface by image format, size and stream use case, and holds static tables between
 * formats and numeric codes. formatCodes maps each format to its code, and the static block
 * inverts it into codeFormats for lookups by code. Each instance caches its format's code when
 * built. Equality and hashing use format, size and use case, but not that cached code.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import kotlin.Pair;

public final class SurfaceConfig {

  public static final StreamUseCase defaultStreamUseCase = StreamUseCase.DEFAULT;

  public static final SurfaceSize[] supportedSizes = new SurfaceSize[] {
      SurfaceSize.S720P_16_9,
      SurfaceSize.S1080P_4_3,
      SurfaceSize.S1080P_16_9,
      SurfaceSize.S1440P_16_9,
      SurfaceSize.UHD,
      SurfaceSize.X_VGA
  };

  public static final Map<ImageFormat, Integer> formatCodes = HouseholdScreens.mapOfPairs(new Pair[] {
      new Pair(ImageFormat.YUV, 35),
      new Pair(ImageFormat.JPEG, 256),
      new Pair(ImageFormat.JPEG_R, 4101),
      new Pair(ImageFormat.RAW, 32),
      new Pair(ImageFormat.PRIV, 34)
  });

  public static final LinkedHashMap<Integer, ImageFormat> codeFormats;

  public final ImageFormat format;

  public final SurfaceSize size;

  public final StreamUseCase streamUseCase;

  public final int formatCode;

  public SurfaceConfig(ImageFormat format, SurfaceSize size,
        StreamUseCase streamUseCase) {
    super();
    this.format = format;
    this.size = size;
    this.streamUseCase = streamUseCase;
    Integer num = formatCodes.get(format);
    // A format with no entry in formatCodes gets code 0 rather than throwing.
    this.formatCode = num != null ? num.intValue() : 0;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof SurfaceConfig)) {
      return false;
    } else {
      SurfaceConfig otherConfig = (SurfaceConfig)other;
      if (this.format != otherConfig.format) {
        return false;
      } else if (this.size != otherConfig.size) {
        return false;
      } else {
        return this.streamUseCase == otherConfig.streamUseCase;
      }
    }
  }

  @Override
  public int hashCode() {
    int formatHash = this.format.hashCode();
    int result = (31 * formatHash + this.size.hashCode()) * 31;
    return result + this.streamUseCase.hashCode();
  }

  @Override
  public String toString() {
    // The labels configType and configSize stand for the format and size fields.
    return "SurfaceConfig(configType=" + this.format + ", configSize=" + this.size + ", streamUseCase=" + this.streamUseCase + ')';
  }

  static {
    // Reverse lookup from the numeric format code to its config type.
    Set entries = formatCodes.entrySet();
    int capacity = HouseholdScreens.mapCapacity(CollectionsUtil.collectionSizeOrDefault(entries));
    // The capacity is never below 16, even for the five entries listed here.
    final int initialCapacity = capacity < 16 ? 16 : capacity;
    LinkedHashMap formatsByCode = new LinkedHashMap(initialCapacity);

    for (Iterator iterator = entries.iterator(); iterator.hasNext(); ) {
      Map.Entry entry = (Map.Entry) iterator.next();
      // A repeated code would keep only the last format. The five listed codes are distinct, so
      // every listed format maps back to itself.
      formatsByCode.put(((Number) entry.getValue()).intValue(), (ImageFormat) entry.getKey());
    }

    codeFormats = formatsByCode;
  }
}
