import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JPanel;

//-----------------------------------------------------------------------------
//                    BannerPanel Class
//-----------------------------------------------------------------------------
/**
 * Top banner for applet displaying the product logo.
 * <p>
 *****************************************************************************
 * @version   e2gRuleEngine v9.00, Web-Enabled Expert System Builder
 ******************************************************************************
 *
 */
final class BannerPanel extends JPanel {
	
private Color color; /* the default background color */

/**
 * Construct a banner object.
 *
 * @param _color background color for the panel
 */
public BannerPanel(final Color _color)
{
	color = _color;
}


public final void paint(final Graphics g)
{	
	Font curfont;

	Graphics2D g2d = (Graphics2D) g;
	// GASP hinting picks anti-aliasing per font size, following the font's own hints.
	g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, 
			RenderingHints.VALUE_TEXT_ANTIALIAS_GASP);
	
	g2d.setColor(color);
    g2d.fillRect(0, 0, getWidth(), getHeight());
    
	curfont = new Font("Helvetica", Font.BOLD, 30);
    FontMetrics fmetrics = g2d.getFontMetrics(curfont);
   	Font italicFont = new Font("Helvetica", Font.BOLD | Font.ITALIC, 30);
	
  	// Centres the logo text: for a width of 600 and a text width of 300, tstart = (600 - 300) / 2
  	// = 150.
  	// Text position x-coordinate
  	int tstart = (getWidth() - fmetrics.stringWidth("AcmeLogic .example")) / 2;
  	 
  	// Identify position of text (for drop shadow effect)
  	g2d.setColor(Color.black);
    g2d.setFont(curfont);
  	// The black copy is drawn first at baseline 35, and the coloured copy one pixel right and down
  	// covers it, leaving a drop shadow.
  	g2d.drawString("Acme", tstart, 35);
  	g2d.setFont(italicFont);
  	g2d.drawString("Logic", tstart + fmetrics.stringWidth("Acme"), 35);
  	g2d.setFont(curfont);
  	g2d.drawString(".example", tstart + fmetrics.stringWidth("AcmeLogic"), 35);
  	
  	// Print colored text
	g2d.setColor(Color.red);
	g2d.drawString("Acme", tstart + 1, 36);
	g2d.setColor(Color.blue);
	// Redraws only the first letter in blue over the red word, so that letter appears blue.
	g2d.drawString("A", tstart + 1, 36);
	g2d.setFont(italicFont);
	g2d.drawString("Logic", tstart + fmetrics.stringWidth("Acme") + 1, 36);
	g2d.setColor(Color.lightGray);
    g2d.setFont(curfont);
	g2d.drawString(".example", 
			tstart + fmetrics.stringWidth("AcmeLogic") + 1, 36);
	
	// Print text beneath
	curfont = new Font("Helvetica", Font.BOLD, 10);
	FontMetrics smallMetrics = g2d.getFontMetrics(curfont);
	g2d.setFont(curfont);
	g2d.setColor(Color.black);
	// Centres the subtitle under the logo line: x = tstart + (logo width - subtitle width) / 2, on
	// baseline 50.
	g2d.drawString("Web-Enabled Expert Systems (e2gRuleEngine v9.00)",
		(fmetrics.stringWidth("AcmeLogic.example")
		- smallMetrics.stringWidth(
		"Web-Enabled Expert Systems (e2gRuleEngine v9.00)")) / 2 + tstart, 50);
}
} // end of BannerPanel
