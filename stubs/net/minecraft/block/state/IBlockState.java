// Stand-in for Minecraft's block state, here just a named value.
package net.minecraft.block.state;

public final class IBlockState {
    private final String name;

    public IBlockState(final String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
