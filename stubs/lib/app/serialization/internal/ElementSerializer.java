package app.serialization.internal;

import kotlinx.serialization.KSerializer;

/** Stand-in for kotlinx's KSerializer under the invented name. */
public interface ElementSerializer extends KSerializer<Object> {
}
