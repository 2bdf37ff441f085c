/*
 * Holds a fixed, ordered table of integer attribute identifiers, shared as one static array.
 */
package app.theme;

public abstract class ThemeAttributes {

   public static final int[] themeAttrs = new int[] {
      16843071,
      16843072,
      2130968764,
      2130968765,
      2130968766,
      2130968768,
      2130968769,
      2130968770,
      2130968960,
      2130968961,
      2130968963,
      2130968964,
      2130968966
   };

}
