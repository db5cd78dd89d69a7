// Stand-in for the host client-manager program's plug-in record, which can't be had here.
package com.taltevex.clientmanager.model;

import java.io.File;

public class PluginInfo {
  private final File folder;

  /** A plug-in installed in that folder, beside its programs. */
  public PluginInfo(File folder) { this.folder = folder; }

  public File getFolder() { return folder; }
}
