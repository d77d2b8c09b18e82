/*
 * Rewrites the Industrial Upgrade vein generator class as it loads, leaving every other class
 * unchanged. The target is streamed through a ClassReader into a ClassWriter, and only the
 * generate method is wrapped with a visitor that tracks a three-step sequence: a deposit state
 * lookup, then flag 3, then the setter call. Counters filled during that single pass decide
 * afterwards whether to return the rewritten bytes or the original bytes, or to abort class
 * loading.
 */
package org.norrelix.nosurfacedeposits;

import net.minecraft.launchwrapper.IClassTransformer;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;

/**
 * Removes surface-deposit placement from {@code AlgorithmVein.generate}.
 *
 * <p>Each deposit state is still looked up, but every {@code setBlockState1}
 * call that places a deposit state with flag 3 is replaced by two POP2
 * instructions and a {@code false} result, so the deposit block is never set.
 * Other placements in the method are left untouched.</p>
 */
public final class DepositFilterTransformer implements IClassTransformer, Opcodes {
    private static final String TARGET = "com.denfop.world.vein.AlgorithmVein";
    private static final String GENERATE = "generate";

    /**
     * The name and this full descriptor must both match, and the check after the pass requires
     * exactly one method to match.
     */
    private static final String GENERATE_DESC =
            "(Lnet/minecraft/world/World;Lcom/denfop/world/vein/VeinType;Lnet/minecraft/util/math/BlockPos;Lnet/minecraft/world/chunk/Chunk;ILnet/minecraft/world/chunk/IChunkProvider;Lnet/minecraft/world/gen/IChunkGenerator;)V";

    private static final String SETTER = "setBlockState1";
    private static final String SETTER_DESC =
            "(Lnet/minecraft/world/World;Lnet/minecraft/util/math/BlockPos;Lnet/minecraft/block/state/IBlockState;I)Z";
    /**
     * Descriptor of getStateMeta on the deposit block classes: an int meta in, a block state out.
     */
    private static final String DEPOSIT_STATE_DESC = "(I)Lnet/minecraft/block/state/IBlockState;";
    private static final String[] DEPOSIT_BLOCKS = {
            "com/denfop/blocks/BlockDeposits",
            "com/denfop/blocks/BlockDeposits1",
            "com/denfop/blocks/BlockDeposits2"
    };

    /**
     * The lookup count and the replacement count are each checked against this number after the
     * pass.
     */
    private static final int EXPECTED_DEPOSIT_CALLS = 9;

