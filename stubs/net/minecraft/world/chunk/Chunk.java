// Stand-in for Minecraft's chunk; only named by AlgorithmVein.generate's descriptor.
package net.minecraft.world.chunk;

public class Chunk {
}
