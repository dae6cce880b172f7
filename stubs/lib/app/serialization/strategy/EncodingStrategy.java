package app.serialization.strategy;

import kotlinx.serialization.SerializationStrategy;

/** Stand-in for kotlinx's SerializationStrategy under the invented name. */
public interface EncodingStrategy extends SerializationStrategy<Object> {
}
