/*
 * Parallel arrays: names[i] labels styles[i]. StyleAdapter.styled picks a style's character by
 * code point index, so each string needs ten code points in order.
 */
package app.helpers;

/**
 * Digit styles: each style is the digits 0 to 9 written in one Unicode style.
 */
public class NumberStyleData {
    public static String[] styles = {
            "⓪①②③④⑤⑥⑦⑧⑨",
            "０１２３４５６７８９",
            "𝟎𝟏𝟐𝟑𝟒𝟓𝟔𝟕𝟖𝟗",
            "𝟘𝟙𝟚𝟛𝟜𝟝𝟞𝟟𝟠𝟡",
            "𝟶𝟷𝟸𝟹𝟺𝟻𝟼𝟽𝟾𝟿",
            "⁰¹²³⁴⁵⁶⁷⁸⁹",
            "₀₁₂₃₄₅₆₇₈₉",
    };
    public static String[] names = {
            "Circled", "Full Width", "Bold", "Double Struck", "Monospace", "Superscript", "Subscript",
    };
}
