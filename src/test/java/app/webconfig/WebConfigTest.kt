package app.webconfig

import kotlinx.serialization.SerializationException
import org.junit.Assert.*
import org.junit.Test

class WebConfigTest {
    private val json = ConfigJson.json

    @Test fun parseBoolean() {
        val p = WebAppConfig::parseBoolean
        assertEquals(listOf(true, false, true, false, true, true, false, true, false),
            listOf(p(false, true), p(true, false), p(false, 1.9), p(true, 0.5), p(false, "TRUE"), p(false, "1"),
                p(true, "yes"), p(true, null), p(false, Any())))
    }

    @Test fun toolbarRuleRoundTrip() {
        val s = ToolbarRegexRuleSerializer.INSTANCE
        assertEquals("""{"regex":"r"}""", json.a.encodeToString(s, ToolbarRegexRule("r", 3, false)))
        assertEquals("{}", json.a.encodeToString(s, ToolbarRegexRule("x", 0, true)))
        val r = json.b("""{"enabled":true,"regex":"a"}""", s) as ToolbarRegexRule
        assertEquals("a" to true, r.regex to r.enabled)
        assertThrows(SerializationException::class.java) { json.b("""{"regex":"a","x":1}""", s) }
    }

    @Test fun companionsGiveOneSharedSerializer() {
        assertSame(HeldSerializer.INSTANCE, NavigationLevel.Companion.serializer())
        assertSame(ConfigSerializer.INSTANCE, MaxWindows.Companion.serializer())
        val l = json.b("""{"level":2,"regex":"r"}""", NavigationLevel.Companion.serializer()) as NavigationLevel
        val m = json.b("""{"numWindows":3,"enabled":true}""", MaxWindows.Companion.serializer()) as MaxWindows
        assertEquals(listOf("r", 2, true, 3), listOf(l.regex, l.level, m.enabled, m.numWindows))
    }

    @Test fun interceptForm() {
        val fields = mapOf("a" to "1"); val f = InterceptForm(3, "u", fields)
        assertEquals(InterceptForm(1, "u", fields), InterceptForm(1, "u", mapOf<Any, Any>()))
        assertEquals("", InterceptForm(0, "x", null).url); assertNotEquals(f, InterceptForm(1, "u", fields))
        assertEquals(f, InterceptForm(3, "u", fields)); assertEquals("u".hashCode() * 31 + fields.hashCode(), f.hashCode())
        assertEquals("InterceptForm(url=u, fields={a=1})", f.toString())
        assertEquals(fields, json.b("""{"a":"1"}""", InterceptForm.childSerializers[1].value as v7.a_2))
    }
}
