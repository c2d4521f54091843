/*
 * Wraps a kotlinx Json for decoding parsed trees and configures its unknown-key handling.
 */
package json

import decoding.DecodingStrategy
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

typealias JsonNode = JsonElement

typealias JsonObjectNode = JsonObject

/** The app's JSON format. */
class ConfiguredJsonFormat(@JvmField val json: Json) {
    /**
     * The settings of the wrapped json, such as ignoreUnknownKeys, decide whether extra keys fail.
     */
    fun <T> decodeFromNode(strategy: DecodingStrategy<T>, node: JsonNode): T = json.decodeFromJsonElement(strategy, node)
}

/** The app's JSON format settings: unknown keys are ignored. */
class JsonConfigurer(@JvmField val kind: Int) : (JsonBuilder) -> Unit {
    override fun invoke(builder: JsonBuilder) {
        // Without this setting, decoding fails on any key the target class lacks.
        builder.ignoreUnknownKeys = true
    }
}
