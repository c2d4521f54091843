/*
 * Plain JUnit tests of the config JSON helpers. They cover loose boolean parsing, a toolbar rule
 * serializer that omits values and rejects unknown keys, companion serializers that return shared
 * singletons, and InterceptForm's equality, hash, text form and field-map serializer.
 */
package app.webconfig

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import org.junit.Assert.*
import org.junit.Test

class WebConfigTest {
    private val json = ConfigJson.json

    @Test fun parseBoolean() {
        val p = WebAppConfig::parseBoolean
        // Booleans pass through unchanged. Numbers give 1.9 as true and 0.5 as false. Strings give
        // "TRUE" and "1" as true and "yes" as false. A null or any other object returns the first
        // argument, the fallback.
        assertEquals(listOf(true, false, true, false, true, true, false, true, false),
            listOf(p(false, true), p(true, false), p(false, 1.9), p(true, 0.5), p(false, "TRUE"), p(false, "1"),
                p(true, "yes"), p(true, null), p(false, Any())))
    }

    @Test fun toolbarRuleRoundTrip() {
        val s = ToolbarRegexRuleSerializer.INSTANCE
        assertEquals("""{"regex":"r"}""", json.encodeToString(s, ToolbarRegexRule("r", 3, false)))
        // No value of the second rule is written, so it encodes as an empty object.
        assertEquals("{}", json.encodeToString(s, ToolbarRegexRule("x", 0, true)))
        val r = json.decodeFromString(s, """{"enabled":true,"regex":"a"}""")
        assertEquals("a" to true, r.regex to r.enabled)
        // A key the serializer does not know fails decoding instead of being skipped.
        assertThrows(SerializationException::class.java) { json.decodeFromString(s, """{"regex":"a","x":1}""") }
    }

    @Test fun companionsGiveOneSharedSerializer() {
        assertSame(HeldSerializer.INSTANCE, NavigationLevel.Companion.serializer())
        assertSame(ConfigSerializer.INSTANCE, MaxWindows.Companion.serializer())
        // Keys are decoded in any order.
        val l = json.decodeFromString(NavigationLevel.Companion.serializer(), """{"level":2,"regex":"r"}""")
        val m = json.decodeFromString(MaxWindows.Companion.serializer(), """{"numWindows":3,"enabled":true}""")
        assertEquals(listOf("r", 2, true, 3), listOf(l.regex, l.level, m.enabled, m.numWindows))
    }

    @Test fun interceptForm() {
        val fields = mapOf("a" to "1"); val f = InterceptForm(3, "u", fields)
        assertEquals(InterceptForm(1, "u", fields), InterceptForm(1, "u", mapOf<Any, Any>()))
        assertEquals("", InterceptForm(0, "x", null).url); assertNotEquals(f, InterceptForm(1, "u", fields))
        // Worked hash: the url's hash times 31, plus the field map's hash.
        assertEquals(f, InterceptForm(3, "u", fields)); assertEquals("u".hashCode() * 31 + fields.hashCode(), f.hashCode())
        assertEquals("InterceptForm(url=u, fields={a=1})", f.toString())
        // childSerializers is lazy, and its second entry decodes a JSON object into a
        // string-to-string map.
        assertEquals(fields, json.decodeFromString(InterceptForm.childSerializers[1].value as KSerializer<Map<String, String>>, """{"a":"1"}"""))
    }
}
