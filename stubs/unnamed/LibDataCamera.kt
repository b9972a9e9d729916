// Stand-in: CameraX's (camera2-pipe integration) metadata keys, camera control and device quirks as
// the merged camera classes use them. The camera is a device and is not rebuilt: these are plain
// holders with the called members only.
package unnamed

import kotlin.reflect.KClass

/** A capture metadata key: a value type and a name, kept in REGISTRY by name. */
class MetadataKey(@JvmField val type: KClass<*>, @JvmField val name: String) {
    override fun toString() = "MetadataKey($name)"

    companion object {
        @JvmField val REGISTRY = HashMap<String, MetadataKey>()
    }
}

object MetadataKeys {
    @JvmStatic fun create(type: KClass<*>, name: String): MetadataKey = MetadataKey(type, name).also { MetadataKey.REGISTRY[name] = it }
}

object KClasses {
    @JvmStatic fun of(type: Class<*>): KClass<*> = type.kotlin
}

/** A use-case camera control that a session is bound to (b) and that reset unbinds. */
interface gt3 {
    fun b(session: mt3?)
    fun reset()
}

/** The use-case camera session. */
interface mt3

/** The camera control: its lock (T), two pending requests (V, W), and a(session, force) applies a session. */
abstract class pu {
    @JvmField val T = Any()
    @JvmField var V: ba0? = null
    @JvmField var W: ba0? = null
    abstract fun a(session: mt3, force: Boolean)
}

/** The camera info: d is its current state. */
abstract class ou3 {
    @JvmField var d: Any? = null
}

/** The control's listener: a(control, state) attaches, b(control) detaches. */
interface v90 {
    fun a(control: pu, state: Any?)
    fun b(control: pu)
}

/** A pending request; o0 completes it with a failure. */
interface ba0 {
    fun o0(cause: Throwable): Boolean
}

/** CameraControl's OperationCanceledException. */
class oo(message: String) : Exception(message)

/** Device quirks: a registry whose bus the quirks instance listens on. */
object Registry {
    @JvmField val bus = EventBus()
}

/** The device's quirks. */
interface Service {
    fun findQuirk(type: Class<*>): Any?
}

/** The quirk settings listener and the handler it wraps. */
class Handler(@JvmField val kind: Byte)
class Wrapper(@JvmField val handler: Handler, @JvmField val kind: Byte)
