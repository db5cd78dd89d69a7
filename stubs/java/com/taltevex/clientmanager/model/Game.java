// Stand-in for the host client-manager program's game plug-in base class, which can't be had here.
// It finds, starts and waits for a plug-in's game program.
package com.taltevex.clientmanager.model;

import com.taltevex.clientmanager.FileUtils;

import java.io.File;
import java.io.IOException;
import java.io.InterruptedIOException;

public abstract class Game {
  private final String name;
  private final String abbreviation;
  private final PluginInfo pluginInfo;

  protected Game(String name, String abbreviation, PluginInfo pi) {
    this.name = name;
    this.abbreviation = abbreviation;
    this.pluginInfo = pi;
  }

  public String getName() { return name; }
  public String getAbbreviation() { return abbreviation; }

  public abstract boolean canLaunch();
  public abstract void launch(Session sess) throws IOException;

  /** True when a program of that name is in the plug-in's folder and can run. */
  protected boolean defaultCanLaunch(String program) {
    File file = FileUtils.getChild(pluginInfo.getFolder(), program);
    return file.isFile() && file.canExecute();
  }

  /** Starts the program from the plug-in's folder, in the host's temp folder. */
  protected Process defaultRunProgram(String program) throws IOException {
    File file = FileUtils.getChild(pluginInfo.getFolder(), program);
    return new ProcessBuilder(file.getAbsolutePath())
        .directory(FileUtils.getTempDir()).inheritIO().start();
  }

  /** Returns when the game has exited. */
  protected void waitForGame(Process game) throws IOException {
    try {
      game.waitFor();
    }
    catch (InterruptedException e) {
      Thread.currentThread().interrupt();
      throw new InterruptedIOException("Interrupted while waiting for " + name);
    }
  }
}
