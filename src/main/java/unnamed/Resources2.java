/*
 * Holds int constants in two nested classes: Styleable, with two attribute arrays and index
 * constants into them, and ViewIds, with one id per named view.
 */
package unnamed;

public final class Resources2 {
  /**
   * Each index constant gives a position in the array named by its prefix: FontFamily_ constants
   * index FontFamily, and FontFamilyFont_ constants index FontFamilyFont. Both arrays have six
   * entries, and each set of indexes covers 0 to 5 exactly once.
   */
  public static final class Styleable {
    public static final int FontFamilyFont_android_font = 0;
    /**
     * Index order is not declaration order: fontStyle is 2 and fontWeight is 1, so
     * FontFamilyFont_android_fontWeight reads the second array entry. Look values up by constant
     * rather than by declaration position.
     */
    public static final int FontFamilyFont_android_fontStyle = 2;
    public static final int FontFamilyFont_android_fontWeight = 1;
    public static final int FontFamilyFont_font = 3;
    public static final int FontFamilyFont_fontStyle = 4;
    public static final int FontFamilyFont_fontWeight = 5;
    public static final int FontFamily_fontProviderAuthority = 0;
    public static final int FontFamily_fontProviderCerts = 1;
    public static final int FontFamily_fontProviderFetchStrategy = 2;
    public static final int FontFamily_fontProviderFetchTimeout = 3;
    public static final int FontFamily_fontProviderPackage = 4;
    public static final int FontFamily_fontProviderQuery = 5;
    public static final int[] FontFamily = new int[]{2130968805, 2130968806, 2130968807, 2130968808, 2130968809, 2130968810};
    public static final int[] FontFamilyFont = new int[]{16844082, 16844083, 16844095, 2130968802, 2130968811, 2130968812};
  }

  /**
   * Every id differs from the others, so matching a view against one of these names cannot also
   * match another.
   */
  public static final class ViewIds {
    public static final int action_container = 2131296292;
    public static final int action_divider = 2131296294;
    public static final int action_image = 2131296295;
    public static final int action_text = 2131296301;
    public static final int actions = 2131296302;
    public static final int async = 2131296321;
    public static final int blocking = 2131296351;
    public static final int chronometer = 2131296419;
    public static final int forever = 2131296555;
    public static final int icon = 2131296574;
    public static final int icon_group = 2131296575;
    public static final int info = 2131296593;
    public static final int italic = 2131296606;
    public static final int line1 = 2131296711;
    public static final int line3 = 2131296712;
    public static final int normal = 2131296851;
    public static final int notification_background = 2131296854;
    public static final int notification_main_column = 2131296857;
    public static final int notification_main_column_container = 2131296858;
    public static final int right_icon = 2131296974;
    public static final int right_side = 2131296975;
    public static final int tag_transition_group = 2131297127;
    public static final int text = 2131297131;
    public static final int text2 = 2131297132;
    public static final int time = 2131297141;
    public static final int title = 2131297144;
  }
}
