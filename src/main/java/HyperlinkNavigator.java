import java.net.URL;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

//-----------------------------------------------------------------------------
//                    HyperlinkNavigator
//-----------------------------------------------------------------------------
/**
 * Listener that follows activated hyperlinks in the secondary HTML pane.
 * <p>
 *****************************************************************************
 * @version    e2gRuleEngine v9.00, Web-Enabled Expert System Builder
 ******************************************************************************
 *
 */
final class HyperlinkNavigator implements HyperlinkListener {
	private e2gRuleEngine engine; /* engine instance */ 

	/**
	 * Instantiate a new event listener.
	 *
	 * @param _myRuleEngine engine instance
	 */
	HyperlinkNavigator(final e2gRuleEngine _myRuleEngine) 
	{
		engine = _myRuleEngine;
	}
	
	/**
	 * Event handler.
	 *
	 * @param event hyperlink event object
	 */
	public final void hyperlinkUpdate(final HyperlinkEvent event) 
	{
		// Only ACTIVATED events load a page; hover ENTERED and EXITED events are ignored.
		if (event.getEventType() == HyperlinkEvent.EventType.ACTIVATED) 
		{
			try {
				URL url = event.getURL();
				engine.htmlPane2.setPage(url);
			}
			
			catch (Exception e) 
			{
				if (e2gRuleEngine.debugMode)
					engine.outputArea.append("ERROR " + e.getMessage());
			}
		}
   }
} // end of HyperlinkNavigator
