// Stand-in for Industrial Upgrade's first surface-deposits block: each meta is one deposit state.
package com.denfop.blocks;

import net.minecraft.block.state.IBlockState;

public class BlockDeposits {
    public IBlockState getStateMeta(final int meta) {
        return new IBlockState(getClass().getSimpleName() + ":" + meta);
    }
}
