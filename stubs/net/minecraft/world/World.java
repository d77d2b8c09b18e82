// Stand-in for Minecraft's world: it records each block placed, so a run can print it.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.state.IBlockState;
import net.minecraft.util.math.BlockPos;

public class World {
    public final List<String> placed = new ArrayList<>();

    public boolean setBlockState(final BlockPos pos, final IBlockState state, final int flags) {
        return placed.add(state + " at " + pos);
    }
}
