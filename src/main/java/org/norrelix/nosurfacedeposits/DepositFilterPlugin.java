package org.norrelix.nosurfacedeposits;

import java.util.Map;

import net.minecraftforge.fml.relauncher.IFMLLoadingPlugin;

/**
 * The loading plugin that the jar's manifest names as {@code FMLCorePlugin}. It hands
 * {@link DepositFilterTransformer} to Forge and has nothing else to set up.
 */
public final class DepositFilterPlugin implements IFMLLoadingPlugin {
    @Override
    public String[] getASMTransformerClass() {
        return new String[] {DepositFilterTransformer.class.getName()};
    }

    @Override
    public String getModContainerClass() {
        return null;
    }

    @Override
    public String getSetupClass() {
        return null;
    }

    @Override
    public void injectData(final Map<String, Object> data) {
    }

    @Override
    public String getAccessTransformerClass() {
        return null;
    }
}
