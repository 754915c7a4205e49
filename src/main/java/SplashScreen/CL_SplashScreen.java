/*
 * A frame that draws one picture stretched over its whole area, resized to the picture and centred
 * on the screen once setImage receives it.
 */
package SplashScreen;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;

import javax.swing.JFrame;

public class CL_SplashScreen extends JFrame
{
	private static final long 	serialVersionUID 	= 1L;
	private Image 				image 				= null;
	
	
	public void positionAtCenter( int width , int height )
	{
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		// Halving the spare room centres the window: 400 by 250 on a 1920 by 1080 screen sits at
		// 760, 415.
		setBounds( ( screen.width - width ) / 2 , ( screen.height - height ) / 2 , width , height );
	}
	
	// Called by CL_AsyncImageLoader once the picture is read: the splash takes the picture's size.
	public void setImage( Image image )
	{
		positionAtCenter( image.getWidth( null ) , image.getHeight( null ) );
		this.image = image;
		repaint();
	}
	
	public void paint( Graphics g )
	{
		if( image != null ) g.drawImage( image , 0 , 0 , getWidth() , getHeight() , null );
	}
}
