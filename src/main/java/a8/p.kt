package a8

import kotlinx.serialization.builtins.MapSerializer

/** The app's lazy initializer by id; 16 makes InterceptForm's fields serializer (a String map). */
class p(val id: Int) : () -> Any? {
    override fun invoke(): Any? = v7.a_2.Of(MapSerializer(z7.y0_2.a, z7.y0_2.a))
}
