package Util;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JFrame;

public class CL_OptionOpenPane
{
	// Asks for a folder, starting in directory (the user's default folder when null).
	// Returns null when the dialog is cancelled or closed.
	public static File showOpenDialogDirectory( JFrame parent , JFileChooser chooser , String title , String approveText , File directory )
	{
		chooser.setFileSelectionMode( JFileChooser.DIRECTORIES_ONLY );
		chooser.setDialogTitle( title );
		chooser.setApproveButtonText( approveText );
		chooser.setCurrentDirectory( directory );
		if( chooser.showOpenDialog( parent ) == JFileChooser.APPROVE_OPTION ) return chooser.getSelectedFile();
		return null;
	}
}
