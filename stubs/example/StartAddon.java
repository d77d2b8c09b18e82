// The start: does Forge's part in loading the mod jar (first argument) beside the AlgorithmVein
// stand-in, or beside the AlgorithmVein.class given as second argument.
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
            final byte[] vein = transform(jar.getManifest().getMainAttributes().getValue("FMLCorePlugin"),
                    args.length > 1 ? Files.readAllBytes(Paths.get(args[1])) : standIn());
            for (final JarEntry entry : Collections.list(jar.entries())) {
                final String file = entry.getName();
                final Mod mod = file.endsWith(".class")
                        ? Class.forName(file.replace('/', '.').replace(".class", "")).getAnnotation(Mod.class) : null;
                if (mod != null) {
                    System.out.println("Mod " + mod.modid() + " (" + mod.name() + " " + mod.version()
                            + "), dependencies: " + mod.dependencies());
                }
            }
            generate(vein).placed.forEach(block -> System.out.println("Placed " + block));
        }
    }

    public static byte[] standIn() throws Exception {
        return Files.readAllBytes(Paths.get(StartAddon.class.getResource("/" + TARGET.replace('.', '/') + ".class").toURI()));
    }

    /** Passes AlgorithmVein through each transformer that the named plugin hands on. */
    public static byte[] transform(final String plugin, final byte[] vein) throws Exception {
        byte[] bytes = vein;
        for (final String name : ((IFMLLoadingPlugin) Class.forName(plugin).newInstance()).getASMTransformerClass()) {
            // Only AlgorithmVein passes through here, with one name for both arguments, whereas
            // Forge's launch class loader passes every class it loads.
            bytes = ((IClassTransformer) Class.forName(name).newInstance()).transform(TARGET, TARGET, bytes);
        }
        return bytes;
    }

    /** Defines AlgorithmVein and runs generate on a fresh world. */
    public static World generate(final byte[] vein) throws Exception {
        final World world = new World();
        new ClassLoader(StartAddon.class.getClassLoader()) {
            Class<?> define() {
                return defineClass(TARGET, vein, 0, vein.length);
            }
        }.define().getMethod("generate", World.class, VeinType.class, BlockPos.class, Chunk.class, int.class,
                IChunkProvider.class, IChunkGenerator.class)
                .invoke(null, world, new VeinType(new IBlockState("ore")), new BlockPos(0, 40, 0), null, 4, null, null);
        return world;
    }
}
