/*
 * Rounds a double half-up to the given number of decimals through BigDecimal, e.g. 1.25 with 1
 * gives 1.3; zero returns 0 directly.
 */
package fr.nornetor.core.utils;

import java.math.BigDecimal;

public class Doubles {

  public static double precise(double value, int figures) {
    if (value != 0) {
      return new BigDecimal(value).setScale(figures, BigDecimal.ROUND_HALF_UP).doubleValue();
    } else {
      return 0;
    }
  }

}
