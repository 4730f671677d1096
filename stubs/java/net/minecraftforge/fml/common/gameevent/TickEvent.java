/* Stand-in for Forge 1.12.2 TickEvent (stubs/): plain host behaviour for running bida here, not Forge's code. */
package net.minecraftforge.fml.common.gameevent;

import net.minecraft.world.World;
import net.minecraftforge.fml.common.eventhandler.Event;
import net.minecraftforge.fml.relauncher.Side;

/**
 * Forge's tick events also carry a type field naming the kind of tick, but these do not.
 */
public class TickEvent extends Event {
    public enum Phase { START, END }

    public final Side side;
    public final Phase phase;

    TickEvent(Side side, Phase phase) {
        this.side = side; this.phase = phase;
    }

    public static class WorldTickEvent extends TickEvent {
        public final World world;

        public WorldTickEvent(Side side, Phase phase, World world) {
            super(side, phase);
            this.world = world;
        }
    }

    public static class ClientTickEvent extends TickEvent {
        public ClientTickEvent(Phase phase) {
            super(Side.CLIENT, phase);
        }
    }
}
