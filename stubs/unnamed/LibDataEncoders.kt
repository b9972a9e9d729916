// Stand-in: firebase-encoders' proto field descriptors as the data-transport encoders build them in
// their static blocks (an annotation type and its tag numbers, innermost first), the encoder and
// context types they implement, and protobuf-lite's byte strings, unknown fields, schema registry,
// wire sizes and wire exception. Called members only.
package unnamed

/** An object encoder; every data-transport encoder overrides encode(value, context). */
interface Encoder {
    fun encode(value: Any?, context: Any?)
}

/** The same encoder under the names other encoders implement. */
interface ValueEncoder : Encoder

/** The builder that encoders are registered with (JsonDataEncoderBuilder). */
interface mw0

/** The context an encoder writes its fields to. */
interface EncoderContext
interface EncoderContext2 : EncoderContext

/** The proto field annotation that tags are given under; the other names are the same annotation. */
interface Message
interface EncodedValue : Message
interface EncodedModel : Message
interface DataRecord : Message
interface FieldMarker : Message
interface ProtoTag : Message
interface ProtoFieldAnnotation : Message

/** One tag number of the annotation; the other names are the same value. */
open class FieldTag(@JvmField val tag: Int)
class ProtoField(tag: Int) : FieldTag(tag)
class IndexTag(tag: Int) : FieldTag(tag)
class FieldNumber(tag: Int) : FieldTag(tag)
class IndexedEncoder(tag: Int) : FieldTag(tag)
class TagProvider(tag: Int) : FieldTag(tag)
class ProtoTagValue(tag: Int) : FieldTag(tag)
open class ProtoFieldTag(tag: Int) : FieldTag(tag)
class ProtoFieldTagImpl(tag: Int) : ProtoFieldTag(tag)

/** A field descriptor: a name, or the annotation type and the tags given to it, innermost first. */
data class FieldDescriptor(val annotation: Class<*>?, val tags: List<Int>, val name: String? = null)

/**
 * The descriptor helpers under every name the encoders call them by: annotate (a class and a tag,
 * or a descriptor already tagged), withTag (one tag more) and build (the descriptor as it is).
 */
open class FieldDescriptors {
    companion object {
        @JvmStatic fun build(descriptor: Any): FieldDescriptor = descriptor as FieldDescriptor
        @JvmStatic fun withTag(descriptor: Any, tag: Int): FieldDescriptor =
            (descriptor as FieldDescriptor).let { it.copy(tags = it.tags + tag) }
        @JvmStatic fun annotate(annotation: Class<*>, tag: Any): FieldDescriptor =
            tag as? FieldDescriptor ?: FieldDescriptor(annotation, listOf((tag as FieldTag).tag))

        @JvmStatic fun register(descriptor: Any) = build(descriptor)
        @JvmStatic fun g(descriptor: Any) = build(descriptor)
        @JvmStatic fun c(name: String): FieldDescriptor = FieldDescriptor(null, emptyList(), name)
        @JvmStatic fun tagged(descriptor: Any, tag: Int) = withTag(descriptor, tag)
        @JvmStatic fun e(descriptor: Any, tag: Int) = withTag(descriptor, tag)
        @JvmStatic fun t(descriptor: Any, tag: Int) = withTag(descriptor, tag)
        @JvmStatic fun fieldOf(annotation: Class<*>, tag: Any) = annotate(annotation, tag)
        @JvmStatic fun messageOf(annotation: Class<*>, tag: Any) = annotate(annotation, tag)
        @JvmStatic fun field(annotation: Class<*>, tag: Any) = annotate(annotation, tag)
        @JvmStatic fun indexedField(annotation: Class<*>, tag: Any) = annotate(annotation, tag)
        @JvmStatic fun pairOf(annotation: Class<*>, tag: Any) = annotate(annotation, tag)
        @JvmStatic fun withClass(annotation: Class<*>, tag: Any) = annotate(annotation, tag)
        @JvmStatic fun r(annotation: Class<*>, tag: Any) = annotate(annotation, tag)
        @JvmStatic fun s(annotation: Class<*>, tag: Any) = annotate(annotation, tag)
        @JvmStatic fun put(annotation: Class<*>, tag: Any) = annotate(annotation, tag)
        @JvmStatic fun entry(annotation: Class<*>, tag: Any) = annotate(annotation, tag)
    }
}

