/*
 * A one-slot tile entity that writes a video onto a disc through a burn that reports back by
 * callbacks. burn checks the disc, the URL and the remaining burns, marks the tile as working and
 * hands the video id to BurnService. BurnService's phase callback updates the detail text, and its
 * result callback runs finish. finish writes the disc only if the very stack the burn started with
 * is still in the slot. Status, detail, title and workStart are saved and, through setStatus, sent
 * to clients. working, target, burner and readyAt are never written to NBT.
 */
package com.solvavel.bida;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SPacketUpdateTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.ITickable;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.ItemStackHandler;

public class TileBurner extends TileEntity implements ITickable {

    /** What the burner is doing. Set on the server and synced to the client with the rest of the tag. */
    public enum Status {
        IDLE,       // nothing to report
        WORKING,    // a burn is in flight
        READY,      // last burn finished
        FAILED,     // last attempt didn't work -- detail names why
        SHATTERED   // disc had no burns left and broke
    }

    /**
     * The slot accepts only discs. Every change marks the tile dirty, and a change made outside a
     * burn clears a non-IDLE status.
     */
    public final ItemStackHandler items = new ItemStackHandler(1) {
        @Override
        public boolean isItemValid(int slot, ItemStack stack) {
            return Disc.isDisc(stack);
        }

        @Override
        protected void onContentsChanged(int slot) {
            TileBurner.this.func_70296_d();
            // any change to the slot outside a burn clears the last status
            if (!TileBurner.this.working && TileBurner.this.status != Status.IDLE) {
                TileBurner.this.setStatus(Status.IDLE, "", "");
            }
        }
    };

    private Status status = Status.IDLE;
    private String detail = "";
    private String title = "";
    // server-only
    private boolean working;
    /**
     * Holds the exact stack being burned. finish compares it by reference, not by contents.
     */
    private ItemStack target = ItemStack.field_190927_a;
    // world tick the current burn started; synced for the seconds counter
    private long workStart;
    /**
     * UUID of the player who started the burn. It is looked up again each time a message is sent,
     * and a null lookup result sends nothing.
     */
    private UUID burner;
    private long readyAt; // world tick the celebration burst started, 0 = none

    public boolean isWorking() {
        return working;
    }

    public Status getStatus() {
        return status;
    }

    public String getDetail() {
        return detail;
    }

    public String getTitle() {
        return title;
    }

    /** Seconds since the burn started, derived from the synced start tick. */
    public int workingSeconds() {
        // For example, workStart 1000 at world time 1130 gives 130 / 20 = 6 seconds, using integer
        // division. Math.max keeps a time earlier than workStart at 0.
        if (!working && status != Status.WORKING) return 0;
        if (field_145850_b == null) return 0;
        return (int) Math.max(0, (field_145850_b.func_82737_E() - workStart) / 20);
    }

    /** Server mutation: store, persist, and push to tracking clients. */
    private void setStatus(Status s, String detail, String title) {
        this.status = s;
        // A null detail or title is stored as an empty string, so writeStatus always has a string
        // to save.
        this.detail = detail == null ? "" : detail;
        this.title = title == null ? "" : title;
        func_70296_d();
        // Only the side where field_72995_K is false sends the change. It passes the same state as
        // old and new, so the block itself is unchanged.
        if (field_145850_b != null && !field_145850_b.field_72995_K) {
            IBlockState st = field_145850_b.func_180495_p(field_174879_c);
            field_145850_b.func_184138_a(field_174879_c, st, st, 3);
        }
    }

    /** Server: validate the disc and URL before starting a burn. */
    public void burn(EntityPlayerMP player, String url) {
        // A request made while a burn is running is ignored, and the status stays as it is.
        if (working) return;
        ItemStack stack = items.getStackInSlot(0);
        if (!Disc.isDisc(stack)) {
            setStatus(Status.FAILED, "no_disc", "");
            return;
        }
        // A null id from YouTubeUrl.videoId ends the request with the not_youtube status.
        String id = YouTubeUrl.videoId(url);
        if (id == null) {
            setStatus(Status.FAILED, "not_youtube", "");
            return;
        }
        int burns = Disc.burns(stack);
        // A disc that cannot take another burn is destroyed. Emptying the slot first resets the
        // status to IDLE through onContentsChanged, so SHATTERED must be set after that or it
        // would be cleared.
        if (!Disc.canBurn(burns, Config.maxBurns)) {
            items.setStackInSlot(0, ItemStack.field_190927_a);
            field_145850_b.func_184133_a(null, field_174879_c, SoundEvents.field_187561_bM, SoundCategory.BLOCKS, 1f,
                    0.8f);
            setStatus(Status.SHATTERED, "shattered", "");
            Bida.log().info("bida: {} shattered a disc at {} (burns={})",
                    player.func_70005_c_(), field_174879_c, burns);
            return;
        }
        // working is set before setStatus and before BurnService is called. This way, slot changes
        // during the burn no longer reset the status.
        working = true;
        target = stack;
        workStart = field_145850_b.func_82737_E();
        burner = player.func_110124_au();
        setStatus(Status.WORKING, "working", "");
        field_145850_b.func_184133_a(null, field_174879_c, SoundEvents.field_187685_dH, SoundCategory.BLOCKS, 0.6f,
                1.4f);
        String who = player.func_70005_c_();
        Bida.log().info("bida: {} burns {} at {} (burn {} of {})",
                who, id, field_174879_c, burns + 1, Config.maxBurns);
        // Phase updates apply only while working, so a phase arriving after finish is ignored. The
        // result reaches finish together with the player's name and the video id captured here.
        BurnService.burn(id, phase -> {
            if (working) setStatus(Status.WORKING, phase, "");
        }, result -> finish(who, id, result));
    }

