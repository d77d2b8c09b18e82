// Stand-in for Industrial Upgrade's vein generator: ore blocks, then nine surface deposits.
package com.denfop.world.vein;

import com.denfop.blocks.BlockDeposits;
import com.denfop.blocks.BlockDeposits1;
import com.denfop.blocks.BlockDeposits2;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.chunk.IChunkProvider;
import net.minecraft.world.gen.IChunkGenerator;

public class AlgorithmVein {
    private static final BlockDeposits DEPOSITS = new BlockDeposits();
    private static final BlockDeposits1 DEPOSITS1 = new BlockDeposits1();
    private static final BlockDeposits2 DEPOSITS2 = new BlockDeposits2();

    public static boolean setBlockState1(final World world, final BlockPos pos, final IBlockState state, final int flags) {
        return world.setBlockState(pos, state, flags);
    }

    public static void generate(final World world, final VeinType type, final BlockPos pos, final Chunk chunk,
            final int size, final IChunkProvider provider, final IChunkGenerator generator) {
        for (int i = 0; i < size; i++) {
            setBlockState1(world, pos.add(i, 0, 0), type.ore, 3);
        }
        final BlockPos surface = pos.add(0, 20, 0);
        setBlockState1(world, surface, DEPOSITS.getStateMeta(0), 3);
        setBlockState1(world, surface.add(1, 0, 0), DEPOSITS.getStateMeta(1), 3);
        setBlockState1(world, surface.add(2, 0, 0), DEPOSITS.getStateMeta(2), 3);
        setBlockState1(world, surface.add(0, 0, 1), DEPOSITS1.getStateMeta(0), 3);
        setBlockState1(world, surface.add(1, 0, 1), DEPOSITS1.getStateMeta(1), 3);
        setBlockState1(world, surface.add(2, 0, 1), DEPOSITS1.getStateMeta(2), 3);
        setBlockState1(world, surface.add(0, 0, 2), DEPOSITS2.getStateMeta(0), 3);
        setBlockState1(world, surface.add(1, 0, 2), DEPOSITS2.getStateMeta(1), 3);
        setBlockState1(world, surface.add(2, 0, 2), DEPOSITS2.getStateMeta(2), 3);
    }
}
