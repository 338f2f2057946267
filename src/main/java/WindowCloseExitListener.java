import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Listener that exits the JVM when the main window is closed.
 * <p>
 *****************************************************************************
 * @version    e2gRuleEngine v9.00, Web-Enabled Expert System Builder
 ******************************************************************************
 *
 */
final class WindowCloseExitListener extends WindowAdapter {
	/**
	 * Window close listener constructor.
	 *
	 * @param window the main application window object
	 */
	WindowCloseExitListener(final MainFrame window)
	{
		 /* do nothing */
	}
	
	 /**
	 * Event handler when the main window X is clicked.
	 *
	 * @param event window event object
	 */
	public void windowClosing(final WindowEvent event)
	{
		// Ends the JVM with status 0 on any close of this window, even if other frames such as the
		// debug window are still open.
		System.exit(0);
	}
}
