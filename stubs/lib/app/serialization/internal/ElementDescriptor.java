package app.serialization.internal;

import app.serialization.descriptors.TypeDescriptor;

/** Stand-in for kotlinx's SerialDescriptor under a second invented name (= TypeDescriptor). */
public interface ElementDescriptor extends TypeDescriptor {
}
