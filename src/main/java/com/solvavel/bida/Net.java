/*
 * Sets up the mod's network channel and its three messages. MsgBurn goes from a client to the
 * server and asks a burner tile to burn a URL. MsgPlay and MsgStop go from the server to clients
 * to start or stop playback at a block position. init must run before any message is sent, because
 * it binds each message class to its handler, its discriminator and the side that receives it.
 * Each message writes its fields in toBytes and reads them back in the same order in fromBytes,
 * with the position packed into one long.
 */
package com.solvavel.bida;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.fml.relauncher.Side;

public final class Net {
    /**
     * Client and server must open the channel under this same name for messages to arrive.
     */
    public static final SimpleNetworkWrapper CH = NetworkRegistry.INSTANCE.newSimpleChannel("bida");

    private Net() {
    }

    /**
     * Discriminators 0, 1 and 2 identify the messages on the wire, so both ends must register the
     * same number for each class.
     */
    public static void init() {
        CH.registerMessage(MsgBurn.Handler.class, MsgBurn.class, 0, Side.SERVER);
        CH.registerMessage(MsgPlay.Handler.class, MsgPlay.class, 1, Side.CLIENT);
        CH.registerMessage(MsgStop.Handler.class, MsgStop.class, 2, Side.CLIENT);
    }

    /**
     * Targets the centre of the block with a radius 16 larger than hearRange. For example,
     * hearRange 32 reaches clients within 48 blocks, beyond the range of the now-playing chat
     * line.
     */
    public static void sendAround(IMessage msg, World world, BlockPos pos) {
        CH.sendToAllAround(msg, new NetworkRegistry.TargetPoint(
                world.field_73011_w.getDimension(), pos.func_177958_n() + 0.5, pos.func_177956_o() + 0.5,
                pos.func_177952_p() + 0.5,
                Config.hearRange + 16.0));
    }

    public static class MsgBurn implements IMessage {
        public BlockPos pos;
        public String url;

        /**
         * The channel creates a message through this no-argument constructor before fromBytes
         * fills in its fields.
         */
        public MsgBurn() {
        }

        public MsgBurn(BlockPos pos, String url) {
            this.pos = pos;
            this.url = url;
        }

        @Override
        public void fromBytes(ByteBuf buf) {
            pos = BlockPos.func_177969_a(buf.readLong());
            url = ByteBufUtils.readUTF8String(buf);
        }

        @Override
        public void toBytes(ByteBuf buf) {
            buf.writeLong(pos.func_177986_g());
            // URLs longer than 2048 characters are cut to their first 2048 before writing.
            ByteBufUtils.writeUTF8String(buf, url.length() > 2048 ? url.substring(0, 2048) : url);
        }

        public static class Handler implements IMessageHandler<MsgBurn, IMessage> {
            @Override
            public IMessage onMessage(MsgBurn msg, MessageContext ctx) {
                // The checks and the burn are deferred as a lambda through func_152344_a.
                // Returning null sends no reply.
                EntityPlayerMP p = ctx.getServerHandler().field_147369_b;
                p.func_71121_q().func_152344_a(() -> {
                    // For example, a player 9 blocks away gives 81, which is above 64, so the
                    // request is dropped.
                    if (p.func_174818_b(msg.pos) > 64) return; // within 8 blocks
                    TileEntity te = p.field_70170_p.func_175625_s(msg.pos);
                    // Any tile entity other than TileBurner at that position makes the request do
                    // nothing.
                    if (te instanceof TileBurner) ((TileBurner) te).burn(p, msg.url);
                });
                return null;
            }
        }
    }

    public static class MsgPlay implements IMessage {
        public BlockPos pos;
        public String videoId;
        public String title;
        public String url;
        public int duration;
        /**
         * elapsed is sent alongside duration. JukeboxHook passes 0.
         */
        public int elapsed;

        public MsgPlay() {
        }

        public MsgPlay(BlockPos pos, String videoId, String title, String url, int duration, int elapsed) {
            this.pos = pos;
            this.videoId = videoId;
            this.title = title;
            this.url = url;
            this.duration = duration;
            this.elapsed = elapsed;
        }

        @Override
        public void fromBytes(ByteBuf buf) {
            // The read order must match toBytes field for field: position, three strings, then two
            // ints.
            pos = BlockPos.func_177969_a(buf.readLong());
            videoId = ByteBufUtils.readUTF8String(buf);
            title = ByteBufUtils.readUTF8String(buf);
            url = ByteBufUtils.readUTF8String(buf);
            duration = buf.readInt();
            elapsed = buf.readInt();
        }

        @Override
        public void toBytes(ByteBuf buf) {
            buf.writeLong(pos.func_177986_g());
            ByteBufUtils.writeUTF8String(buf, videoId);
            ByteBufUtils.writeUTF8String(buf, title);
            ByteBufUtils.writeUTF8String(buf, url);
            buf.writeInt(duration);
            buf.writeInt(elapsed);
        }

        public static class Handler implements IMessageHandler<MsgPlay, IMessage> {
            @Override
            public IMessage onMessage(MsgPlay msg, MessageContext ctx) {
                // Both client messages hand their work to Bida.proxy. What a play or stop does
                // depends on that proxy.
                Bida.proxy.play(msg);
                return null;
            }
        }
    }

    public static class MsgStop implements IMessage {
        public BlockPos pos;

        public MsgStop() {
        }

        public MsgStop(BlockPos pos) {
            this.pos = pos;
        }

        @Override
        public void fromBytes(ByteBuf buf) {
            pos = BlockPos.func_177969_a(buf.readLong());
        }

        @Override
        public void toBytes(ByteBuf buf) {
            buf.writeLong(pos.func_177986_g());
        }

        public static class Handler implements IMessageHandler<MsgStop, IMessage> {
            @Override
            public IMessage onMessage(MsgStop msg, MessageContext ctx) {
                Bida.proxy.stop(msg);
                return null;
            }
        }
    }
}
