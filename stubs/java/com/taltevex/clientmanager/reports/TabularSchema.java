// Stand-in for the host client-manager program's report schema, which can't be had here: a report
// type is its ordered columns, each with a typical range once one is set.
package com.taltevex.clientmanager.reports;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TabularSchema {

  public static class ReportType {
    private final Map<String, Column> columns = new LinkedHashMap<>();

    public ReportType(List<String> columnNames) {
      for (String name : columnNames) columns.put(name, new Column(name));
    }

    /** The column of that name, or null when the type has none. */
    public Column getColumn(String name) { return columns.get(name); }
    public Collection<Column> getColumns() { return columns.values(); }
  }

  public static class Column {
    private final String name;
    private Double typicalLow;
    private Double typicalHigh;

    public Column(String name) { this.name = name; }

    public String getName() { return name; }
    /** The typical range's ends, or null while none is set. */
    public Double getTypicalLow() { return typicalLow; }
    public Double getTypicalHigh() { return typicalHigh; }

    /** Sets the typical range where none is set yet. */
    public void defaultTypicalRange(double low, double high) {
      if (typicalLow != null) return;
      typicalLow = low;
      typicalHigh = high;
    }
  }
}
