// Stand-in for the host client-manager program's text formatting, which can't be had here.
package com.taltevex.clientmanager;

import java.util.List;

public class CMFormat {

  /** "A", "A and B", "A, B, and C". */
  public static String englishList(List<String> values) {
    int n = values.size();
    if (n < 3) return String.join(" and ", values);
    return String.join(", ", values.subList(0, n - 1)) + ", and " + values.get(n - 1);
  }
}
