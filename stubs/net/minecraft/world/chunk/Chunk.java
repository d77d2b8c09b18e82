// Stand-in for Minecraft's chunk.
package net.minecraft.world.chunk;

public class Chunk {
}
