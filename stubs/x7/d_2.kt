// Stands in for kotlinx.serialization.descriptors.SerialDescriptor.
package x7

@OptIn(kotlinx.serialization.SealedSerializationApi::class)
interface d_2 : kotlinx.serialization.descriptors.SerialDescriptor
