package app.webconfig

import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer

/** The lazy initializer of InterceptForm's fields serializer (a String map). */
class FieldsSerializerInitializer : () -> Any? {
    override fun invoke(): Any? = MapSerializer(String.serializer(), String.serializer())
}
