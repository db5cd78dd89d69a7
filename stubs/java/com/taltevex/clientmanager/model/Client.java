// Stand-in for the host client-manager program's client record, which can't be had here.
package com.taltevex.clientmanager.model;

public class Client {
  private final String name;

  public Client(String name) { this.name = name; }

  public String getName() { return name; }
}