    @Override
    public byte[] transform(final String name, final String transformedName, final byte[] basicClass) {
        // Falls back to the raw name when no transformed name is supplied; the comparison uses the
        // dotted class name.
        final String className = transformedName != null ? transformedName : name;
        if (!TARGET.equals(className) || basicClass == null) {
            return basicClass;
        }

        final ClassReader reader = new ClassReader(basicClass);
        // Flag 0 means no max-stack or frame recomputation. The replacement below keeps the stack
        // no deeper than the original call did, so the stored values stay valid.
        final ClassWriter writer = new ClassWriter(reader, 0);
        // One-element arrays let the anonymous visitors update counters, because captured locals
        // must be effectively final.
        final int[] generateMethods = {0};
        final int[] depositGetters = {0};
        final int[] replacedCalls = {0};

        reader.accept(new ClassVisitor(Opcodes.ASM5, writer) {
            @Override
            public MethodVisitor visitMethod(
                    final int access,
                    final String methodName,
                    final String methodDesc,
                    final String signature,
                    final String[] exceptions
            ) {
                final MethodVisitor base = super.visitMethod(access, methodName, methodDesc, signature, exceptions);
                // Methods other than generate go straight to the writer without being wrapped.
                if (!GENERATE.equals(methodName) || !GENERATE_DESC.equals(methodDesc)) {
                    return base;
                }

                generateMethods[0]++;
                return new MethodVisitor(Opcodes.ASM5, base) {
                    // depositGetterSeen is set only until the next zero-operand instruction.
                    // depositFlagSeen is true only when that instruction was ICONST_3, and it is
                    // cleared by the next method call.
                    private boolean depositGetterSeen;
                    private boolean depositFlagSeen;

                    @Override
                    public void visitInsn(final int opcode) {
                        // The instruction right after a deposit state lookup must push flag 3.
                        if (depositGetterSeen) {
                            depositGetterSeen = false;
                            // Any zero-operand instruction other than ICONST_3 after a lookup
                            // leaves the flag false, so the setter call that follows is kept.
                            depositFlagSeen = opcode == Opcodes.ICONST_3;
                        }
                        super.visitInsn(opcode);
                    }

                    @Override
                    public void visitMethodInsn(
                            final int opcode,
                            final String owner,
                            final String name,
                            final String desc,
                            final boolean itf
                    ) {
                        // Each matching lookup is counted and re-emitted unchanged, and it starts
                        // a new sequence.
                        if ("getStateMeta".equals(name) && DEPOSIT_STATE_DESC.equals(desc) && isDepositBlock(owner)) {
                            depositGetters[0]++;
                            depositGetterSeen = true;
                            depositFlagSeen = false;
                            super.visitMethodInsn(opcode, owner, name, desc, itf);
                            return;
                        }

                        // Method owners are in internal form with slashes, so the dotted TARGET is
                        // converted before comparing.
                        final boolean surfaceDepositCall = opcode == Opcodes.INVOKESTATIC
                                && TARGET.replace('.', '/').equals(owner)
                                && SETTER.equals(name)
                                && SETTER_DESC.equals(desc)
                                && depositFlagSeen;
                        // Any other call ends the pending sequence, so a flag seen before one
                        // setter cannot match a later setter.
                        depositGetterSeen = false;
                        depositFlagSeen = false;

                        if (surfaceDepositCall) {
                            // Drop the four arguments and report the block as not placed.
                            super.visitInsn(Opcodes.POP2);
                            // The four arguments are World, BlockPos, IBlockState and int, each
                            // taking one stack slot, so two POP2s remove all four. ICONST_0 then
                            // stands in for the boolean result.
                            super.visitInsn(Opcodes.POP2);
                            super.visitInsn(Opcodes.ICONST_0);
                            replacedCalls[0]++;
                        } else {
                            super.visitMethodInsn(opcode, owner, name, desc, itf);
                        }
                    }

                    private boolean isDepositBlock(final String owner) {
                        for (final String block : DEPOSIT_BLOCKS) {
                            if (block.equals(owner)) {
                                return true;
                            }
                        }
                        return false;
                    }
                };
            }
        }, 0);

        // Zero or several matching generate methods both abort loading.
        if (generateMethods[0] != 1) {
            throw new IllegalStateException(
                    "Unsupported Industrial Upgrade build: expected one "
                            + TARGET + "." + GENERATE + GENERATE_DESC + ", found " + generateMethods[0]
            );
        }
        if (depositGetters[0] != EXPECTED_DEPOSIT_CALLS) {
            throw new IllegalStateException(
                    "Unsupported Industrial Upgrade build: expected "
                            + EXPECTED_DEPOSIT_CALLS + " surface-deposit state lookups, found " + depositGetters[0]
            );
        }
        // If all nine lookups are found but none is followed by a flag-3 setter call, the class is
        // treated as already patched and its bytes are returned unchanged.
        if (replacedCalls[0] == 0) {
            System.out.println("[IU No Surface Deposits] Surface-deposit placements are already suppressed.");
            return basicClass;
        }
        // Example: nine lookups with five replacements throws; only nine of nine goes on to write
        // the patched class.
        if (replacedCalls[0] != EXPECTED_DEPOSIT_CALLS) {
            throw new IllegalStateException(
                    "Refusing partial patch: filtered "
                            + replacedCalls[0] + " of " + EXPECTED_DEPOSIT_CALLS + " surface-deposit calls"
            );
        }

        System.out.println(
                "[IU No Surface Deposits] Suppressed " + replacedCalls[0]
                        + " surface-deposit placements; ore generation remains enabled."
        );
        // Reached only when one generate method, nine lookups and nine replacements were found.
        return writer.toByteArray();
    }
}
