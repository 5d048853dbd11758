/*
 * Picks a platform implementation once by API level and lets subclasses map an integer to a value,
 * with a default derived from 65536.
 */
package app.core;

public abstract class DeviceInfoBase {

  public static final DefaultSource DEFAULT = new DefaultSource();

  public static final PlatformImpl IMPL;

  static {
    Integer sdkInt = ApiLevel.current;
    // An unknown level (null) selects ModernPlatformImpl, as does level 34 and above.
    IMPL = sdkInt != null && sdkInt.intValue() < 34 ? new LegacyPlatformImpl() : new ModernPlatformImpl();
  }

  public DeviceInfoBase() {}

  // 31 - numberOfLeadingZeros(65536) == 16
  public int getDefaultValue() {
    return computeValue(31 - Integer.numberOfLeadingZeros(65536));
  }

  public abstract int computeValue(int value);

  public DeviceInfoBase(int ignored) {}
}
