/* Stand-in for Forge 1.12.2 PlayerInteractEvent (stubs/): plain host behaviour for running bida here, not Forge's code. */
package net.minecraftforge.event.entity.player;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.eventhandler.Event;

public class PlayerInteractEvent extends Event {
    private final EntityPlayer player;
    private final EnumHand hand;
    private final BlockPos pos;
    private EnumActionResult result = EnumActionResult.PASS;

    PlayerInteractEvent(EntityPlayer player, EnumHand hand, BlockPos pos) {
        this.player = player; this.hand = hand; this.pos = pos;
    }

    public EntityPlayer getEntityPlayer() { return player; }
    public World getWorld() { return player.field_70170_p; }
    public BlockPos getPos() { return pos; }
    public EnumHand getHand() { return hand; }
    /**
     * Forge gives an empty stack when the hand is null, but this stub passes the null hand
     * straight to the player.
     */
    public ItemStack getItemStack() { return player.func_184586_b(hand); }
    public EnumActionResult getCancellationResult() { return result; }
    public void setCancellationResult(EnumActionResult result) { this.result = result; }

    public static class RightClickBlock extends PlayerInteractEvent {
        public RightClickBlock(EntityPlayer player, EnumHand hand, BlockPos pos) {
            super(player, hand, pos);
        }
    }
}
