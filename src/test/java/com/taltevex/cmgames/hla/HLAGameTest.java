/*
 * Tests the HLA game plug-in by running it as the host would. Before each test, java.io.tmpdir is
 * pointed at a fresh temporary folder and the HLA_REPORTS folder is emptied. Each test then writes
 * the inputs it needs, calls launch, and checks the session's reports, summaries, typical column
 * ranges and objective notes, plus which files are left in the temp folder. After each test the
 * saved tmpdir value is put back, so later tests see the original setting.
 */
package com.taltevex.cmgames.hla;

import com.taltevex.clientmanager.ClientManager;
import com.taltevex.clientmanager.model.Client;
import com.taltevex.clientmanager.model.PluginInfo;
import com.taltevex.clientmanager.model.Session;
import com.taltevex.clientmanager.reports.TabularReport;
import com.taltevex.clientmanager.reports.TabularSchema;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;

/**
 * Runs HLAGame as the host joins it, with the stand-in HLA program from stubs/hla, which copies
 * the report files in HLA_REPORTS (set by the build) into the temp folder.
 */
public class HLAGameTest {
  @Rule public TemporaryFolder folder = new TemporaryFolder();
  /**
   * HLA_REPORTS must be set, since new File with a null path throws NullPointerException and the
   * test class cannot then be constructed.
   */
  private final File reports = new File(System.getenv("HLA_REPORTS"));
  /**
   * Read when the instance is built, before the Before method changes the property, so
   * restoreTempDir can put back the original value.
   */
  private final String tmpdir = System.getProperty("java.io.tmpdir");
  private File temp;

  @Before
  public void pointTempDirAtOwnFolder() throws IOException {
    temp = folder.newFolder("temp");
    // FileUtils.getTempDir reads this property on every call, so the game program runs in temp and
    // its files land there.
    System.setProperty("java.io.tmpdir", temp.getPath());
    // mkdirs runs first so listFiles returns an array rather than null, and the loop clears
    // reports left over from an earlier test.
    reports.mkdirs();
    for (File f : reports.listFiles()) f.delete();
  }

  @After
  public void restoreTempDir() { System.setProperty("java.io.tmpdir", tmpdir); }

  private Session launch() throws IOException {
    ClientManager.getPrefs().setName("Dr. Park");
    Session sess = new Session(new Client("Ann Lee"));
    new HLAGame(new PluginInfo(new File("stubs/hla"))).launch(sess);
    return sess;
  }

  private void writeReport(File file, String subgame, String columns, String trials) throws IOException {
    Files.writeString(file.toPath(), "<report subgame=\"" + subgame + "\" columns=\"" + columns + "\">"
        + trials + "</report>");
  }

  private static String ranges(TabularReport r) {
    List<String> set = new ArrayList<>();
    for (TabularSchema.Column c : r.getReportType().getColumns()) {
      // Only columns that have a typical range are listed, so a report with no ranges gives an
      // empty string, as for Stopwatch and Memory.
      if (c.getTypicalLow() != null) set.add(c.getName() + " " + c.getTypicalLow() + "-" + c.getTypicalHigh());
    }
    return String.join(", ", set);
  }

  @Test
  public void isCreatedAsHLAAndCanLaunchOnlyWhereInstalled() throws IOException {
    HLAGame installed = new HLAGame(new PluginInfo(new File("stubs/hla")));
    assertEquals("High-Level Attention", installed.getName());
    assertEquals("HLA", installed.getAbbreviation());
    assertTrue(installed.canLaunch());
    assertFalse(new HLAGame(new PluginInfo(folder.newFolder("empty"))).canLaunch());
  }

  @Test
  public void launchHandsClientAndTherapistToHLA() throws IOException {
    File params = new File(temp, "HLA.cm");
    // Three lines go in, but exactly two are expected afterwards, so launch must replace the whole
    // file, not edit its first lines.
    Files.writeString(params.toPath(), "old client\nold therapist\nold line\n");
    launch();
    assertEquals(List.of("Ann Lee", "Dr. Park"), Files.readAllLines(params.toPath()));
  }

