import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

//-----------------------------------------------------------------------------
//                    DebugWindow
//-----------------------------------------------------------------------------
/**
 * Trace/debug window to switch tracing, dump and analyze the knowledge base.
 * <p>
 *****************************************************************************
 * @version   e2gRuleEngine v9.00, Web-Enabled Expert System Builder
 ******************************************************************************
 *
 */
final class DebugWindow
	extends JFrame
	implements ActionListener {
		
	private e2gRuleEngine engine; /* engine instance */
	
/**
 * Instantiate a new debug window.
 *
 */
DebugWindow()
{
	 /* do nothing */
}

/**
 * Instantiate a new debug window.
 *
 * @param _myRuleEngine engine instance
 * @param title window title
 */
DebugWindow(final e2gRuleEngine _myRuleEngine, final String title)
{
	super(title);
	engine = _myRuleEngine;
 	
 	// Each trace button's label shows the current state, and clicking it switches to the other
 	// state.
 	engine.backButton = new JButton("Trace is ON");
 	engine.backButton.addActionListener(this);
	// This button is created but only added to the panel after tracing is turned off, when it
	// replaces the ON button.
	engine.clearButton = new JButton("Trace is OFF");
  	engine.clearButton.addActionListener(this);
  	engine.explainButton2 = new JButton("Display KB dump");
    engine.explainButton2.addActionListener(this);
  	engine.restartButton = new JButton("Close debug window");
  	engine.restartButton.addActionListener(this);
  	engine.backButton2 = new JButton("Analyze KB");
    engine.backButton2.addActionListener(this);

    setBackground(Color.lightGray);
  	setSize(new Dimension(600, 350));

  	engine.outputArea = new JTextArea();
  	// Wrapping follows the engine's answered flag as it stands when the window is built; later
  	// changes to the flag do not affect it.
  	engine.outputArea.setLineWrap(engine.answered);
    engine.outputArea.setWrapStyleWord(engine.answered);
	
	JScrollPane scroller = new JScrollPane(engine.outputArea);
	setLayout(new BorderLayout());
	add("Center", scroller);
	// Tracing starts on to match the "Trace is ON" button added below.
	engine.traceEnabled = true;
	engine.mainPanel.add(engine.backButton);
   	engine.mainPanel.add(engine.explainButton2);
   	engine.mainPanel.add(engine.backButton2);
  	engine.mainPanel.add(engine.restartButton);
  	engine.mainPanel.setBackground(Color.lightGray);
	add("South", engine.mainPanel);
	
	setVisible(true);
}



/**
 * Dispatches on object identity against the engine's button fields, so only the button instances
 * created in the constructor are recognised.
 */
public void actionPerformed(final ActionEvent event)
{
	Object source;
		
  if ((source = event.getSource()) == engine.backButton)
  {
    // Rebuilds the whole row so the toggle stays first, then calls validate so the swapped button
    // is laid out.
    engine.mainPanel.removeAll();
    engine.mainPanel.add(engine.clearButton);
  	engine.mainPanel.add(engine.explainButton2);
   	engine.mainPanel.add(engine.backButton2);
 	engine.mainPanel.add(engine.restartButton);

  	engine.mainPanel.validate();
	engine.traceEnabled = false;
   	return;
  }

  else if (source == engine.clearButton)
  {
  	engine.mainPanel.removeAll();
    engine.mainPanel.add(engine.backButton);
  	engine.mainPanel.add(engine.explainButton2);
   	engine.mainPanel.add(engine.backButton2);
 	engine.mainPanel.add(engine.restartButton);

  	engine.mainPanel.validate();
	engine.traceEnabled = true;
  	return;
  }
  
  else if (source == engine.explainButton2)
  {
    engine.dumpStatus();
    return;
  }

  else if (source == engine.backButton2)
  {
  	engine.analyzeKnowledgeBase();
   	return;
  }

  else if (source == engine.restartButton)
  {
    // Closing hides the frame without disposing it, and clears both the instance trace flag and
    // the static debug flag.
    engine.traceEnabled = false;
    e2gRuleEngine.debugMode = false;
    setVisible(false);
    return;
  }
}
} // end of DebugWindow class
