/*
 * Shared constant palettes and brush options: a 31-colour list, 14 named single colours, five
 * brush sizes and four brush shapes, all exposed as public arrays that callers can index or
 * iterate.
 */
package com.example.hueabc.utils

object ColorUtil {

    /**
     * The colours are Long because hex literals starting with 0xFF exceed Int's range; toInt()
     * keeps the low 32 bits when an Int colour is needed.
     */
    private const val RED = 0xFF_F6_0F_1F
    private const val GREEN = 0xFF_55_F4_B2
    private const val BLUE = 0xFF_14_42_FE
    private const val YELLOW = 0xFF_FF_C7_2E
    private const val ORANGE = 0xFF_FF_74_34
    private const val PURPLE = 0xFF_80_20_FE
    private const val PINK = 0xFF_FF_5E_8F
    private const val BROWN = 0xFF_80_48_3B
    private const val WHITE = 0xFF_FF_FF_FF
    private const val BLACK = 0xFF_00_00_02

    private const val LIGHT_BROWN = 0xFF_AC_78_63
    private const val LIGHT_BLUE = 0xFF_02_B6_FC
    private const val LIGHT_GREEN = 0xFF_74_D7_4A

    private const val DARK_BROWN = 0xFF_38_1E_18

    /**
     * The trailing comma and the blank line before the bracket add no entry, so valid indices run
     * from 0 to 30.
     */
    val colorArray = arrayOf<Long>(
        0xFF_7A_11_DF,
        0xFF_A1_0D_D3,
        0xFF_BE_09_C8,
        0xFF_CF_07_AB,
        0xFF_D9_04_92,
        0xFF_E4_04_67,
        0xFF_EB_04_48,
        0xFF_F0_04_34,
        0xFF_F3_2A_22,
        0xFF_F8_43_18,
        0xFF_F8_6D_12,
        0xFF_FA_8A_0C,
        0xFF_FE_9C_07,
        0xFF_DA_B1_17,
        0xFF_BF_C0_24,
        0xFF_98_D6_2B,
        0xFF_7F_E1_34,
        0xFF_6D_EA_38,
        0xFF_4D_EB_62,
        0xFF_36_EC_7D,
        0xFF_26_E0_A3,
        0xFF_1A_D5_C0,
        0xFF_10_D0_D1,
        0xFF_0B_BB_E0,
        0xFF_09_AC_E7,
        0xFF_04_8F_ED,
        0xFF_05_77_F3,
        0xFF_02_69_F6,
        0xFF_0A_48_FB,
        0xFF_0C_31_FB,
        0xFF_44_18_F3,

        )

    /**
     * Built from the private constants, so editing a constant also changes its entry here.
     */
    val singleColorArray = arrayOf<Long>(
        WHITE, BLACK, RED, ORANGE, YELLOW, LIGHT_GREEN, GREEN, LIGHT_BLUE, BLUE, PURPLE,
        PINK, LIGHT_BROWN, BROWN, DARK_BROWN
    )

    val sizeOfBrush = arrayOf<Int>(5, 25, 50, 75, 100)

    val shapeOfBrush = arrayOf<TypeShape>(
        TypeShape.CIRCLE_NOISE, TypeShape.HEART, TypeShape.CIRCLE, TypeShape.CIRCLE_FADE
    )


}
