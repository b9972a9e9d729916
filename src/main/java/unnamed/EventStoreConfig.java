/*
 * Immutable value object holding event-store limits: a storage cap, load batch size,
 * critical-section timeout, cleanup age and per-row blob size. It has field-by-field equals,
 * hashCode and toString.
 */
package unnamed;

public final class EventStoreConfig {
    /**
     * DEFAULT allows 10485760 bytes (10 × 1024 × 1024) of storage, batches of 200 and a 10000 ms
     * timeout. Its cleanup age is 604800000, which is seven days when read as milliseconds, and
     * each row may hold 81920 bytes (80 × 1024).
     */
    public static final EventStoreConfig DEFAULT = new EventStoreConfig(10485760, 200, 10000, 604800000, 81920);
    public final long maxStorageSizeInBytes;
    public final int loadBatchSize;
    public final int criticalSectionEnterTimeoutMs;
    public final long eventCleanUpAge;
    public final int maxBlobByteSizePerRow;

    /**
     * Arguments follow field order: maxStorageSizeInBytes, loadBatchSize,
     * criticalSectionEnterTimeoutMs, eventCleanUpAge, maxBlobByteSizePerRow.
     */
    public EventStoreConfig(long j, int i, int i2, long j2, int i3) {
        this.maxStorageSizeInBytes = j;
        this.loadBatchSize = i;
        this.criticalSectionEnterTimeoutMs = i2;
        this.eventCleanUpAge = j2;
        this.maxBlobByteSizePerRow = i3;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        return (obj instanceof EventStoreConfig) && this.maxStorageSizeInBytes == ((EventStoreConfig) obj).maxStorageSizeInBytes && this.loadBatchSize == ((EventStoreConfig) obj).loadBatchSize && this.criticalSectionEnterTimeoutMs == ((EventStoreConfig) obj).criticalSectionEnterTimeoutMs && this.eventCleanUpAge == ((EventStoreConfig) obj).eventCleanUpAge && this.maxBlobByteSizePerRow == ((EventStoreConfig) obj).maxBlobByteSizePerRow;
    }

    public final int hashCode() {
        // Each long is folded to an int by XOR-ing its high and low 32 bits. The five fields are
        // then mixed in field order by alternating XOR with multiplication by 1000003, so configs
        // that are equal under equals hash alike.
        int i = (int) (this.maxStorageSizeInBytes ^ (this.maxStorageSizeInBytes >>> 32));
        int i2 = this.loadBatchSize;
        int i3 = this.criticalSectionEnterTimeoutMs;
        long j = this.eventCleanUpAge;
        return ((((((((i ^ 1000003) * 1000003) ^ i2) * 1000003) ^ i3) * 1000003) ^ ((int) (j ^ (j >>> 32)))) * 1000003) ^ this.maxBlobByteSizePerRow;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("EventStoreConfig{maxStorageSizeInBytes=");
        sb.append(this.maxStorageSizeInBytes);
        sb.append(", loadBatchSize=");
        sb.append(this.loadBatchSize);
        sb.append(", criticalSectionEnterTimeoutMs=");
        sb.append(this.criticalSectionEnterTimeoutMs);
        sb.append(", eventCleanUpAge=");
        sb.append(this.eventCleanUpAge);
        sb.append(", maxBlobByteSizePerRow=");
        // ColumnHelper.l receives the builder, the last field and the closing brace, and its
        // result is returned as the string.
        return ColumnHelper.l(sb, this.maxBlobByteSizePerRow, "}");
    }
}
