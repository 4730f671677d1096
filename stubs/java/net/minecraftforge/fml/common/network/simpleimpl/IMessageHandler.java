/* Stand-in for Forge 1.12.2 IMessageHandler (stubs/): plain host behaviour for running bida here, not Forge's code. */
package net.minecraftforge.fml.common.network.simpleimpl;

public interface IMessageHandler<REQ extends IMessage, REPLY extends IMessage> {
    REPLY onMessage(REQ message, MessageContext ctx);
}
