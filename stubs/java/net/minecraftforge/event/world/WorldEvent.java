/* Stand-in for Forge 1.12.2 WorldEvent (stubs/): plain host behaviour for running bida here, not Forge's code. */
package net.minecraftforge.event.world;

import net.minecraft.world.World;
import net.minecraftforge.fml.common.eventhandler.Event;

public class WorldEvent extends Event {
    private final World world;

    WorldEvent(World world) {
        this.world = world;
    }

    public World getWorld() { return world; }

    public static class Unload extends WorldEvent {
        public Unload(World world) {
            super(world);
        }
    }
}
