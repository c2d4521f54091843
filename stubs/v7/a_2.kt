// Stands in for kotlinx.serialization.KSerializer.
package v7

import kotlinx.serialization.KSerializer

interface a_2 : KSerializer<Any?> {
    /** One of kotlinx's serializers as an a_2. */
    @Suppress("UNCHECKED_CAST")
    class Of(s: KSerializer<*>) : a_2, KSerializer<Any?> by s as KSerializer<Any?>
}
