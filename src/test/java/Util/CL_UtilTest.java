/*
 * Checks extension parsing on dotted, uppercase and dotless names, and that a cancelled folder
 * chooser yields null.
 */
package Util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class CL_UtilTest
{
	@Test
	public void extensionIsWhatFollowsTheLastDotWithItsCaseKept()
	{
		assertEquals( "png" , CL_File.getExtension( new File( "a.b.png" ) ) );
		assertEquals( "PNG" , CL_File.getExtension( new File( "B.PNG" ) ) );
		assertNull( CL_File.getExtension( new File( "README" ) ) );
	}
	
	@Test( timeout = 20000 )
	public void cancelledFolderChooserGivesNull() throws Exception
	{
		final JFileChooser chooser = new JFileChooser();
		// This thread waits until the dialog shows, then on the event thread selects a folder and
		// cancels, so the null must come from the cancel rather than an empty selection.
		new Thread( () ->
		{
			while( !chooser.isShowing() ) Thread.onSpinWait();
			SwingUtilities.invokeLater( () -> { chooser.setSelectedFile( new File( "/tmp" ) ); chooser.cancelSelection(); } );
		} ).start();
		assertNull( CL_OptionOpenPane.showOpenDialogDirectory( null , chooser , "IMAGES" , "OK" , null ) );
	}
}
