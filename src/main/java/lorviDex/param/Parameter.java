package lorviDex.param;

import lorviDex.observable.Observables;
import lorviDex.registry.Registry;
import lorviDex.scale.ParameterScale;

/**
 * A console parameter: a remote value at an address, with its scale. It is its own observable.
 */
public class Parameter<T> extends Observables<T> {

    private boolean enabled = true;

    public Parameter(Registry registry, String address, ParameterScale scale, T initial) {
        super(registry, address, scale, initial);
    }

    public Parameter<T> observable() {
        return this;
    }

    public Parameter<T> toObservable() {
        return this;
    }

    public String getText() {
        return value == null ? "" : String.valueOf(value);
    }

    /** False for a parameter the console type has but the current configuration leaves unused. */
    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
