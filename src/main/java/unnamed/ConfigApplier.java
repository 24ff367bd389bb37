/*
 * Transform that casts its input to a HandlerRegistry, registers the stored handler under the
 * stored key, and returns that same registry.
 */
package unnamed;

public final class ConfigApplier
implements Transform {
    public final String key;
    public final ResultListener handler;

    public ConfigApplier(String key, ResultListener handler) {
        this.key = key;
        this.handler = handler;
    }

    @Override
    public final Object apply(Object object) {
        // Any input other than a HandlerRegistry throws ClassCastException here.
        HandlerRegistry registry = (HandlerRegistry)object;
        registry.register(this.key, this.handler);
        return registry;
    }
}
