/* Stand-in for Forge 1.12.2 SimpleNetworkWrapper (stubs/): plain host behaviour for running bida here, not Forge's code. */
package net.minecraftforge.fml.common.network.simpleimpl;

import java.util.HashMap;
import java.util.Map;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.relauncher.Side;

/**
 * Each message is written to a ByteBuf behind its discriminator, and a new instance read from it is handed
 * to the handler registered for the receiving side.
 */
public class SimpleNetworkWrapper {
    public final String name;
    private final Map<Class<?>, Integer> ids = new HashMap<>();
    private final Map<Integer, Class<? extends IMessage>> types = new HashMap<>();
    private final Map<Integer, IMessageHandler<IMessage, ?>> handlers = new HashMap<>();
    private final Map<Integer, Side> sides = new HashMap<>();

    public SimpleNetworkWrapper(String name) {
        this.name = name;
    }

    @SuppressWarnings("unchecked")
    public <REQ extends IMessage, REPLY extends IMessage> void registerMessage(
            Class<? extends IMessageHandler<REQ, REPLY>> handler, Class<REQ> type, int discriminator, Side side) {
        try {
            handlers.put(discriminator, (IMessageHandler<IMessage, ?>) handler.getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        ids.put(type, discriminator);
        types.put(discriminator, type);
        sides.put(discriminator, side);
    }

    private void deliver(IMessage msg, Side to, NetHandlerPlayServer from) {
        ByteBuf buf = Unpooled.buffer();
        Integer id = ids.get(msg.getClass());
        if (id == null || sides.get(id) != to) throw new IllegalStateException(msg.getClass() + " is not registered for " + to);
        buf.writeByte(id);
        msg.toBytes(buf);
        int d = buf.readByte();
        try {
            IMessage copy = types.get(d).getDeclaredConstructor().newInstance();
            copy.fromBytes(buf);
            // The reply that onMessage returns is dropped and the handler runs on the calling
            // thread, while Forge runs it on a network thread and sends a non-null reply back.
            handlers.get(d).onMessage(copy, new MessageContext(from, to));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Reaches the connected client whose player is in the dimension and within the range. */
    public void sendToAllAround(IMessage msg, NetworkRegistry.TargetPoint p) {
        Minecraft mc = Minecraft.func_71410_x();
        if (mc == null || mc.field_71441_e == null) return;
        World w = FMLCommonHandler.instance().getMinecraftServerInstance().func_71218_a(p.dimension);
        for (EntityPlayer pl : w.field_73010_i.toArray(new EntityPlayer[0])) {
            double dx = pl.field_70165_t - p.x, dy = pl.field_70163_u - p.y, dz = pl.field_70161_v - p.z;
            // Each player that qualifies delivers the message again to the one local client, with
            // no server handler, where Forge sends one packet to each such player.
            if (pl instanceof EntityPlayerMP && ((EntityPlayerMP) pl).field_71135_a != null
                    && dx * dx + dy * dy + dz * dz < p.range * p.range)
                deliver(msg, Side.CLIENT, null);
        }
    }

    /** Reaches the server's handler with this client's player. */
    public void sendToServer(IMessage msg) {
        EntityPlayerMP player = (EntityPlayerMP) FMLCommonHandler.instance().getMinecraftServerInstance()
                .func_71218_a(0).field_73010_i.get(0);
        deliver(msg, Side.SERVER, player.field_71135_a);
    }
}
