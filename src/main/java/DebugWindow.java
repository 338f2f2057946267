/*
 * Builds a frame that shows trace and dump output and lets the user toggle tracing, dump or
 * analyze the knowledge base, or hide the window. The constructor that takes an engine creates the
 * buttons and the text area, stores them in fields of that engine instance, and registers this
 * object as the listener on each button. actionPerformed then compares the event source against
 * those same engine fields, so that constructor must run before any event arrives. Only one of the
 * two trace buttons sits in the debug panel at a time, and each click swaps them.
 */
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
 	
 	engine.traceOnButton = new JButton("Trace is ON");
 	engine.traceOnButton.addActionListener(this);
	engine.traceOffButton = new JButton("Trace is OFF");
  	engine.traceOffButton.addActionListener(this);
  	engine.dumpButton = new JButton("Display KB dump");
    engine.dumpButton.addActionListener(this);
  	engine.closeDebugButton = new JButton("Close debug window");
  	engine.closeDebugButton.addActionListener(this);
  	engine.analyzeButton = new JButton("Analyze KB");
    engine.analyzeButton.addActionListener(this);

    setBackground(Color.lightGray);
  	setSize(new Dimension(600, 350));

  	engine.outputArea = new JTextArea();
  	// Line and word wrapping copy the engine's answered flag at construction, so later changes to
  	// that flag do not affect this area.
  	engine.outputArea.setLineWrap(engine.answered);
    engine.outputArea.setWrapStyleWord(engine.answered);
	
	JScrollPane scroller = new JScrollPane(engine.outputArea);
	setLayout(new BorderLayout());
	add("Center", scroller);
	// Tracing starts on, matching the "Trace is ON" button added to the panel below.
	engine.traceEnabled = true;
	engine.debugPanel.add(engine.traceOnButton);
   	engine.debugPanel.add(engine.dumpButton);
   	engine.debugPanel.add(engine.analyzeButton);
  	engine.debugPanel.add(engine.closeDebugButton);
  	engine.debugPanel.setBackground(Color.lightGray);
	add("South", engine.debugPanel);
	
	setVisible(true);
}



public void actionPerformed(final ActionEvent event)
{
	Object source;
		
  if ((source = event.getSource()) == engine.traceOnButton)
  {
    engine.debugPanel.removeAll();
    engine.debugPanel.add(engine.traceOffButton);
  	engine.debugPanel.add(engine.dumpButton);
   	engine.debugPanel.add(engine.analyzeButton);
 	engine.debugPanel.add(engine.closeDebugButton);

  	// validate lays out the panel again after removeAll and the re-adds, so the swapped button
  	// appears; the other three buttons are re-added to keep their order.
  	engine.debugPanel.validate();
	engine.traceEnabled = false;
   	return;
  }

  else if (source == engine.traceOffButton)
  {
  	engine.debugPanel.removeAll();
    engine.debugPanel.add(engine.traceOnButton);
  	engine.debugPanel.add(engine.dumpButton);
   	engine.debugPanel.add(engine.analyzeButton);
 	engine.debugPanel.add(engine.closeDebugButton);

  	engine.debugPanel.validate();
	engine.traceEnabled = true;
  	return;
  }
  
  else if (source == engine.dumpButton)
  {
    engine.dumpStatus();
    return;
  }

  else if (source == engine.analyzeButton)
  {
  	engine.analyzeKnowledgeBase();
   	return;
  }

  else if (source == engine.closeDebugButton)
  {
    // debugMode is read through the class, so clearing it affects every engine instance, not only
    // this one.
    engine.traceEnabled = false;
    e2gRuleEngine.debugMode = false;
    setVisible(false);
    return;
  }
}
} // end of DebugWindow class