    @Override
    public void func_73660_a() {
        // The cast to WorldServer below relies on this field_72995_K check.
        if (field_145850_b == null || field_145850_b.field_72995_K) return;
        long now = field_145850_b.func_82737_E();
        if (working) {
            // particles above the block while burning
            if (now % 4 == 0) {
                WorldServer ws = (WorldServer) field_145850_b;
                for (int i = 0; i < 3; i++) {
                    ws.func_175739_a(EnumParticleTypes.REDSTONE,
                            field_174879_c.func_177958_n() + 0.25 + field_145850_b.field_73012_v.nextDouble() * 0.5,
                            field_174879_c.func_177956_o() + 1.05,
                            field_174879_c.func_177952_p() + 0.25 + field_145850_b.field_73012_v.nextDouble() * 0.5,
                            0, 0.1, 0.85, 0.9, 1);
                }
                ws.func_175739_a(EnumParticleTypes.END_ROD,
                        field_174879_c.func_177958_n() + 0.5, field_174879_c.func_177956_o() + 1.1,
                        field_174879_c.func_177952_p() + 0.5,
                        1, 0.2, 0.02, 0.2, 0.01);
            }
            // Every 20 ticks the burning player gets a message with the elapsed seconds, using the
            // queued key when detail is queued.
            if (now % 20 == 0) {
                EntityPlayer p = burner == null ? null : field_145850_b.func_152378_a(burner);
                if (p != null) {
                    p.func_146105_b(new TextComponentTranslation(
                            "bida.bar." + ("queued".equals(detail) ? "queued" : "working"),
                            workingSeconds()), true);
                }
            }
        } else if (readyAt != 0 && now - readyAt < 40) {
            // note particles for two seconds after a successful burn
            if (now % 2 == 0) {
                ((WorldServer) field_145850_b).func_175739_a(EnumParticleTypes.NOTE,
                        field_174879_c.func_177958_n() + 0.5, field_174879_c.func_177956_o() + 1.2,
                        field_174879_c.func_177952_p() + 0.5,
                        2, 0.3, 0.1, 0.3, 1);
            }
        } else {
            // Outside a burn and the 40-tick window, readyAt goes back to 0, so the note burst
            // does not start again.
            readyAt = 0;
        }
    }

    // result callback from BurnService
    private void finish(String who, String id, BurnService.Result r) {
        // Clearing working first makes the slot changes below, and any late phase callback, behave
        // as if outside a burn. Nothing else runs if the tile was removed or has no world.
        working = false;
        if (func_145837_r() || field_145850_b == null) return;
        ItemStack now = items.getStackInSlot(0);
        // If a different disc was swapped in during the burn, the reference differs and the result
        // is FAILED with no_disc.
        if (now != target || !Disc.isDisc(now)) {
            setStatus(Status.FAILED, "no_disc", "");
            target = ItemStack.field_190927_a;
            return;
        }
        target = ItemStack.field_190927_a;
        if (!r.ok) {
            // r.error is used both as the status detail and as the suffix of the translation key,
            // so each error value needs a matching bida.status entry.
            setStatus(Status.FAILED, r.error, "");
            Bida.log().info("bida: burn {} for {} failed: {}", id, who, r.error);
            EntityPlayer p = burner == null ? null : field_145850_b.func_152378_a(burner);
            if (p != null) p.func_146105_b(
                    new TextComponentTranslation("bida.status." + r.error), true);
            return;
        }
        // Failing here comes before Disc.burn, so a disc that is too long is left untouched.
        if (r.duration > Config.maxSeconds) {
            setStatus(Status.FAILED, "too_long", "");
            return;
        }
        Disc.burn(now, r.id, r.title, r.duration, r.audioUrl);
        // Setting the slot runs onContentsChanged, which resets the status to IDLE because working
        // is already false. READY is set afterwards so that it stays.
        items.setStackInSlot(0, now);
        field_145850_b.func_184133_a(null, field_174879_c, SoundEvents.field_187698_i, SoundCategory.BLOCKS, 0.4f,
                1.6f);
        field_145850_b.func_184133_a(null, field_174879_c, SoundEvents.field_187802_ec, SoundCategory.BLOCKS, 0.5f,
                1.8f);
        // Starts the 40-tick window in which the tick method spawns note particles.
        readyAt = field_145850_b.func_82737_E();
        setStatus(Status.READY, "ready", r.title);
        EntityPlayer p = burner == null ? null : field_145850_b.func_152378_a(burner);
        if (p != null) p.func_146105_b(
                new TextComponentTranslation("bida.bar.ready", r.title), true);
        Bida.log().info("bida: burned {} \"{}\" ({} s) for {} — burns now {}",
                r.id, r.title, r.duration, who, Disc.burns(now));
    }

