/*
 * Static lazy cache of device strings read from Build. Each getter fills its field on first use.
 */
package com.dalsaria.mimir.api.device;

import android.os.Build;
import android.text.TextUtils;

public final class DeviceInfo {

  private static boolean initialized;
  private static boolean ready;
  private static String manufacturer;
  private static String modelNoSpaces;
  private static String model;

  public static String getManufacturer() {
    // The check is for emptiness rather than null, so an empty Build value is read again on each
    // call.
    if (TextUtils.isEmpty(manufacturer)) {
      manufacturer = Build.MANUFACTURER;
    }
    return manufacturer;
  }

  public static String getModelNoSpaces() {
    if (TextUtils.isEmpty(modelNoSpaces)) {
      // Removes every run of whitespace, so "Pixel 7 Pro" becomes "Pixel7Pro". The result is
      // cached and returned in one step.
      return modelNoSpaces = Build.MODEL.replaceAll("\\s+", "");
    }
    return modelNoSpaces;
  }

  public static String getModel() {
    if (TextUtils.isEmpty(model)) {
      return model = Build.MODEL;
    }
    return model;
  }
}
