// Stand-in for Industrial Upgrade's third surface-deposits block.
package com.denfop.blocks;

public class BlockDeposits2 extends BlockDeposits {
}
