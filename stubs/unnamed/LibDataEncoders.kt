// Stand-in: firebase-encoders' proto field descriptors as the data-transport encoders build them in
// their static blocks (an annotation type and its tag numbers, innermost first), the encoder and
// context types they implement, and protobuf-lite's wire exception. Called members only.
package unnamed

/** An object encoder; every data-transport encoder overrides encode(value, context). */
interface Encoder {
    fun encode(value: Any?, context: Any?)
}

/** The same encoder under the names other encoders implement. */
interface ValueEncoder : Encoder
interface k52 : Encoder

/** The builder that encoders are registered with (JsonDataEncoderBuilder). */
interface mw0

/** The context an encoder writes its fields to. */
interface EncoderContext
interface EncoderContext2 : EncoderContext

/** The proto field annotation that tags are given under; the other names are the same annotation. */
interface Message
interface EncodedValue : Message
interface EncodedMessage : Message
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

/** A field descriptor: the annotation type and the tags given to it, innermost first. */
data class FieldDescriptor(val annotation: Class<*>, val tags: List<Int>)

/**
 * The descriptor helpers under every name the encoders call them by: annotate (a class and a tag,
 * or a descriptor already tagged), withTag (one tag more) and build (keeps the descriptor).
 */
open class FieldDescriptors {
    companion object {
        @JvmField val built = mutableListOf<FieldDescriptor>()
        @JvmStatic fun build(descriptor: Any): FieldDescriptor = (descriptor as FieldDescriptor).also { built.add(it) }
        @JvmStatic fun withTag(descriptor: Any, tag: Int): FieldDescriptor =
            (descriptor as FieldDescriptor).let { it.copy(tags = it.tags + tag) }
        @JvmStatic fun annotate(annotation: Class<*>, tag: Any): FieldDescriptor =
            tag as? FieldDescriptor ?: FieldDescriptor(annotation, listOf((tag as FieldTag).tag))

        @JvmStatic fun register(descriptor: Any) = build(descriptor)
        @JvmStatic fun g(descriptor: Any) = build(descriptor)
        @JvmStatic fun c(name: String): FieldDescriptor = build(FieldDescriptor(Message::class.java, emptyList()))
        @JvmStatic fun tagged(descriptor: Any, tag: Int) = withTag(descriptor, tag)
        @JvmStatic fun e(descriptor: Any, tag: Int) = withTag(descriptor, tag)
        @JvmStatic fun t(descriptor: Any, tag: Int) = withTag(descriptor, tag)
        @JvmStatic fun fieldOf(annotation: Class<*>, tag: Any) = annotate(annotation, tag)
        @JvmStatic fun messageOf(annotation: Class<*>, tag: Any) = annotate(annotation, tag)
        @JvmStatic fun field(annotation: Class<*>, tag: Any) = annotate(annotation, tag)
        @JvmStatic fun define(annotation: Class<*>, tag: Any) = annotate(annotation, tag)
        @JvmStatic fun indexedField(annotation: Class<*>, tag: Any) = annotate(annotation, tag)
        @JvmStatic fun pairOf(annotation: Class<*>, tag: Any) = annotate(annotation, tag)
        @JvmStatic fun withClass(annotation: Class<*>, tag: Any) = annotate(annotation, tag)
        @JvmStatic fun r(annotation: Class<*>, tag: Any) = annotate(annotation, tag)
        @JvmStatic fun s(annotation: Class<*>, tag: Any) = annotate(annotation, tag)
        @JvmStatic fun put(annotation: Class<*>, tag: Any) = annotate(annotation, tag)
        @JvmStatic fun entry(annotation: Class<*>, tag: Any) = annotate(annotation, tag)
    }
}

object EncoderRegistry : FieldDescriptors()
object CommonUtils : FieldDescriptors()
object PropertyMaps : FieldDescriptors()
object DescriptorBuilder : FieldDescriptors()
object DescriptorFactory : FieldDescriptors()

/** The descriptor helpers under HashUtil, with the hash steps of the value classes. */
object HashUtil : FieldDescriptors() {
    @JvmStatic fun hashFloat(value: Float, acc: Int, factor: Int): Int = (acc + value.hashCode()) * factor
    @JvmStatic fun hashInt(value: Int, acc: Int, factor: Int): Int = (acc + value) * factor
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
