/*
 * Gives kotlinx's DeserializationStrategy a shorter local name, DecodingStrategy.
 */
package decoding

import kotlinx.serialization.DeserializationStrategy

typealias DecodingStrategy<T> = DeserializationStrategy<T>
