import java.util.Arrays;
import java.util.stream.Collectors;

import netscape.javascript.JSObject;

//-----------------------------------------------------------------------------
//                    PageWindow
//-----------------------------------------------------------------------------
/**
 * Stand-in for the web page that hosts the applet, which is not available
 * here: the page's window, found through java.util.ServiceLoader. It prints
 * each call it gets as function(arg, arg, ...) to standard output.
 * <p>
 *****************************************************************************
 * @version   e2gRuleEngine v9.00, Web-Enabled Expert System Builder
 ******************************************************************************
 *
 */
public final class PageWindow extends JSObject {

	public Object call(final String function, final Object... args)
	{
		System.out.println(function + "(" + Arrays.stream(args)
			.map(String::valueOf).collect(Collectors.joining(", ")) + ")");
		return null;
	}

	public Object eval(final String script) { return null; }
	public Object getMember(final String name) { return null; }
	public void setMember(final String name, final Object value) { /* do nothing */ }
	public void removeMember(final String name) { /* do nothing */ }
	public Object getSlot(final int index) { return null; }
	public void setSlot(final int index, final Object value) { /* do nothing */ }
} // end of PageWindow class
