/*
 * Immutable: the value is fixed at construction, so every subscriber reads the same choice.
 */
package unnamed;

/**
 * Posted (sticky) when the user's start-up choice has been saved, with the value saved.
 */
public class SettingsChangedEvent {

    public final boolean value;

    public SettingsChangedEvent(boolean value) {
        this.value = value;
    }
}
