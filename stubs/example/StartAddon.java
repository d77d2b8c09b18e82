// The start: does Forge's part in loading the mod jar beside the Industrial Upgrade stand-in, no more.
// Arguments: the mod jar, and optionally another AlgorithmVein.class to stand for the installed build.
package example;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import com.denfop.world.vein.VeinType;
import net.minecraft.block.state.IBlockState;
import net.minecraft.launchwrapper.IClassTransformer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.chunk.IChunkProvider;
import net.minecraft.world.gen.IChunkGenerator;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.relauncher.IFMLLoadingPlugin;

public final class StartAddon {
    private static final String TARGET = "com.denfop.world.vein.AlgorithmVein";

    public static void main(final String[] args) throws Exception {
        try (JarFile jar = new JarFile(args[0])) {
            final String pluginName = jar.getManifest().getMainAttributes().getValue("FMLCorePlugin");
            final IFMLLoadingPlugin plugin = (IFMLLoadingPlugin) Class.forName(pluginName).newInstance();
            byte[] bytes = Files.readAllBytes(args.length > 1 ? Paths.get(args[1])
                    : Paths.get(StartAddon.class.getResource("/" + TARGET.replace('.', '/') + ".class").toURI()));
            for (final String name : plugin.getASMTransformerClass()) {
                bytes = ((IClassTransformer) Class.forName(name).newInstance()).transform(TARGET, TARGET, bytes);
            }
            final byte[] vein = bytes;
            final Class<?> algorithm = new ClassLoader(StartAddon.class.getClassLoader()) {
                Class<?> define() {
                    return defineClass(TARGET, vein, 0, vein.length);
                }
            }.define();

            for (final JarEntry entry : Collections.list(jar.entries())) {
                final String file = entry.getName();
                final Mod mod = file.endsWith(".class")
                        ? Class.forName(file.replace('/', '.').replace(".class", "")).getAnnotation(Mod.class) : null;
                if (mod != null) {
                    System.out.println("Mod " + mod.modid() + " (" + mod.name() + " " + mod.version()
                            + "), dependencies: " + mod.dependencies());
                }
            }

            final World world = new World();
            algorithm.getMethod("generate", World.class, VeinType.class, BlockPos.class, Chunk.class, int.class,
                    IChunkProvider.class, IChunkGenerator.class)
                    .invoke(null, world, new VeinType(new IBlockState("ore")), new BlockPos(0, 40, 0), new Chunk(), 4,
                            null, null);
            world.placed.forEach(block -> System.out.println("Placed " + block));
        }
    }
}