  @Test
  public void launchReadsEveryReportWithRangesSummaryAndNotes() throws IOException {
    // Summaries and notes round averages differently. Catch of the Day has times (8+13)/2 = 10.5,
    // shown as 10.5 in the summary but 10 in the notes. Match Ups! gives (40+50+61)/3 = 50.33,
    // shown as 50.3 and 50. Stopwatch gives (0.1+0.152)/2 = 0.126, shown as 0.13. Memory expects
    // no summary and no ranges, and its empty notes string matches any notes.
    String[][] cases = {  // subgame, columns, trials, summary, typical ranges, objective notes
      {"Catch of the Day", "level moves seconds",
       "<trial level='1' moves='3' seconds='8'/><trial level='9' moves='4' seconds='13'/>",
       "1 and 9: Avg Time: 10.5, Avg # Moves: 3.5", "moves 0.0-15.0, seconds 0.0-200.0",
       "played 2 trials on 1 and 9. The average time was 10 seconds, with an average of 3.5 moves"},
      {"Hoops", "level moves seconds",
       "<trial level='3 Hoops' moves='7' seconds='10'/><trial level='3 Hoops' moves='9' seconds='14'/>",
       "3 Hoops: Avg Time: 12, Avg # Moves: 8", "moves 0.0-100.0, seconds 0.0-300.0",
       "played 2 trials on level: 3 Hoops. The average time was 12 seconds, with an average of 8 moves"},
      {"Match Ups!", "level moves seconds", "<trial level='2' moves='6' seconds='40'/>"
       + "<trial level='3' moves='8' seconds='50'/><trial level='4' moves='10' seconds='61'/>",
       "Level 2, 3, and 4: Avg Time: 50.3, Avg # Moves: 8", "moves 0.0-10.0, seconds 0.0-600.0",
       "played 3 trials on level: 2, 3, and 4. The average time was 50 seconds, with an average of 8 moves"},
      {"SFAT", "level extra pctCorrect pctError pctMissed pctResponseRequired reactionTime",
       "<trial level='Predictable' extra='1' pctCorrect='80' pctError='15' pctMissed='5'"
       + " pctResponseRequired='50' reactionTime='1.2'/>",
       "Predictable: Avg % Correct: 80%, Avg % Error: 15%, Avg % Missed: 5%",
       "extra 0.0-100.0, pctCorrect 0.0-100.0, pctError 0.0-100.0, pctMissed 0.0-100.0, "
       + "pctResponseRequired 0.0-100.0, reactionTime 0.0-6.0",
       "played 1 trials on: Predictable. The average was 80% correct, 15% incorrect, and 5% missed"
       + " responses and 1 extra responses. Target percent"},
      {"Stoplight", "level pctCorrect pctError pctMissed",
       "<trial level='.5' pctCorrect='70' pctError='20' pctMissed='10'/>",
       ".5: Avg % Correct: 70%, Avg % Error: 20%, Avg % Missed: 10%",
       "pctCorrect 0.0-100.0, pctError 0.0-100.0, pctMissed 0.0-100.0",
       "played 1 trials on level: .5. The average was 70% correct, 20% incorrect, and 10% missed"},
      {"Stopwatch", "level deviation",
       "<trial level='10 Seconds' deviation='0.1'/><trial level='10 Seconds' deviation='0.152'/>",
       "10 Seconds: Avg Deviation: 0.13", "",
       "played 2 trials on level: 10 Seconds. The average deviation was 0.13 seconds."},
      {"Memory", "level score", "<trial level='1' score='5'/>", "", "", ""},
    };
    for (int i = 0; i < cases.length; i++) {
      writeReport(new File(reports, i + ".xml"), cases[i][0], cases[i][1], cases[i][2]);
    }
    Session sess = launch();
    assertEquals(cases.length, sess.getReports().size());
    for (int i = 0; i < cases.length; i++) {
      TabularReport r = sess.getReports().get(i);
      assertEquals(cases[i][0], r.getSubgameName());
      assertEquals(cases[i][3], r.getSummary());
      assertEquals(cases[i][0], cases[i][4], ranges(r));
      assertTrue(cases[i][0], sess.getObjectiveNotes().contains(cases[i][5]));
    }
    // Only the parameter file may remain, so every report file that was read is expected to be
    // removed from temp.
    assertArrayEquals(new String[] {"HLA.cm"}, temp.list());
  }

  @Test
  public void badReportIsLoggedAndDeletedAndReadingStopsAtFirstMissingIndex() throws IOException {
    Files.writeString(new File(reports, "0.xml").toPath(), "not a report");
    writeReport(new File(reports, "1.xml"), "Hoops", "level moves seconds",
        "<trial level='2 Hoops' moves='3' seconds='3'/>");
    // Written straight into temp under index 3, with no index 2, so reading should stop before it
    // and the file should survive.
    File later = new File(temp, "HLA3.cm");
    writeReport(later, "Hoops", "level moves seconds", "<trial level='5 Hoops' moves='31' seconds='31'/>");
    ByteArrayOutputStream err = new ByteArrayOutputStream();
    PrintStream stderr = System.err;
    // CMLogger prints to System.err, so the stream is captured here to check the logged message.
    // The finally block restores it even if launch throws.
    System.setErr(new PrintStream(err, true));
    Session sess;
    try { sess = launch(); } finally { System.setErr(stderr); }
    // The message names the copied file in temp, HLA0.cm, not 0.xml. A bad report is expected to
    // be skipped, not to end the reading.
    assertTrue(err.toString().contains("While loading report: " + new File(temp, "HLA0.cm").getAbsolutePath()));
    assertEquals(1, sess.getReports().size());
    assertEquals("2 Hoops: Avg Time: 3, Avg # Moves: 3", sess.getReports().get(0).getSummary());
    assertFalse(new File(temp, "HLA0.cm").exists());
    assertFalse(new File(temp, "HLA1.cm").exists());
    assertTrue(later.exists());
  }
}
