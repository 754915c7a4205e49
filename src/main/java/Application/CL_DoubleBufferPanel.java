package Application;

import java.awt.Graphics;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;
import javax.swing.RepaintManager;

// The viewer's centre panel: myPaint reads the current image into offscreen, which is then drawn
// at the top-left corner over the background. The panel keeps its own buffer, offscreen, so Swing's
// buffering is turned off: with it on, a dialog opened inside myPaint shows blank until painting ends.
public abstract class CL_DoubleBufferPanel extends JPanel
{
	private static final long 	serialVersionUID 	= 1L;
	protected BufferedImage 	offscreen 			= null;
	
	
	public CL_DoubleBufferPanel()
	{
		RepaintManager.currentManager( this ).setDoubleBufferingEnabled( false );
	}
	
	public abstract void myPaint( Graphics g );
	
	public void paintComponent( Graphics g )
	{
		super.paintComponent( g );
		myPaint( g );
		if( offscreen != null ) g.drawImage( offscreen , 0 , 0 , null );
	}
}
