package a8

import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer

/** The app's lazy initializer by id; 16 makes InterceptForm's fields serializer (a String map). */
class p(val id: Int) : () -> Any? {
    override fun invoke(): Any? = MapSerializer(String.serializer(), String.serializer())
}
