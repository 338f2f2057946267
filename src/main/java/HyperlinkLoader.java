import java.awt.Color;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

//-----------------------------------------------------------------------------
//                    HyperlinkLoader
//-----------------------------------------------------------------------------
/**
 * Listen for hyperlink activation on displayed page embedded in the applet. 
 * Change URL displayed in the applet when the specified hyperlink is 
 * activated. JavaScript function calls are made when a hyperlink uses the
 * special format, which begins with the "@" symbol.
 * <p>
 *****************************************************************************
 * @version    e2gRuleEngine v9.00, Web-Enabled Expert System Builder
 ******************************************************************************
 *
 */
final class HyperlinkLoader implements HyperlinkListener {
	private e2gRuleEngine engine; /* engine instance */
	
	/**
	 * Instantiate a new event listener.
	 *
	 * @param _myRuleEngine engine instance
	 */
	HyperlinkLoader(final e2gRuleEngine _myRuleEngine)
	{
		engine = _myRuleEngine; 
	}
	
	/**
	 * Event handler, change displayed page when hyperlink is activated.
	 *
	 * @param event hyperlink activation event
	 */
	public final void hyperlinkUpdate(final HyperlinkEvent event) 
	{
		int ctrlend, nparams;
		String hyperlink = "";
		String tempstr;
		
		if (event.getEventType() == HyperlinkEvent.EventType.ACTIVATED)
		{
			try
			{
				// Handle special case of a JavaScript function call;
				// the hyperlink string begins with "@".
				hyperlink = event.getDescription();
				if (hyperlink.startsWith("@"))
				{
					// Holds up to 4 parameters to the function;
					// the first one is always "9".
					String[] params = new String[4];
					// Links starting with "@" call the JavaScript function with "9" followed by up
					// to three ';'-separated fields. For example, "@a;b" gives ["9","a","b"],
					// "@a;" gives ["9","a"] and "@a;b;c;d" gives ["9","a","b","c"], with "d"
					// dropped.
					params[0] = "9";
					nparams = 1;
					tempstr = hyperlink.substring(1);
					for (int ii = 1; ii < 4; ii++)
					{
						if ((ctrlend = tempstr.indexOf(";")) < 0)  
						{
							// Handle first parm with no ';' follows
							params[ii] = tempstr;
							nparams++;
							break;
						}
						params[ii] = tempstr.substring(0, ctrlend);
						nparams++;
						if ((ctrlend + 1) >= tempstr.length())
							break;
						tempstr = tempstr.substring(ctrlend + 1);
					}
					
					// Save actual parms (count is now known)
					String[] args = new String[nparams];
					for (int ii = 0; ii < nparams; ii++)
						args[ii] = params[ii];
					
					// Call the JavaScript function
					if (engine.jsFunction != null)
					{
						// If no function name is set, the arguments are built but nothing is
						// called, and the page stays unchanged.
						e2gRuleEngine.callJavaScript(
								engine, engine.jsFunction, args);
					}
					return;
				}
				
				// Default is to call a generic HTML page from the URL
				URL curref = 
					new URL(engine.getDocumentBase(), hyperlink);
				// Opening the stream checks that the URL is reachable even when the charset is
				// given, so an unreachable link fails here before the pane changes.
				InputStream istream = curref.openStream();
				String contentType = "text/html";
				
				/* ------------------------------------
				 * Extra document properties to reflect UTF
				 * ----------------------------------------
				 */
				if (engine.contentTypeSuffix.length() > 0)
				{
					// Explicitly set UTF;
					// use specified character set
					contentType = "text/html" + engine.contentTypeSuffix;
					istream.close();
				}
				else
				{
					// Automatically detect UTF-8 and UTF-16;
					// no other automatic conversion.
					byte[] byteOrderMark = new byte[2];
					// Zeros remain if fewer than two bytes are read, which leaves plain text/html.
					byteOrderMark[0] = 0;
					byteOrderMark[1] = 0;
					try
					{
						istream.read(byteOrderMark, 0, 2);
					}
					finally
					{
						// The stream is used only to sniff the charset; setPage opens the URL again.
						istream.close();
					}
					// EF BB begins a UTF-8 byte order mark, FF FE a little-endian UTF-16 one and
					// FE FF a big-endian UTF-16 one.
					if ((byteOrderMark[0] == (byte) 0xEF) 
							&& (byteOrderMark[1] == (byte) 0xBB))
					{
						contentType = "text/html;charset=UTF-8";
					}
					else if ((byteOrderMark[0] == (byte) 0xFF) 
							&& (byteOrderMark[1] == (byte) 0xFE))
					{
						contentType = "text/html;charset=UTF-16";
					}
					else if ((byteOrderMark[0] == (byte) 0xFE) 
							&& (byteOrderMark[1] == (byte) 0xFF))
					{
						contentType = "text/html;charset=UTF-16";
					}
				}
				engine.htmlPane.setContentType(contentType);
				/* end of document properties
				 * --------------------------
				 */
				engine.htmlPane.setBackground(Color.WHITE);
				// Uses the event's own resolved URL when present, otherwise the one resolved
				// against the document base.
				if (event.getURL() == null)
					engine.htmlPane.setPage(curref);
				else
					engine.htmlPane.setPage(event.getURL());

				// Update button controls in the panel
				engine.buttonPanel.remove(engine.resetButton);
				// AWT moves a component that is already in the container instead of duplicating
				// it, so repeated clicks leave a single Return button.
				engine.buttonPanel.add(engine.returnButton);
				engine.validate();
				engine.repaint();
				return;
			}
			catch (IOException ioe)
			{		
				engine.htmlPane.setText("Unable to load hyperlink: "
					+ hyperlink + " message:" + ioe.getMessage());
				if (e2gRuleEngine.debugMode)
					engine.outputArea.append(
						"Unable to load hyperlink: " + hyperlink + "\n");
			}
			
			catch (Exception e)
			{
				engine.htmlPane.setText("Unable to load hyperlink: " 
					+ hyperlink + " message:" + e.getMessage());
				if (e2gRuleEngine.debugMode)
					engine.outputArea.append(
						"Unable to load hyperlink: " + hyperlink + "\n");
			}
		}
   }
} // end of HyperlinkLoader class
