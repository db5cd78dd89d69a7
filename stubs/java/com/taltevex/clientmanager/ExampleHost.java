// Example that does the host client-manager program's part, which can't be had here: it creates
// the HLA plug-in and launches it for one client.
// Arguments: the plug-in folder, the client's name, the therapist's name.
package com.taltevex.clientmanager;

import com.taltevex.clientmanager.model.Client;
import com.taltevex.clientmanager.model.Game;
import com.taltevex.clientmanager.model.PluginInfo;
import com.taltevex.clientmanager.model.Session;
import com.taltevex.clientmanager.reports.TabularReport;
import com.taltevex.clientmanager.reports.TabularSchema;
import com.taltevex.cmgames.hla.HLAGame;

import java.io.File;
import java.io.IOException;

public class ExampleHost {

  public static void main(String[] args) throws IOException {
    ClientManager.getPrefs().setName(args[2]);
    Game game = new HLAGame(new PluginInfo(new File(args[0])));
    ClientManager.getGamePlugins().add(game);
    boolean canLaunch = game.canLaunch();
    System.out.println(game.getName() + " (" + game.getAbbreviation() + "), can launch: " + canLaunch);
    if (!canLaunch) {
      System.out.println("The HLA program is not installed in " + args[0]);
      return;
    }
    Session session = new Session(new Client(args[1]));
    game.launch(session);
    for (TabularReport report : session.getReports()) {
      System.out.println(report.getSubgameName() + ": " + report.getSummary());
      for (TabularSchema.Column column : report.getReportType().getColumns()) {
        System.out.println("  " + column.getName() + " typical range: " + (column.getTypicalLow() == null
            ? "none" : column.getTypicalLow() + " to " + column.getTypicalHigh()));
      }
    }
    System.out.println("Objective notes:\n" + session.getObjectiveNotes());
  }
}
