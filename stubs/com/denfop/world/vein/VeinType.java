// Stand-in for Industrial Upgrade's vein type: it holds the vein's ore state.
package com.denfop.world.vein;

import net.minecraft.block.state.IBlockState;

public class VeinType {
    public final IBlockState ore;

    public VeinType(final IBlockState ore) {
        this.ore = ore;
    }
}