    /** Localised status line for the given burner state. */
    public static String statusText(Status s, String detail, String title) {
        // FAILED and any other status build the key from detail. For example, detail too_long
        // gives bida.status.too_long.
        switch (s) {
            case IDLE:
                return "";
            case WORKING:
                return new TextComponentTranslation("queued".equals(detail)
                        ? "bida.status.queued" : "bida.status.working").func_150260_c();
            case READY:
                return new TextComponentTranslation("bida.status.ready", title).func_150260_c();
            case SHATTERED:
                return new TextComponentTranslation("bida.status.shattered").func_150260_c();
            case FAILED:
            default:
                return new TextComponentTranslation("bida.status." + detail).func_150260_c();
        }
    }

    // --- capability + persistence ---

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound tag) {
        // Both the save tag and the update tag carry the slot and the status fields, so clients
        // receive the disc along with the status line.
        super.func_189515_b(tag);
        tag.func_74782_a("items", items.serializeNBT());
        writeStatus(tag);
        return tag;
    }

    @Override
    public void func_145839_a(NBTTagCompound tag) {
        super.func_145839_a(tag);
        if (tag.func_74764_b("items")) items.deserializeNBT(tag.func_74775_l("items"));
        readStatus(tag);
    }

    private void writeStatus(NBTTagCompound tag) {
        // The status is stored as its ordinal byte, so reordering the Status constants changes how
        // saved tiles read back.
        tag.func_74774_a("status", (byte) status.ordinal());
        tag.func_74772_a("workStart", workStart);
        tag.func_74778_a("detail", detail);
        tag.func_74778_a("title", title);
    }

    private void readStatus(NBTTagCompound tag) {
        int o = tag.func_74771_c("status");
        // Out-of-range ordinals fall back to IDLE rather than throwing.
        status = (o >= 0 && o < Status.values().length) ? Status.values()[o] : Status.IDLE;
        // a WORKING status without a burn in flight here is dropped to IDLE, except on a client,
        // which never runs the burn but shows the synced one
        if (status == Status.WORKING && !working && (field_145850_b == null || !field_145850_b.field_72995_K))
            status = Status.IDLE;
        detail = tag.func_74779_i("detail");
        title = tag.func_74779_i("title");
        workStart = tag.func_74763_f("workStart");
    }

    @Override
    public NBTTagCompound func_189517_E_() {
        // The update tag carries the same slot and status fields as the save tag.
        NBTTagCompound tag = super.func_189517_E_();
        tag.func_74782_a("items", items.serializeNBT());
        writeStatus(tag);
        return tag;
    }

    @Override
    public void handleUpdateTag(NBTTagCompound tag) {
        super.handleUpdateTag(tag);
        if (tag.func_74764_b("items")) items.deserializeNBT(tag.func_74775_l("items"));
        readStatus(tag);
    }

    @Nullable
    @Override
    public SPacketUpdateTileEntity func_189518_D_() {
        // The update packet wraps the update tag, and onDataPacket passes it to handleUpdateTag,
        // so both sync paths end in readStatus.
        return new SPacketUpdateTileEntity(field_174879_c, 0, func_189517_E_());
    }

    @Override
    public void onDataPacket(NetworkManager net, SPacketUpdateTileEntity pkt) {
        handleUpdateTag(pkt.func_148857_g());
    }

    @Override
    public boolean hasCapability(Capability<?> cap, @Nullable EnumFacing side) {
        // The slot is offered on every side, including a null side.
        return cap == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY || super.hasCapability(cap, side);
    }

    @SuppressWarnings("unchecked")
    @Nullable
    @Override
    public <T> T getCapability(Capability<T> cap, @Nullable EnumFacing side) {
        if (cap == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY) return (T) items;
        return super.getCapability(cap, side);
    }
}
