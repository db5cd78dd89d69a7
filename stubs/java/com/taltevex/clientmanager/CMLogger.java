// Stand-in for the host client-manager program's logger, which can't be had here.
package com.taltevex.clientmanager;

public class CMLogger {

  /** Writes the message and the exception to standard error. */
  public static void logException(String message, Exception e) {
    System.err.println(message);
    e.printStackTrace();
  }
}