object EncoderRegistry : FieldDescriptors() {
    /** A length-delimited field's size: its length varint, the bytes and the tag. */
    @JvmStatic fun lengthDelimitedSize(length: Int, bytes: Int, tagSize: Int): Int = WireSizes.varintSize(length) + bytes + tagSize
}
object CommonUtils : FieldDescriptors() {
    @JvmStatic fun concat(a: String?, b: String?, c: String?): String = a + b + c
}
object PropertyMaps : FieldDescriptors()
object DescriptorBuilder : FieldDescriptors()
object DescriptorFactory : FieldDescriptors()

/** The descriptor helpers under HashUtil, with the hash steps of the value classes. */
object HashUtil : FieldDescriptors() {
    @JvmStatic fun combine(acc: Int, factor: Int, text: String?): Int = ProviderFactory.hashString(acc, factor, text)
    @JvmStatic fun hashFloat(value: Float, acc: Int, factor: Int): Int = ProviderFactory.hashFloat(value, acc, factor)
    @JvmStatic fun hashInt(value: Int, acc: Int, factor: Int): Int = (acc + value) * factor
    @JvmStatic fun combine(value: Int, acc: Int, factor: Int): Int = hashInt(value, acc, factor)
    /** A data class's toString of two ints. */
    @JvmStatic fun concat(a: String, b: Int, c: String, d: Int, e: String): String = ProviderFactory.concatInts(a, b, c, d, e)
    /** protobuf's ByteString hash step over bytes[offset, offset + length). */
    @JvmStatic fun partialHash(h: Int, bytes: ByteArray, offset: Int, length: Int): Int {
        var hash = h
        for (i in offset until offset + length) hash = hash * 31 + bytes[i]
        return hash
    }
}

/** The JSON builder's default, string/boolean and date value encoders. */
class dk1(@JvmField val kind: Byte)
class ek1(@JvmField val kind: Byte)
class fk1

/** protobuf-lite's parse failure. */
open class WireException(message: String) : java.io.IOException(message)

/** protobuf-lite's varint size of an unsigned 32-bit value. */
object WireSizes {
    @JvmStatic fun varintSize(value: Int): Int = when {
        value and 0x7F.inv() == 0 -> 1
        value and 0x3FFF.inv() == 0 -> 2
        value and 0x1FFFFF.inv() == 0 -> 3
        value and 0xFFFFFFF.inv() == 0 -> 4
        else -> 5
    }
}

/** protobuf-lite's ByteString: a size, the bytes by index, ranges, copies and writes. */
abstract class ByteChunk {
    abstract fun size(): Int
}

abstract class ByteSequence : ByteChunk() {
    abstract fun byteAt(index: Int): Byte
    abstract fun partialHash(h: Int, length: Int): Int
    abstract fun substring(start: Int, end: Int): ByteSequence
    abstract fun copyTo(target: ByteArray, count: Int)
    @Throws(ByteWriteException::class) abstract fun writeTo(output: ByteOutput)
    abstract fun equalsRange(other: ByteSequence): Boolean

    companion object {
        @JvmField val EMPTY: ByteSequence = ArrayByteString(ByteArray(0))

        /** The length of [start, end), or IndexOutOfBoundsException when it is not within size. */
        @JvmStatic fun checkRange(start: Int, end: Int, size: Int): Int {
            // One message covers all three failures, where protobuf's checkRange words each case
            // apart: a negative start, a start past the end, or an end past the size.
            if (start < 0 || end < start || end > size) throw IndexOutOfBoundsException("Range [$start, $end) out of bounds for size $size")
            return end - start
        }

        @JvmStatic fun rangeEquals(a: ByteArray, aOffset: Int, b: ByteArray, bOffset: Int, length: Int): Boolean =
            (0 until length).all { a[aOffset + it] == b[bOffset + it] }
    }
}

