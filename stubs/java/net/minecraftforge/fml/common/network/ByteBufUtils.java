/* Stand-in for Forge 1.12.2 ByteBufUtils (stubs/): plain host behaviour for running bida here, not Forge's code. */
package net.minecraftforge.fml.common.network;

import java.nio.charset.StandardCharsets;

import io.netty.buffer.ByteBuf;

/** A string is its UTF-8 length as an int, then its UTF-8 bytes. */
public class ByteBufUtils {
    public static void writeUTF8String(ByteBuf buf, String s) {
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        buf.writeInt(b.length);
        buf.writeBytes(b);
    }

    public static String readUTF8String(ByteBuf buf) {
        byte[] b = new byte[buf.readInt()];
        buf.readBytes(b);
        return new String(b, StandardCharsets.UTF_8);
    }
}
