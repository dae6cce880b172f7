package app.serialization.modules;

import kotlinx.serialization.modules.SerializersModule;

/**
 * Stand-in for kotlinx's SerializersModule (sealed there, so not extended) under the invented
 * name: wraps the real module.
 */
public final class SerializerModule {
    public final SerializersModule module;

    public SerializerModule(final SerializersModule module) {
        this.module = module;
    }
}
