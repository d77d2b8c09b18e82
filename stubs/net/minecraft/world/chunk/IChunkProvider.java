// Stand-in for Minecraft's chunk provider; only named by AlgorithmVein.generate's descriptor.
package net.minecraft.world.chunk;

public interface IChunkProvider {
}
