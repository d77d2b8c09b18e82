// Stand-in for Minecraft's chunk generator; only named by AlgorithmVein.generate's descriptor.
package net.minecraft.world.gen;

public interface IChunkGenerator {
}
