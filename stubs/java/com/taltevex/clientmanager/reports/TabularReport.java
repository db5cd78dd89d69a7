// Stand-in for the host client-manager program's tabular report, which can't be had here: one
// subgame's trials, a row each, with the report type that names their columns.
package com.taltevex.clientmanager.reports;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TabularReport {
  private final String subgameName;
  private final TabularSchema.ReportType reportType;
  private final List<Map<String, String>> trials;
  private String summary = "";

  public TabularReport(String subgameName, TabularSchema.ReportType reportType,
                       List<Map<String, String>> trials) {
    this.subgameName = subgameName;
    this.reportType = reportType;
    this.trials = trials;
  }

  public String getSubgameName() { return subgameName; }
  public TabularSchema.ReportType getReportType() { return reportType; }
  public List<Map<String, String>> getTrials() { return trials; }
  public String getSummary() { return summary; }
  public void setSummary(String summary) { this.summary = summary; }

  /** Each value of the column once, in the order first seen. */
  public List<String> distinctValues(String column) {
    Set<String> values = new LinkedHashSet<>();
    for (Map<String, String> trial : trials) values.add(trial.get(column));
    return new ArrayList<>(values);
  }

  /** The mean of the column over the trials. */
  public double computeAverage(String column) {
    double sum = 0;
    for (Map<String, String> trial : trials) sum += Double.parseDouble(trial.get(column));
    return sum / trials.size();
  }
}
