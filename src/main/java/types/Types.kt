/*
 * Declares five Kotlin objects, each holding a class SerialDescriptor built under its own serial
 * name with no elements. @JvmField exposes each descriptor to Java as a static field.
 */
package types

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor

/** Serializable objects whose descriptors the emulator check variants 2 to 6 give. */
object SdkType { @JvmField val descriptor: SerialDescriptor = buildClassSerialDescriptor("SdkType") }
object AppType { @JvmField val descriptor: SerialDescriptor = buildClassSerialDescriptor("AppType") }
object MediaType { @JvmField val descriptor: SerialDescriptor = buildClassSerialDescriptor("MediaType") }
object DataType { @JvmField val descriptor: SerialDescriptor = buildClassSerialDescriptor("DataType") }
object DefaultType { @JvmField val descriptor: SerialDescriptor = buildClassSerialDescriptor("DefaultType") }
