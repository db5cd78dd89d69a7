// Stand-in for the host client-manager program's file helpers, which can't be had here.
package com.taltevex.clientmanager;

import java.io.File;

public class FileUtils {

  /** The host's temp folder: the java.io.tmpdir property, read at each call. */
  public static File getTempDir() { return new File(System.getProperty("java.io.tmpdir")); }

  public static File getChild(File dir, String name) { return new File(dir, name); }
}
