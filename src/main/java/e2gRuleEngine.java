import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.Set;

import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.text.html.HTMLDocument;

import netscape.javascript.JSException;
import netscape.javascript.JSObject;

//-----------------------------------------------------------------------------
//                    e2gRuleEngine
//-----------------------------------------------------------------------------
/**
 * The rule engine applet: loads a knowledge base, asks its questions in an
 * HTML pane, reasons backward over its rules and shows what it concludes.
 * <p>
 *****************************************************************************
 * @version   e2gRuleEngine v9.00, Web-Enabled Expert System Builder
 ******************************************************************************
 *
 */
@SuppressWarnings("removal")
public final class e2gRuleEngine
	extends JApplet
	implements ActionListener {

	static boolean debugMode; /* DEBUG parameter, cleared by the debug window */

	boolean traceEnabled; /* trace lines go to outputArea */
	boolean answered; /* a question has been answered since the start */
	String jsFunction; /* JavaScript function that "@" links call */
	String contentTypeSuffix; /* ";charset=" + CHARSET, or "" */

	JPanel debugPanel; /* debug window buttons */
	JPanel buttonPanel; /* choice buttons and Restart or Return */
	JTextArea outputArea; /* debug window output */
	JEditorPane htmlPane; /* question, or a linked page */
	JEditorPane htmlPane2; /* conclusions */
	JButton traceOnButton, traceOffButton, dumpButton, analyzeButton, closeDebugButton;
	JButton resetButton, returnButton;

	private final List<String> goals = new ArrayList<String>();
	/* attribute -> question, then its choices */
	private final Map<String, String[]> prompts = new LinkedHashMap<String, String[]>();
	private final List<Rule> rules = new ArrayList<Rule>();
	private final Map<String, String> known = new LinkedHashMap<String, String>();
	private String pending; /* attribute being asked, or null */

	/**
	 * One rule; each premise and the conclusion is {word, attribute, value}.
	 */
	private static final class Rule {
		final String name;
		final List<String[]> premises = new ArrayList<String[]>();
		String[] conclusion;

		Rule(final String _name)
		{
			name = _name;
		}
	}

/**
 * Read the parameters, build the screen, load the knowledge base and start
 * the consultation.
 */
public void init()
{
	debugMode = "true".equals(getParameter("DEBUG"));
	jsFunction = getParameter("JSFUNCTION");
	String charset = getParameter("CHARSET");
	contentTypeSuffix = (charset == null) ? "" : ";charset=" + charset;

	BannerPanel banner = new BannerPanel(Color.white);
	banner.setPreferredSize(new Dimension(600, 60));
	htmlPane = new JEditorPane();
	htmlPane.addHyperlinkListener(new HyperlinkLoader(this));
	htmlPane2 = new JEditorPane();
	htmlPane2.addHyperlinkListener(new HyperlinkNavigator(this));
	JPanel panes = new JPanel(new GridLayout(2, 1));
	for (JEditorPane pane : new JEditorPane[] {htmlPane, htmlPane2})
	{
		pane.setContentType("text/html");
		pane.setEditable(false);
		panes.add(new JScrollPane(pane));
	}
	resetButton = new JButton("Restart");
	resetButton.addActionListener(this);
	returnButton = new JButton("Return");
	returnButton.addActionListener(this);
	buttonPanel = new JPanel();

	getContentPane().add(banner, BorderLayout.NORTH);
	getContentPane().add(panes, BorderLayout.CENTER);
	getContentPane().add(buttonPanel, BorderLayout.SOUTH);

	debugPanel = new JPanel();
	if (debugMode)
		new DebugWindow(this, "e2gRuleEngine debug window");

	String error = loadKnowledgeBase(getParameter("KBURL"));
	if (error != null)
		showHtml(htmlPane, error);
	else
		consult();
}

/**
 * Read the knowledge base.
 *
 * @param kburl file name, relative to the document base
 * @return what went wrong, or null
 */
private String loadKnowledgeBase(final String kburl)
{
	if (kburl == null)
		return "No knowledge base: the KBURL parameter is missing.";
	try (BufferedReader in = new BufferedReader(new InputStreamReader(
			new URL(getDocumentBase(), kburl).openStream(), StandardCharsets.UTF_8)))
	{
		Rule rule = null;
		int number = 0;
		String line;
		while ((line = in.readLine()) != null)
		{
			number++;
			line = line.trim();
			if (line.isEmpty() || line.startsWith("#"))
				continue;
			int space = line.indexOf(' ');
			String word = (space < 0) ? line : line.substring(0, space);
			String rest = (space < 0) ? "" : line.substring(space + 1).trim();
			int equals = rest.indexOf('=');
			String[] statement = (equals < 0) ? null : new String[] {word,
				rest.substring(0, equals).trim(), rest.substring(equals + 1).trim()};

			if ((word.equals("GOAL") || word.equals("RULE")) && !rest.isEmpty())
			{
				if (word.equals("GOAL"))
					goals.add(rest);
				else
					rules.add(rule = new Rule(rest));
				continue;
			}
			if ((statement != null) && word.equals("PROMPT"))
			{
				String[] question = statement[2].split("\\|");
				for (int ii = 0; ii < question.length; ii++)
					question[ii] = question[ii].trim();
				prompts.put(statement[1], question);
				continue;
			}
			if ((statement != null) && (rule != null))
			{
				if (word.equals("IF") || word.equals("AND"))
				{
					rule.premises.add(statement);
					continue;
				}
				if (word.equals("THEN"))
				{
					// The THEN line ends the rule.
					rule.conclusion = statement;
					rule = null;
					continue;
				}
			}
			return "Error in knowledge base " + kburl + " at line " + number + ": " + line;
		}
		return null;
	}
	catch (IOException ioe)
	{
		return "Unable to read knowledge base " + kburl + ": " + ioe.getMessage();
	}
}

/**
 * Seek every goal; ask the first question needed, or show the conclusions.
 */
private void consult()
{
	pending = null;
	buttonPanel.removeAll();
	for (String goal : goals)
	{
		seek(goal);
		if (pending != null)
		{
			String[] prompt = prompts.get(pending);
			showHtml(htmlPane, prompt[0]);
			for (int ii = 1; ii < prompt.length; ii++)
			{
				JButton choice = new JButton(prompt[ii]);
				choice.addActionListener(this);
				buttonPanel.add(choice);
			}
			break;
		}
	}
	if (pending == null)
	{
		StringBuilder html = new StringBuilder();
		for (String goal : goals)
		{
			String value = known.get(goal);
			html.append("<p><b>").append(goal).append("</b>: ")
				.append((value == null) ? "no value was found" : value).append("</p>");
		}
		showHtml(htmlPane2, html.toString());
		showHtml(htmlPane, "The consultation is complete.");
	}
	buttonPanel.add(resetButton);
	validate();
	repaint();
}

/**
 * Backward chaining: find the value of an attribute from the known values,
 * the rules that conclude it, or else its question.
 *
 * @param attribute the attribute sought
 * @return its value, or null when none is found or a question is pending
 */
private String seek(final String attribute)
{
	if (known.containsKey(attribute))
		return known.get(attribute);
	rules:
	for (Rule rule : rules)
	{
		if ((rule.conclusion == null) || !rule.conclusion[1].equals(attribute))
			continue;
		trace("Testing rule " + rule.name);
		for (String[] premise : rule.premises)
		{
			String value = seek(premise[1]);
			if (pending != null)
				return null;
			if (!premise[2].equals(value))
			{
				trace("Rule " + rule.name + " failed: " + premise[1] + " is not " + premise[2]);
				continue rules;
			}
		}
		trace("Rule " + rule.name + " fired: " + attribute + " = " + rule.conclusion[2]);
		known.put(attribute, rule.conclusion[2]);
		return rule.conclusion[2];
	}
	if (prompts.containsKey(attribute))
	{
		trace("Asking " + attribute);
		pending = attribute;
	}
	return null;
}

/**
 * Show HTML in a pane, in a new document whose links resolve against the
 * document base.
 *
 * @param pane htmlPane or htmlPane2
 * @param html the text to show
 */
private void showHtml(final JEditorPane pane, final String html)
{
	HTMLDocument document = (HTMLDocument) pane.getEditorKit().createDefaultDocument();
	document.setBase(getDocumentBase());
	pane.setDocument(document);
	pane.setText(html);
}

/**
 * Append a line to the debug window while tracing.
 *
 * @param line the trace line
 */
private void trace(final String line)
{
	if (traceEnabled)
		outputArea.append(line + "\n");
}

/**
 * Event handler: a choice answers the pending question, Restart forgets
 * every value and Return shows the current question again.
 *
 * @param event button event
 */
public void actionPerformed(final ActionEvent event)
{
	Object source = event.getSource();
	if (source == resetButton)
	{
		known.clear();
		answered = false;
		showHtml(htmlPane2, "");
	}
	else if (source != returnButton)
	{
		known.put(pending, event.getActionCommand());
		answered = true;
	}
	consult();
}

/**
 * Append the goals, prompts, rules and known values to the debug window.
 */
void dumpStatus()
{
	StringBuilder dump = new StringBuilder("--- Knowledge base dump ---\n");
	for (String goal : goals)
		dump.append("GOAL ").append(goal).append("\n");
	for (Map.Entry<String, String[]> prompt : prompts.entrySet())
		dump.append("PROMPT ").append(prompt.getKey()).append(" = ")
			.append(String.join("|", prompt.getValue())).append("\n");
	for (Rule rule : rules)
	{
		dump.append("RULE ").append(rule.name).append("\n");
		List<String[]> lines = new ArrayList<String[]>(rule.premises);
		if (rule.conclusion != null)
			lines.add(rule.conclusion);
		for (String[] statement : lines)
			dump.append(statement[0]).append(" ").append(statement[1])
				.append(" = ").append(statement[2]).append("\n");
	}
	dump.append("Known values:\n");
	for (Map.Entry<String, String> value : known.entrySet())
		dump.append(value.getKey()).append(" = ").append(value.getValue()).append("\n");
	outputArea.append(dump.toString());
}

/**
 * Append to the debug window each attribute sought that nothing can give a
 * value, and each prompt that nothing uses.
 */
void analyzeKnowledgeBase()
{
	Set<String> concluded = new HashSet<String>();
	Set<String> sought = new LinkedHashSet<String>(goals);
	for (Rule rule : rules)
	{
		if (rule.conclusion != null)
			concluded.add(rule.conclusion[1]);
		for (String[] premise : rule.premises)
			sought.add(premise[1]);
	}
	StringBuilder report = new StringBuilder("--- Knowledge base analysis ---\n");
	int problems = 0;
	for (String attribute : sought)
	{
		if (!concluded.contains(attribute) && !prompts.containsKey(attribute))
		{
			report.append("No rule concludes and no prompt asks: ").append(attribute).append("\n");
			problems++;
		}
	}
	for (String attribute : prompts.keySet())
	{
		if (!sought.contains(attribute))
		{
			report.append("No rule or goal uses the prompt: ").append(attribute).append("\n");
			problems++;
		}
	}
	if (problems == 0)
		report.append("No problem was found.\n");
	outputArea.append(report.toString());
}

/**
 * Call a JavaScript function of the page's window.
 *
 * @param engine engine instance
 * @param function function name
 * @param args function arguments
 */
static void callJavaScript(final e2gRuleEngine engine, final String function,
		final String[] args)
{
	try
	{
		JSObject window = ServiceLoader.load(JSObject.class).findFirst()
			.orElseThrow(() -> new JSException("no page window"));
		window.call(function, (Object[]) args);
	}
	catch (RuntimeException e)
	{
		if (debugMode)
			engine.outputArea.append("Unable to call JavaScript " + function
				+ ": " + e.getMessage() + "\n");
	}
}
} // end of e2gRuleEngine class
