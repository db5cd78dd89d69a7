// Stand-in for the host client-manager program's report reader, which can't be had here. It reads
// the stand-in's own report format, written down in the README:
// <report subgame="Hoops" columns="level moves seconds"><trial level="3 Hoops" moves="7" seconds="10"/></report>
package com.taltevex.clientmanager.store;

import com.taltevex.clientmanager.model.Game;
import com.taltevex.clientmanager.reports.TabularReport;
import com.taltevex.clientmanager.reports.TabularSchema;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class XMLInputStream {
  private final InputStream in;

  /** The host hands in its game plug-ins; this stand-in's reports name their own columns. */
  public XMLInputStream(InputStream in, List<Game> plugins) { this.in = in; }

  /** Reads one report; throws when the stream holds no report. */
  public Object readObject() throws IOException {
    Element root;
    try {
      root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
    }
    catch (ParserConfigurationException | SAXException e) { throw new IOException(e); }
    if (!root.getTagName().equals("report") || !root.hasAttribute("subgame") || !root.hasAttribute("columns"))
      throw new IOException("Not a report: <" + root.getTagName() + ">");
    List<String> columns = Arrays.asList(root.getAttribute("columns").trim().split("\\s+"));
    List<Map<String, String>> trials = new ArrayList<>();
    NodeList rows = root.getElementsByTagName("trial");
    for (int i = 0; i < rows.getLength(); i++) {
      Map<String, String> trial = new HashMap<>();
      for (String column : columns) trial.put(column, ((Element) rows.item(i)).getAttribute(column));
      trials.add(trial);
    }
    return new TabularReport(root.getAttribute("subgame"), new TabularSchema.ReportType(columns), trials);
  }
}
