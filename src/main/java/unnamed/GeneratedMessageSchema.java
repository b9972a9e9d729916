/*
 * Acts as a schema for messages that carry only unknown fields. Hashing, equality, merging from
 * another message and the serialized size all work on the message's UnknownFields. newInstance
 * produces a fresh message from the stored default instance.
 */
package unnamed;

public final class GeneratedMessageSchema implements SchemaHandler {
    public final MessageContract defaultInstance;

    public GeneratedMessageSchema(UnknownFieldAccessor info, MessageContract defaultInstance) {
        this.defaultInstance = defaultInstance;
    }

    @Override
    public final void makeImmutable(Object message) {
        UnknownFields unknownFields = ((LiteMessage)message).unknownFields;
        if(unknownFields.mutable) {
            unknownFields.mutable = false;
        }
        throw ProviderFactory.failureFor(message);
    }

    /**
     * Depends only on the unknown fields, which keeps it consistent with isEqual.
     */
    @Override
    public final int computeHashCode(LiteMessage message) {
        return message.unknownFields.hashCode();
    }

    @Override
    public final boolean isEqual(LiteMessage message, LiteMessage other) {
        return message.unknownFields.equals(other.unknownFields);
    }

    @Override
    public final void mergeFrom(Object message, byte[] data, int offset, int limit, ParseRegisters registers) {
        LiteMessage liteMessage = (LiteMessage)message;
        if(liteMessage.unknownFields == UnknownFields.EMPTY) {
            liteMessage.unknownFields = UnknownFields.create();
        }
        throw ProviderFactory.failureFor(message);
    }

    /**
     * Delegates the field-by-field merge to SchemaHelpers.
     */
    @Override
    public final void mergeFrom(Object message, Object other) {
        SchemaHelpers.mergeUnknownFields(message, other);
    }

    @Override
    public final void writeTo(Object message, FieldWriter writer) {
        throw ProviderFactory.failureFor(message);
    }

    @Override
    public final LiteMessage newInstance() {
        MessageContract prototype = this.defaultInstance;
        // A LiteMessage prototype produces the instance itself through dynamicMethod; any other
        // prototype goes through its builder.
        if(prototype instanceof LiteMessage) {
            return (LiteMessage)((LiteMessage)prototype).dynamicMethod(4);
        }
        MessageBuilder builder = prototype.newBuilderForType();
        boolean mutable = builder.instance.isMutable();
        LiteMessage message = builder.instance;
        // An instance that is already immutable is returned as is. Otherwise, the schema for its
        // class runs first and the message is then marked immutable.
        if(!mutable) {
            return message;
        }
        SchemaRegistry.INSTANCE.schemaFor(message.getClass()).makeImmutable(message);
        message.markImmutable();
        return builder.instance;
    }

    @Override
    public final boolean isInitialized(Object message) {
        throw ProviderFactory.failureFor(message);
    }

    @Override
    public final int getSerializedSize(MessageContract message) {
        UnknownFields unknownFields = ((LiteMessage)message).unknownFields;
        // A cached size of -1 means the size has not been computed yet.
        int cachedSize = unknownFields.cachedSize;
        if(cachedSize != -1) {
            return cachedSize;
        }
        int total = 0;
        for(int index = 0; index < unknownFields.count; ++index) {
            // Drops the low three wire-type bits of the protobuf tag, so tag 40 gives field number
            // 5.
            int fieldNumber = unknownFields.tags[index] >>> 3;
            ByteChunk chunk = (ByteChunk)unknownFields.values[index];
            // Sizes each entry as a message-set item: two field-1 tags for the group start and
            // end, the field-2 tag plus the varint of the field number, and the chunk as
            // length-delimited data with the field-3 tag.
            int itemTagSize = WireSizes.varintSize(8);
            int typeIdTagSize = WireSizes.varintSize(16);
            int typeIdSize = WireSizes.varintSize(fieldNumber) + typeIdTagSize;
            int messageTagSize = WireSizes.varintSize(24);
            int chunkSize = chunk.size();
            total += itemTagSize + itemTagSize + typeIdSize + EncoderRegistry.lengthDelimitedSize(chunkSize, chunkSize, messageTagSize);
        }
        // Caches the result so that later calls skip the loop; nothing in this file resets the
        // cache.
        unknownFields.cachedSize = total;
        return total;
    }
}
