package obnolin;

/**
 * Numbers report items with letters and sections with Roman numerals.
 */
public class ListNumbering {

	/** 1 gives A, 26 gives Z, 27 gives AA. */
	public static String toLetter(int number) {
		String letters = "";
		while (number > 0) {
			number--;
			letters = (char) ('A' + number % 26) + letters;
			number = number / 26;
		}
		return letters;
	}

	public static String toRoman(int number) {
		int[] values = { 1000, 900, 500, 400, 100, 90, 50, 40, 10, 9, 5, 4, 1 };
		String[] numerals = { "M", "CM", "D", "CD", "C", "XC", "L", "XL", "X", "IX", "V", "IV", "I" };
		String roman = "";
		for (int i = 0; i < values.length; i++) {
			while (number >= values[i]) {
				roman += numerals[i];
				number -= values[i];
			}
		}
		return roman;
	}
}
