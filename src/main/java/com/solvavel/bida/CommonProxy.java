/*
 * Server-side proxy whose hooks do nothing or return null; the client proxy chosen through Bida's
 * SidedProxy overrides them, so callers of burnerGui must accept null.
 */
package com.solvavel.bida;

import net.minecraft.entity.player.EntityPlayer;

/** No-op base; the client proxy overrides these. */
public class CommonProxy {

    public void preInit() {
        // nothing to wire up dedicated-server-side
    }

    /** The burner GUI; none on a dedicated server. */
    public Object burnerGui(EntityPlayer player, TileBurner te) {
        return null;
    }

    /** Start playing a disc on the client. No-op here. */
    public void play(Net.MsgPlay msg) {
    }

    /** Stop playing on the client. No-op here. */
    public void stop(Net.MsgStop msg) {
    }
}
