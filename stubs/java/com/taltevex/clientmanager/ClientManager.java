// Stand-in for the host client-manager program, which can't be had here: its preferences and the
// list of its game plug-ins, with only what the plug-in and the example call.
package com.taltevex.clientmanager;

import com.taltevex.clientmanager.model.Game;

import java.util.ArrayList;
import java.util.List;

public class ClientManager {

  /** The host's preferences: the therapist who uses it. */
  public static class Prefs {
    private String name = "";

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
  }

  private static final Prefs prefs = new Prefs();
  private static final List<Game> gamePlugins = new ArrayList<>();

  public static Prefs getPrefs() { return prefs; }

  /** The game plug-ins the host has created. */
  public static List<Game> getGamePlugins() { return gamePlugins; }
}
