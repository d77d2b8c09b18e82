// Stand-in for Industrial Upgrade's second surface-deposits block.
package com.denfop.blocks;

public class BlockDeposits1 extends BlockDeposits {
}
