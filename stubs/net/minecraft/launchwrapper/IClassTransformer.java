// Stand-in for launchwrapper's class transformer interface: the launch class loader passes each
// class's bytes through every registered transformer before it defines the class.
package net.minecraft.launchwrapper;

public interface IClassTransformer {
    byte[] transform(String name, String transformedName, byte[] basicClass);
}
