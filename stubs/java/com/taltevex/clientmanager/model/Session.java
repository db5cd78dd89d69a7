// Stand-in for the host client-manager program's therapy session, which can't be had here.
package com.taltevex.clientmanager.model;

import com.taltevex.clientmanager.reports.TabularReport;

import java.util.ArrayList;
import java.util.List;

public class Session {
  private final Client client;
  private final List<TabularReport> reports = new ArrayList<>();
  private String objectiveNotes = "";

  public Session(Client client) { this.client = client; }

  public Client getClient() { return client; }

  public void addReport(TabularReport report) { reports.add(report); }
  public List<TabularReport> getReports() { return reports; }

  /** Successive notes are kept apart by a blank line; empty notes add nothing. */
  public void appendToObjectiveNotes(String notes) {
    if (notes.isEmpty()) return;
    objectiveNotes = objectiveNotes.isEmpty() ? notes : objectiveNotes + "\n\n" + notes;
  }
  public String getObjectiveNotes() { return objectiveNotes; }
}
