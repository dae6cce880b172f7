package app.serialization.strategy;

import kotlinx.serialization.DeserializationStrategy;

/** Stand-in for kotlinx's DeserializationStrategy under the invented name. */
public interface DecodingStrategy extends DeserializationStrategy<Object> {
}
