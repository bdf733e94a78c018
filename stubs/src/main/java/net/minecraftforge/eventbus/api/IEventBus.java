// Stand-in for Forge's IEventBus.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    <T extends Event> void addListener(Consumer<T> listener);

    /** Registers each static method of the class marked with SubscribeEvent. */
    void register(Class<?> subscriber);

    /** Hands the event to each listener of its type in turn; true when it ends canceled. */
    boolean post(Event event);
}
