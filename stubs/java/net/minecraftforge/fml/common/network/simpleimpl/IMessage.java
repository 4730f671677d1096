/* Stand-in for Forge 1.12.2 IMessage (stubs/): plain host behaviour for running bida here, not Forge's code. */
package net.minecraftforge.fml.common.network.simpleimpl;

import io.netty.buffer.ByteBuf;

public interface IMessage {
    void fromBytes(ByteBuf buf);

    void toBytes(ByteBuf buf);
}
