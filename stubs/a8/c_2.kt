// Stands in for kotlinx.serialization.json.Json.
package a8

import kotlinx.serialization.json.Json

class c_2(@JvmField val a: Json) {
    fun b(string: String, deserializer: v7.a_2): Any? = a.decodeFromString(deserializer, string)
}
