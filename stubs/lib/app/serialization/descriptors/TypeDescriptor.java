package app.serialization.descriptors;

import kotlinx.serialization.descriptors.SerialDescriptor;

/** Stand-in for kotlinx's SerialDescriptor under the invented name. */
public interface TypeDescriptor extends SerialDescriptor {
}
