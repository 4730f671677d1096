/*
 * Connects client events to Audio: streams stop on disconnect or client world unload, and
 * Audio.tick runs once per client tick.
 */
package com.solvavel.bida.client;

import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.common.network.FMLNetworkEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/** Client-side lifecycle: stops streams on disconnect and world unload, and ticks the audio. */
@SideOnly(Side.CLIENT)
public class ClientEvents {

    @SubscribeEvent
    public void disconnected(FMLNetworkEvent.ClientDisconnectionFromServerEvent event) {
        Audio.stopAll();
    }

    @SubscribeEvent
    public void worldUnload(WorldEvent.Unload event) {
        // Only client worlds matter, since streams exist only there.
        if (event.getWorld().field_72995_K) Audio.stopAll();
    }

    @SubscribeEvent
    public void tick(TickEvent.ClientTickEvent event) {
        // The tick event fires at start and end, so filtering on END runs Audio.tick once per
        // tick.
        if (event.phase != TickEvent.Phase.END) return;
        Audio.tick();
    }
}
