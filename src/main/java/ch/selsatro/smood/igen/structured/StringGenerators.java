package ch.selsatro.smood.igen.structured;

public class StringGenerators {
  /**
   * Converts the specified argument into a String. The number is represented in a 26-system.
   * 
   * Examples: 0 - a / 1 - b / 2 - c / ... / 9 - j / ... / 25 - z / 26 - ba
   * 
   * @param value the integer to convert; negative values get a leading minus.
   * @return String representation.
   */
  public final static String toString26(final int value) {
    if (value < 0) {
      return "-" + toString26(Math.abs(value));
    }
    // 'a' is digit zero, so 26 becomes "ba". No name of two or more letters starts with 'a', yet
    // every value still maps to a distinct string.
    int remainder = value % 26;
    String remainderAsString = String.valueOf((char)('a' + remainder));
    if (value < 26) {
      return remainderAsString;
    }
    return toString26(value / 26) + remainderAsString;
  }

  /**
   * Converts the specified argument into a String. The number is represented in a 36-system.
   * 
   * Examples: 0 - 0 / 1 - 1 / ... / 9 - 9 / 10 - a / ... / 35 - z / 36 - 10
   * 
   * @param value the integer to convert; negative values get a leading minus.
   * @return String representation.
   */
  public final static String toString36(final int value) {
    if (value < 0) {
      return "-" + toString36(Math.abs(value));
    }
    int remainder = value % 36;
    // Digits 0 to 9 come first, then a to z for 10 to 35.
    String remainderAsString =
        remainder < 10 ? String.valueOf(remainder) : String.valueOf((char)('a' + (remainder - 10)));
    if (value < 36) {
      return remainderAsString;
    }
    return toString36(value / 36) + remainderAsString;
  }
}