/** A ByteString over part of an array. */
class BoundedByteString(@JvmField val bytes: ByteArray, @JvmField val offset: Int, @JvmField val length: Int) : ByteSequence() {
    override fun size(): Int = length
    /**
     * No check against length: an index at or past length, or below zero, reads whatever byte lies
     * there in the array, or throws only at the array's own bounds. Protobuf's
     * BoundedByteString.byteAt checks the index first and throws ArrayIndexOutOfBoundsException.
     */
    override fun byteAt(index: Int): Byte = bytes[offset + index]
    override fun partialHash(h: Int, length: Int): Int = HashUtil.partialHash(h, bytes, offset, length)
    override fun substring(start: Int, end: Int): ByteSequence =
        checkRange(start, end, length).let { if (it == 0) EMPTY else BoundedByteString(bytes, offset + start, it) }
    override fun copyTo(target: ByteArray, count: Int) = System.arraycopy(bytes, offset, target, 0, count)
    override fun writeTo(output: ByteOutput) = output.write(bytes, offset, length)
    override fun equalsRange(other: ByteSequence): Boolean = size() == other.size() && (0 until length).all { byteAt(it) == other.byteAt(it) }
}

abstract class ByteOutput {
    @Throws(ByteWriteException::class) abstract fun write(bytes: ByteArray, offset: Int, length: Int)
}

class ByteWriteException(message: String) : java.io.IOException(message)

object FailureReporter {
    @JvmStatic fun report(message: String): Nothing = throw IllegalArgumentException(message)
}

/** protobuf-lite's message types as the message-set schema uses them. */
interface MessageContract {
    fun newBuilderForType(): MessageBuilder
}
interface UnknownFieldAccessor
interface FieldWriter
interface ParseRegisters

/** A generated lite message: its unknown fields, its dynamic methods and a mutable flag. */
abstract class LiteMessage : MessageContract {
    @JvmField var unknownFields: UnknownFields = UnknownFields.EMPTY
    private var mutable = true
    abstract fun dynamicMethod(method: Int): Any?
    override fun newBuilderForType(): MessageBuilder = dynamicMethod(5) as MessageBuilder
    fun isMutable(): Boolean = mutable
    fun markImmutable() {
        mutable = false
    }
}

class MessageBuilder(@JvmField val instance: LiteMessage)

/** A message's unknown fields: tags and values in order, with their cached size. */
class UnknownFields(@JvmField var count: Int, @JvmField var tags: IntArray, @JvmField var values: Array<Any?>, @JvmField var mutable: Boolean) {
    @JvmField var cachedSize = -1

    override fun equals(other: Any?): Boolean = other is UnknownFields && count == other.count &&
        tags.copyOf(count).contentEquals(other.tags.copyOf(count)) && values.copyOf(count).contentEquals(other.values.copyOf(count))
    override fun hashCode(): Int = (31 * (527 + count) + tags.copyOf(count).contentHashCode()) * 31 + values.copyOf(count).contentHashCode()

    companion object {
        @JvmField val EMPTY = UnknownFields(0, IntArray(0), arrayOf(), false)
        @JvmStatic fun create() = UnknownFields(0, IntArray(8), arrayOfNulls(8), true)
    }
}

object SchemaHelpers {
    /** Appends the other message's unknown fields to the message's. */
    @JvmStatic fun mergeUnknownFields(message: Any?, other: Any?) {
        val target = message as LiteMessage
        val extra = (other as LiteMessage).unknownFields
        if (extra.count == 0) return
        val own = target.unknownFields
        target.unknownFields = UnknownFields(own.count + extra.count, own.tags.copyOf(own.count) + extra.tags.copyOf(extra.count),
            arrayOf(*own.values.copyOf(own.count), *extra.values.copyOf(extra.count)), true)
    }
}

/** The schema of each message class; schemas are put here by message class. */
interface SchemaHandler {
    fun makeImmutable(message: Any?)
    fun computeHashCode(message: LiteMessage): Int
    fun isEqual(message: LiteMessage, other: LiteMessage): Boolean
    fun mergeFrom(message: Any?, data: ByteArray, offset: Int, limit: Int, registers: ParseRegisters)
    fun mergeFrom(message: Any?, other: Any?)
    fun writeTo(message: Any?, writer: FieldWriter)
    fun newInstance(): LiteMessage
    fun isInitialized(message: Any?): Boolean
    fun getSerializedSize(message: MessageContract): Int
}

object SchemaRegistry {
    @JvmField val schemas = java.util.concurrent.ConcurrentHashMap<Class<*>, SchemaHandler>()
    /**
     * A class with no schema put in schemas throws IllegalArgumentException here. Protobuf's
     * schemaFor instead builds the missing schema from its schema factory and caches it.
     */
    fun schemaFor(type: Class<*>): SchemaHandler = schemas[type] ?: throw IllegalArgumentException("No schema for $type")
}
