/*
 * Drives the whole viewer: pictures and a text file go into a temporary folder, that folder is
 * picked in the chooser main shows, then the title counter, arrow button enabling, painted pixels,
 * opacity combo and the error for a deleted file are checked. Windows are found by polling, and
 * Swing actions run on the event thread.
 */
package Application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CL_ApplicationTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	
	
	// main's fields are static, so this one test drives the whole window.
	@Test( timeout = 60000 )
	public void viewerListsStepsAndPaintsTheFolderImages() throws Exception
	{
		write( "a.bmp" , Color.RED );
		write( "b.gif" , Color.GREEN );
		write( "c.jpg" , Color.BLUE );
		write( "E.PNG" , Color.BLACK );
		write( ".h.png" , Color.BLACK );
		folder.newFile( "d.txt" );
		// main runs on its own thread so this thread stays free to find and answer the chooser it
		// opens.
		new Thread( () -> CL_Application.main( null ) ).start();
		
		final JFileChooser chooser = await( JFileChooser.class , null );
		SwingUtilities.invokeAndWait( () -> { chooser.setSelectedFile( folder.getRoot() ); chooser.approveSelection(); } );
		
		final CL_DoubleBufferPanel panel = await( CL_DoubleBufferPanel.class , null );
		final JFrame frame = ( JFrame ) SwingUtilities.getWindowAncestor( panel );
		JButton btnRaz 		= await( JButton.class , "0\u2190" );
		JButton btnPrevious = await( JButton.class , "\u2190" );
		JButton btnNext 	= await( JButton.class , "\u2192" );
		// The folder holds five pictures but the counter expects three, with a.bmp first and b.gif
		// second, as the later pixel and error checks rely on.
		assertTrue( frame.getTitle().endsWith( "[1/3]" ) );
		assertFalse( btnPrevious.isEnabled() );
		assertEquals( 0.5f , frame.getOpacity() , 0.01f );
		
		SwingUtilities.invokeAndWait( btnNext::doClick );
		assertTrue( frame.getTitle().endsWith( "[2/3]" ) );
		assertTrue( btnPrevious.isEnabled() );
		SwingUtilities.invokeAndWait( btnNext::doClick );
		assertTrue( frame.getTitle().endsWith( "[3/3]" ) );
		assertFalse( btnNext.isEnabled() );
		SwingUtilities.invokeAndWait( btnRaz::doClick );
		assertTrue( frame.getTitle().endsWith( "[1/3]" ) );
		assertTrue( btnNext.isEnabled() );
		
		final BufferedImage image = new BufferedImage( panel.getWidth() , panel.getHeight() , BufferedImage.TYPE_INT_RGB );
		SwingUtilities.invokeAndWait( () -> panel.paint( image.getGraphics() ) );
		assertEquals( Color.RED.getRGB() , image.getRGB( 5 , 5 ) );
		// The 40 by 30 picture covers only the top-left corner, so (5, 5) is red while the far
		// corner shows the white background.
		assertEquals( Color.WHITE.getRGB() , image.getRGB( panel.getWidth() - 5 , panel.getHeight() - 5 ) );
		
		final JComboBox< ? > cboOpacity = await( JComboBox.class , null );
		SwingUtilities.invokeAndWait( () -> cboOpacity.setSelectedItem( "0.8f" ) );
		assertEquals( 0.8f , frame.getOpacity() , 0.01f );
		
		// Deleting b.gif after the folder was listed makes the next step fail to read it, which
		// must surface as a message naming the file.
		assertTrue( new File( folder.getRoot() , "b.gif" ).delete() );
		SwingUtilities.invokeAndWait( btnNext::doClick );
		final JOptionPane error = await( JOptionPane.class , null );
		assertTrue( error.getMessage().toString().contains( "b.gif" ) );
		SwingUtilities.invokeAndWait( () -> error.setValue( JOptionPane.OK_OPTION ) );
		// Painted again, the missing file opens no second dialog and leaves the previous image off.
		SwingUtilities.invokeLater( () -> panel.paint( image.getGraphics() ) );
		// This empty task is queued behind the paint, so it returns only once the paint has run;
		// invokeLater keeps a modal dialog opened by that paint from blocking this thread.
		SwingUtilities.invokeAndWait( () -> {} );
		for( Window window : Window.getWindows() ) assertFalse( window.isShowing() && find( window , JOptionPane.class , null ) != null );
		assertEquals( Color.WHITE.getRGB() , image.getRGB( 5 , 5 ) );
	}
	
	private void write( String name , Color color ) throws Exception
	{
		BufferedImage image = new BufferedImage( 40 , 30 , BufferedImage.TYPE_INT_RGB );
		Graphics g = image.getGraphics();
		g.setColor( color );
		g.fillRect( 0 , 0 , 40 , 30 );
		// The writer format is the lowercased extension, so E.PNG and .h.png are both written as
		// PNG data.
		ImageIO.write( image , name.substring( name.lastIndexOf( '.' ) + 1 ).toLowerCase() , new File( folder.getRoot() , name ) );
	}
	
	// The first component of that type, and with that button text when text is not null, in a showing window.
	private static < T > T await( Class< T > type , String text ) throws InterruptedException
	{
		// Polls every 200 ms until a match appears; only the test's timeout ends a wait for
		// something never shown.
		while( true )
		{
			for( Window window : Window.getWindows() )
			{
				T found = window.isShowing() ? find( window , type , text ) : null;
				if( found != null ) return found;
			}
			Thread.sleep( 200 );
		}
	}
	
	private static < T > T find( Component component , Class< T > type , String text )
	{
		// Searches depth-first; a non-null text casts the match to AbstractButton, so text must
		// only be given for button types.
		if( type.isInstance( component ) && ( text == null || text.equals( ( ( AbstractButton ) component ).getText() ) ) ) return type.cast( component );
		if( component instanceof Container ) for( Component child : ( ( Container ) component ).getComponents() )
		{
			T found = find( child , type , text );
			if( found != null ) return found;
		}
		return null;
	}
}
