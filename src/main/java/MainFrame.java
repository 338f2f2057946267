import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Dimension;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JFrame;

//-----------------------------------------------------------------------------
//                    MainFrame
//-----------------------------------------------------------------------------
/**
 * Main application window: runs the rule engine applet outside a browser.
 * Each argument NAME=VALUE is an applet parameter; the document base is the
 * working directory.
 * <p>
 *****************************************************************************
 * @version   e2gRuleEngine v9.00, Web-Enabled Expert System Builder
 ******************************************************************************
 *
 */
@SuppressWarnings("removal")
final class MainFrame extends JFrame {

	final e2gRuleEngine engine = new e2gRuleEngine(); /* engine instance */

/**
 * Instantiate the main window and start the engine in it.
 *
 * @param args applet parameters, each NAME=VALUE
 * @throws MalformedURLException if the working directory has no URL
 */
MainFrame(final String[] args) throws MalformedURLException
{
	super("e2gRuleEngine");
	final URL documentBase = Paths.get("").toAbsolutePath().toUri().toURL();
	final Map<String, String> parameters = new HashMap<String, String>();
	for (String arg : args)
	{
		int equals = arg.indexOf('=');
		if (equals > 0)
			parameters.put(arg.substring(0, equals), arg.substring(equals + 1));
	}

	engine.setStub(new AppletStub() {
		public boolean isActive() { return true; }
		public URL getDocumentBase() { return documentBase; }
		public URL getCodeBase() { return documentBase; }
		public String getParameter(final String name) { return parameters.get(name); }
		public AppletContext getAppletContext() { return null; }
		public void appletResize(final int width, final int height) { /* do nothing */ }
	});
	engine.init();
	add(engine);
	setSize(new Dimension(640, 640));
	setVisible(true);
	addWindowListener(new WindowCloseExitListener(this));
}

/**
 * Start the program.
 *
 * @param args applet parameters, each NAME=VALUE
 * @throws MalformedURLException if the working directory has no URL
 */
public static void main(final String[] args) throws MalformedURLException
{
	new MainFrame(args);
}
} // end of MainFrame class
