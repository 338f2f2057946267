/*
 * Each test starts the engine the way the program does, through MainFrame with NAME=VALUE
 * arguments. It then drives the engine by clicking buttons in buttonPanel and firing hyperlink
 * events on its panes, and reads back pane text and debug output. Pane checks poll through
 * assertShows because a pane may load a page in the background. After each test, closeWindows
 * disposes every frame so windows do not pile up across tests.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Frame;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.text.Document;
import javax.swing.text.html.HTMLDocument;

import org.junit.After;
import org.junit.Test;

//-----------------------------------------------------------------------------
//                    e2gRuleEngineTest
//-----------------------------------------------------------------------------
/**
 * Each job of the rule engine, started as the program starts it.
 * <p>
 *****************************************************************************
 * @version   e2gRuleEngine v9.00, Web-Enabled Expert System Builder
 ******************************************************************************
 *
 */
public final class e2gRuleEngineTest {

	/**
	 * MainFrame uses the working directory as the document base, so this path is resolved from the
	 * directory the tests run in.
	 */
	private static final String KB = "KBURL=examples/car.kb";

@After
public void closeWindows()
{
	// Frame.getFrames returns every frame the application has created, including debug windows and
	// the MainFrames of earlier starts within the same test.
	for (Frame frame : Frame.getFrames())
		frame.dispose();
}

private static e2gRuleEngine start(final String... args) throws Exception
{
	// The MainFrame constructor runs engine.init, so the returned engine has already loaded its
	// knowledge base and shown either its first question or an error.
	return new MainFrame(args).engine;
}

/** Start on a KB written to target/ for the test. */
private static e2gRuleEngine startOn(final String kb, final String... args) throws Exception
{
	// The target directory must already exist. Each call overwrites the same file, but an earlier
	// engine has already read it during init, so it is not affected.
	Files.write(Paths.get("target/test.kb"), kb.getBytes("UTF-8"));
	String[] all = Arrays.copyOf(args, args.length + 1);
	// KBURL goes last because MainFrame's parameter map keeps the last value for a name, so this
	// one wins over any KBURL in args.
	all[args.length] = "KBURL=target/test.kb";
	return start(all);
}

/** Click the buttons in buttonPanel with these labels, in turn. */
private static void choose(final e2gRuleEngine engine, final String... labels)
{
	for (String label : labels)
		for (Component button : engine.buttonPanel.getComponents())
			if (label.equals(((JButton) button).getText()))
			{
				((JButton) button).doClick();
				// Each click runs consult, which rebuilds buttonPanel, so the component array is
				// stale after doClick. The outer loop re-reads it for the next label. A label that
				// no button carries is skipped silently.
				break;
			}
}

/** Activate a link in a pane, its URL resolved as the pane's HTML kit does. */
private static void follow(final JEditorPane pane, final String href) throws Exception
{
	// The base is the document base set by showHtml. For example, "examples/help.html" resolves
	// against the working directory's file URL, while href itself is kept as the event's
	// description.
	URL url = new URL(((HTMLDocument) pane.getDocument()).getBase(), href);
	pane.fireHyperlinkUpdate(
		new HyperlinkEvent(pane, HyperlinkEvent.EventType.ACTIVATED, url, href));
}

private static String text(final JEditorPane pane) throws Exception
{
	Document document = pane.getDocument();
	// This is the document's plain text, without tags.
	return document.getText(0, document.getLength());
}

/** Wait for a pane, which may load a page in the background, to show a text. */
private static void assertShows(final JEditorPane pane, final String part) throws Exception
{
	// The loop polls up to 100 times at 100 ms each, about ten seconds, and then asserts with the
	// pane text as the failure message.
	for (int ii = 0; (ii < 100) && !text(pane).contains(part); ii++)
		Thread.sleep(100);
	assertTrue(text(pane), text(pane).contains(part));
}

private static boolean holds(final e2gRuleEngine engine, final JButton button)
{
	return Arrays.asList(engine.buttonPanel.getComponents()).contains(button);
}

@Test
public void consultationReachesConclusionAndRestarts() throws Exception
{
	e2gRuleEngine engine = start(KB);
	assertShows(engine.htmlPane, "Does the engine turn over");
	assertFalse(engine.answered);

	// Rules fail at their first or a later premise before the last one fires.
	choose(engine, "yes", "yes");
	assertTrue(engine.answered);
	assertShows(engine.htmlPane2, "fault: a fault in the ignition");
	assertShows(engine.htmlPane, "The consultation is complete.");

	choose(engine, "Restart");
	assertFalse(engine.answered);
	assertShows(engine.htmlPane, "Does the engine turn over");
	// Restart shows empty HTML in htmlPane2. trim() removes any whitespace the HTML document
	// holds.
	assertEquals("", text(engine.htmlPane2).trim());
}

@Test
public void loadErrorsAreShownAndStopTheStart() throws Exception
{
	String[][] cases = {
		{"GOAL fault\nTHEN fault = x\n", "at line 2: THEN fault = x"},
		{"# comment\n\nRULE r\nIF turns\n", "at line 4: IF turns"},
		{"RULE r\nIF a = b\nTHEN c = d\nAND e = f\n", "at line 4: AND e = f"},
		{"GOAL fault\nASK fault = ?\n", "at line 2"},
	};
	for (String[] bad : cases)
	{
		e2gRuleEngine engine = startOn(bad[0]);
		assertShows(engine.htmlPane, bad[1]);
		// A load error skips consult, so not even Restart is added.
		assertEquals(0, engine.buttonPanel.getComponentCount());
	}
	// With no arguments, KBURL is null.
	assertShows(start().htmlPane, "the KBURL parameter is missing");
	assertShows(start("KBURL=examples/none.kb").htmlPane,
		"Unable to read knowledge base examples/none.kb");
}

@Test
public void traceButtonsSwitchTracing() throws Exception
{
	e2gRuleEngine engine = start(KB, "DEBUG=true");
	// The trace from the consultation that init starts is already in the output, before any click.
	assertTrue(engine.outputArea.getText().contains("Asking turns"));

	engine.traceOnButton.doClick();
	assertSame(engine.traceOffButton, engine.debugPanel.getComponent(0));
	engine.outputArea.setText("");
	choose(engine, "no");
	// Answering "no" leads to another question, yet nothing may be traced.
	assertEquals("", engine.outputArea.getText());

	engine.traceOffButton.doClick();
	assertSame(engine.traceOnButton, engine.debugPanel.getComponent(0));
	// The second "no" answers lights, and the flat battery rule fires.
	choose(engine, "no");
	String trace = engine.outputArea.getText();
	assertTrue(trace, trace.contains("Testing rule flat battery\n"));
	assertTrue(trace, trace.contains("Rule flat battery fired: fault = a flat battery"));
}

@Test
public void dumpShowsKnowledgeBaseAndKnownValues() throws Exception
{
	e2gRuleEngine engine = start(KB, "DEBUG=true");
	choose(engine, "yes");
	engine.dumpButton.doClick();
	String dump = engine.outputArea.getText();
	for (String line : new String[] {"GOAL fault\n",
			"PROMPT lights = Do the headlights come on?|yes|no\n",
			"RULE starter\nIF turns = no\nAND lights = yes\nTHEN fault = a broken starter motor\n",
			"turns = yes\n"})
		assertTrue(dump, dump.contains(line));
}

@Test
public void analysisReportsEachProblemOrNone() throws Exception
{
	e2gRuleEngine engine = start(KB, "DEBUG=true");
	engine.analyzeButton.doClick();
	// The check uses endsWith because outputArea already holds the trace lines from init.
	assertTrue(engine.outputArea.getText().endsWith("No problem was found.\n"));

	engine = startOn("GOAL fault\nGOAL colour\nPROMPT unused = Why?|a\n"
		+ "RULE r\nIF missing = x\nTHEN fault = y\n", "DEBUG=true");
	engine.analyzeButton.doClick();
	String report = engine.outputArea.getText();
	assertTrue(report, report.contains("no prompt asks: colour\n"));
	assertTrue(report, report.contains("no prompt asks: missing\n"));
	assertTrue(report, report.contains("uses the prompt: unused\n"));
	// Rule r concludes fault, so fault is never reported, even though its premise attribute
	// "missing" is.
	assertFalse(report, report.contains(": fault\n"));
	assertFalse(report, report.contains("No problem"));
}

@Test
public void closeButtonHidesDebugWindow() throws Exception
{
	e2gRuleEngine engine = start(KB, "DEBUG=true");
	Frame window = (Frame) engine.closeDebugButton.getTopLevelAncestor();
	assertTrue(window instanceof DebugWindow && window.isVisible());
	engine.closeDebugButton.doClick();
	assertFalse(window.isVisible());
	// debugMode is static, but init sets it again from DEBUG on every start.
	assertFalse(e2gRuleEngine.debugMode);
	assertFalse(engine.traceEnabled);
}

@Test
public void linkedPageSwapsRestartForReturn() throws Exception
{
	e2gRuleEngine engine = start(KB);
	follow(engine.htmlPane, "examples/help.html");
	// The page's UTF-8 byte-order mark sets its charset.
	assertShows(engine.htmlPane, "Below 0\u00b0C");
	assertTrue(holds(engine, engine.returnButton));
	assertFalse(holds(engine, engine.resetButton));

	// Return runs consult, which adds only resetButton. The known values are kept, so the same
	// question comes back.
	engine.returnButton.doClick();
	assertShows(engine.htmlPane, "Does the engine turn over");
	assertTrue(holds(engine, engine.resetButton));
	assertFalse(holds(engine, engine.returnButton));

	// CHARSET overrides the byte-order mark.
	engine = start(KB, "CHARSET=ISO-8859-1");
	follow(engine.htmlPane, "examples/help.html");
	assertShows(engine.htmlPane, "Below 0\u00c2\u00b0C");
}

@Test
public void unreachableLinkIsReported() throws Exception
{
	e2gRuleEngine engine = start(KB);
	follow(engine.htmlPane, "examples/missing.html");
	assertShows(engine.htmlPane, "Unable to load hyperlink: examples/missing.html");
	assertTrue(holds(engine, engine.resetButton));
}

@Test
public void conclusionLinkIsFollowedInSecondPane() throws Exception
{
	e2gRuleEngine engine = start(KB);
	// "no" to both questions leads to the flat battery conclusion.
	choose(engine, "no", "no");
	assertShows(engine.htmlPane2, "a flat battery: see charging the battery");
	follow(engine.htmlPane2, "examples/battery.html");
	assertShows(engine.htmlPane2, "Charging the battery");
}

@Test
public void scriptLinkCallsPageFunction() throws Exception
{
	e2gRuleEngine engine = start(KB, "JSFUNCTION=page", "DEBUG=true");
	PrintStream out = System.out;
	ByteArrayOutputStream printed = new ByteArrayOutputStream();
	// Autoflush makes the PageWindow println appear in printed at once.
	System.setOut(new PrintStream(printed, true));
	ClassLoader loader = Thread.currentThread().getContextClassLoader();
	try
	{
		// As the expected output shows, the text after "@" is split at ';' into call arguments.
		follow(engine.htmlPane, "@first;second");
		// Where the page's window can't be found, the failure goes to the debug window.
		Thread.currentThread().setContextClassLoader(ClassLoader.getPlatformClassLoader());
		follow(engine.htmlPane, "@third");
	}
	finally
	{
		System.setOut(out);
		// Both are restored in finally so later tests keep standard output and the original loader
		// even if a call throws.
		Thread.currentThread().setContextClassLoader(loader);
	}
	// Only one line is expected, because the third call never reaches PageWindow.
	assertEquals("page(9, first, second)" + System.lineSeparator(), printed.toString());
	assertTrue(engine.outputArea.getText().contains("Unable to call JavaScript page"));
}
} // end of e2gRuleEngineTest class
