package serialization

import json.ConfiguredJsonFormat
import json.JsonConfigurer
import kotlinx.serialization.json.Json

/** Builds the app's JSON format from its settings. */
object JsonFactory {
    fun create(configurer: JsonConfigurer) = ConfiguredJsonFormat(Json(builderAction = configurer))
}
