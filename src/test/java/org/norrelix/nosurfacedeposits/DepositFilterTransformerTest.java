package org.norrelix.nosurfacedeposits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import example.StartAddon;
import org.junit.Test;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;

public class DepositFilterTransformerTest {
    private static final String PLUGIN = DepositFilterPlugin.class.getName();

    @Test
    public void placesOreBlocksAndNoDeposit() throws Exception {
        assertEquals("[ore at 0,40,0, ore at 1,40,0, ore at 2,40,0, ore at 3,40,0]",
                StartAddon.generate(StartAddon.transform(PLUGIN, StartAddon.standIn())).placed.toString());
    }

    @Test
    public void leavesOtherAndPatchedClassesAlone() throws Exception {
        final byte[] vein = StartAddon.standIn();
        // Any other class name must come back as the identical array.
        assertSame(vein, new DepositFilterTransformer().transform("a.B", "a.B", vein));
        final byte[] patched = StartAddon.transform(PLUGIN, vein);
        // A second pass over already patched bytes must also return its input array itself.
        assertSame(patched, StartAddon.transform(PLUGIN, patched));
    }

    @Test
    public void refusesOtherLayouts() throws Exception {
        for (final byte[] vein : new byte[][] {variant("other", "getStateMeta", Opcodes.ICONST_3),
                variant("generate", "other", Opcodes.ICONST_3), variant("generate", "getStateMeta", Opcodes.ICONST_2)}) {
            assertThrows(IllegalStateException.class, () -> StartAddon.transform(PLUGIN, vein));
        }
    }

    /** The stand-in with generate named {@code method}, its first lookup {@code lookup}, then {@code flag}. */
    private static byte[] variant(final String method, final String lookup, final int flag) throws Exception {
        // Flags 0 keeps frames and maximum sizes as read, which stays valid because each edit
        // leaves the stack shape unchanged.
        final ClassWriter writer = new ClassWriter(0);
        new ClassReader(StartAddon.standIn()).accept(new ClassVisitor(Opcodes.ASM5, writer) {
            @Override
            public MethodVisitor visitMethod(final int access, final String name, final String desc,
                    final String signature, final String[] exceptions) {
                final String renamed = "generate".equals(name) ? method : name;
                return new MethodVisitor(Opcodes.ASM5, super.visitMethod(access, renamed, desc, signature, exceptions)) {
                    private int lookups;

                    @Override
                    public void visitMethodInsn(final int opcode, final String owner, final String name,
                            final String desc, final boolean itf) {
                        // Counts getStateMeta calls by their original name, so the first one still
                        // counts when it is renamed.
                        final boolean first = "getStateMeta".equals(name) && lookups++ == 0;
                        super.visitMethodInsn(opcode, owner, first ? lookup : name, desc, itf);
                    }

                    @Override
                    public void visitInsn(final int opcode) {
                        // Only the flags 3 of the first deposit placement changes, because the ore
                        // loop's 3 comes before any lookup.
                        super.visitInsn(opcode == Opcodes.ICONST_3 && lookups == 1 ? flag : opcode);
                    }
                };
            }
        }, 0);
        return writer.toByteArray();
    }
}
