/*
 * Shows a splash screen for three seconds, then asks for a folder up to three times and collects
 * the sorted paths of its non-hidden bmp, jpg, gif and png files. It then views them one at a time
 * in an undecorated, half-transparent window. The static index iCurrent is the shared state: the
 * button listeners change it, update button states and title, and call repaint, and the panel's
 * myPaint reads the file at that index. The program exits if no folder is chosen, if the folder
 * holds no such image, or when the window is closed.
 */
package Application;

import SplashScreen.CL_AsyncImageLoader;
import SplashScreen.CL_SplashScreen;

import Util.CL_File;
import Util.CL_OptionOpenPane;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Collections;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class CL_Application
{
    private static File         		file             	= null;
    private static JButton      		btnRaz          	= null;
    private static JButton      		btnNext          	= null;
    private static JButton      		btnPrevious         = null; 
    private static JButton      		btnClose            = null; 
    /**
     * Index into validatedFiles of the image shown; the listeners keep it between 0 and size-1.
     */
    private static int          		iCurrent         	= 0;
    private static File[]       		files             	= null;
    /**
     * Filled and sorted once in main before the window is built, and not changed afterwards, so
     * its size is fixed for every listener.
     */
    private static ArrayList<String>	validatedFiles	 	= null;
    
    
    
    
	
    
    public static void main( String[] args )
	{					
    	// SPLASH SCREEN	
		CL_SplashScreen splashScreen 	= new CL_SplashScreen();
		splashScreen.setUndecorated( true );
		splashScreen.positionAtCenter( 1 , 1 );	    
		splashScreen.setVisible( true );
		CL_AsyncImageLoader thread = new CL_AsyncImageLoader( splashScreen );
		thread.start();
		// Sleeps on the main thread so the splash stays visible while the loader thread runs; if
		// interrupted, the trace is printed and the splash is hidden anyway.
		try 	{Thread.sleep( 3000 );} 
		catch( InterruptedException e ) {e.printStackTrace();}
		splashScreen.setVisible( false ); 			
		
		
    	// open folder chooser requester (up to 3 tries)
    	int iTrys = 0;
    	// Ends on the first non-null folder or after the third attempt; cancelling three times
    	// leaves file null and exits below.
    	while( ( file == null ) && ( iTrys<3 ) )
    	{
    		file = CL_OptionOpenPane.showOpenDialogDirectory( null , new JFileChooser() , "IMAGES (*.bmp,*.jpg,*.gif*.png)" , "OK" , file );
    		iTrys++;
    	}
    	if( file == null ) System.exit( 0 );
		iCurrent = 0;
		validatedFiles = new ArrayList<String>();
    	files = file.listFiles();
    	for( int i=0 ; i<files.length ; i++ )
    	{  	    		
    		if( !files[ i ].isHidden() )
    		{
	    		// The extension is matched with equals, so the test is case-sensitive on whatever
	    		// getExtension returns.
	    		if( ( files[ i ].isFile() ) && ( CL_File.getExtension( files[ i ] ) != null ) )
	    		{
		    		if( CL_File.getExtension( files[ i ] ).equals( "bmp" ) ) validatedFiles.add( files[ i ].getPath() );
		    		if( CL_File.getExtension( files[ i ] ).equals( "jpg" ) ) validatedFiles.add( files[ i ].getPath() );
		    		if( CL_File.getExtension( files[ i ] ).equals( "gif" ) ) validatedFiles.add( files[ i ].getPath() );
		    		if( CL_File.getExtension( files[ i ] ).equals( "png" ) ) validatedFiles.add( files[ i ].getPath() );    		
		    	}
    		}
    	}
    	
    	
    	// NO IMAGES
    	if( validatedFiles.size() == 0 )
    	{
    		JOptionPane.showMessageDialog( null , "0 Images !" , "VisioImages" , JOptionPane.ERROR_MESSAGE );	
	    	System.exit( 0 );	
    	}
    	
    	
		// SORT LIST
		Collections.sort( validatedFiles );
		
		
		//*********************
		//***** WINDOW   ******
		//*********************
		final JFrame dialog = new JFrame();
		// Frame.setOpacity with a value below 1.0 throws IllegalComponentStateException on a
		// decorated frame, so this must stay undecorated.
		dialog.setUndecorated( true );
		// The position is shown 1-based: the first of 12 images gives "[1/12]".
		dialog.setTitle( "VisioImages v1.0" + " [" + ( iCurrent+1 ) + "/" + validatedFiles.size() + "]" );
		dialog.addWindowListener( new WindowAdapter() { public void windowClosing( WindowEvent e ) { System.exit( 0 ); } } );	
		final JPanel panelCenter = new CL_DoubleBufferPanel()
		{			
			private static final long serialVersionUID = 1L;
			// Path whose error was last shown. It is cleared on a successful read, so if the same
			// file fails again later, its error is reported again.
			private String failedFile = null;
			// The current file is reopened and decoded on every repaint. ImageIO.read yields null
			// for a format it has no reader for. A file that fails leaves the panel empty and is
			// reported once, not on each repaint (closing the dialog repaints the panel).
			public void myPaint( Graphics g )
			{		
				FileInputStream input = null;
				try 
				{
					input     = new FileInputStream( validatedFiles.get( iCurrent ) );
					// Assigns the field inherited from CL_DoubleBufferPanel; myPaint itself draws
					// nothing.
					offscreen = ImageIO.read( input ); 
					failedFile = null;
				} 
				catch( Exception e )
				{
					offscreen = null;
					// With file A failing, the first repaint shows a message and later repaints
					// while still on A show none.
					if( !validatedFiles.get( iCurrent ).equals( failedFile ) )
					{
						failedFile = validatedFiles.get( iCurrent );
						JOptionPane.showMessageDialog( null , e.getMessage() , "VisioImages 1.0" , JOptionPane.ERROR_MESSAGE );
					}
				}
				finally{if( input!= null ) 	try{ input.close(); }catch ( Exception e) {}}
			} 
		};

		btnRaz = new JButton( "0" + "\u2190" );
    	btnRaz .addActionListener( new ActionListener()
		{
			public void actionPerformed( ActionEvent e ) 
			{
				iCurrent = 0; 
				// iCurrent was just set to 0, so Previous is always disabled here; Next is
				// disabled only when the list holds a single image.
				if( iCurrent == 0 )  btnPrevious.setEnabled( false ); else btnPrevious.setEnabled( true );
				if( iCurrent ==  validatedFiles.size()-1 ) btnNext.setEnabled( false ); else btnNext.setEnabled( true );	
				dialog.setTitle( "VisioImages v1.0" + " [" + ( iCurrent+1 ) + "/" + validatedFiles.size() + "]" );	
				panelCenter.repaint();
			}
		} );
		
		btnPrevious = new JButton(  "\u2190" );
		btnPrevious .addActionListener( new ActionListener()
		{
			public void actionPerformed( ActionEvent e ) 
			{
				// The guard keeps the index from dropping below 0.
				if( iCurrent > 0 ) iCurrent--; 
				if( iCurrent == 0 )  btnPrevious.setEnabled( false ); else btnPrevious.setEnabled( true );
				if( iCurrent ==  validatedFiles.size()-1 ) btnNext.setEnabled( false ); else btnNext.setEnabled( true );	
				dialog.setTitle( "VisioImages v1.0" + " [" + ( iCurrent+1 ) + "/" + validatedFiles.size() + "]" );	
				panelCenter.repaint();
			}
		} );
		
		btnNext = new JButton( "\u2192" );
		btnNext .addActionListener( new ActionListener()
		{
			public void actionPerformed( ActionEvent e ) 
			{
				// With 5 images and iCurrent at 4, the index stays 4 and Next is disabled below.
				if( iCurrent+1 < validatedFiles.size() ) iCurrent++; 
				if( iCurrent == 0 )  btnPrevious.setEnabled( false ); else btnPrevious.setEnabled( true );
				// With a single image both tests succeed, leaving both buttons disabled.
				if( iCurrent ==  validatedFiles.size()-1 ) btnNext.setEnabled( false ); else btnNext.setEnabled( true );	
				dialog.setTitle( "VisioImages v1.0" + " [" + ( iCurrent+1 ) + "/" + validatedFiles.size() + "]" );	
				panelCenter.repaint();
			}
		} );		
		
		
		final JComboBox<String> cboOpacity = new JComboBox<String>();
		// Float.parseFloat accepts the trailing f suffix, so "0.2f" parses to 0.2.
		cboOpacity.addItem( "0.2f" );
		cboOpacity.addItem( "0.3f" );
		cboOpacity.addItem( "0.4f" );
		cboOpacity.addItem( "0.5f" );
		cboOpacity.addItem( "0.6f" );
		cboOpacity.addItem( "0.7f" );
		cboOpacity.addItem( "0.8f" );
		cboOpacity.addItem( "0.9f" );
		cboOpacity.addItem( "1.0f" );
		cboOpacity.addActionListener( new ActionListener()
		{
			public void actionPerformed( ActionEvent e )
			{
				dialog.setOpacity( Float.parseFloat( cboOpacity.getSelectedItem().toString() ) );	
			}
		} );
		// Index 3 is "0.5f", the same value that is applied at 229.
		cboOpacity.setSelectedIndex( 3 );
		
		
		btnClose = new JButton( "x" );
		btnClose .addActionListener( new ActionListener()
		{
			public void actionPerformed( ActionEvent e )
			{	System.exit( 0 );	}
		} );
			
		panelCenter.setBackground(Color.WHITE);
		panelCenter.setPreferredSize(new Dimension(1024, 738));
		
		dialog.add( panelCenter , BorderLayout.CENTER ); 
		
		JPanel panelSouth = new JPanel();
		// Seven components are added. GridLayout ignores the column count when rows is non-zero,
		// so they form one row of seven equal cells.
		panelSouth.setLayout( new GridLayout( 1 , 4 , 3 , 3 ) );
		panelSouth.add( btnRaz );
		panelSouth.add( new JLabel( " " ) );
		panelSouth.add( btnPrevious );
		panelSouth.add( btnNext  );	
		panelSouth.add( new JLabel( "                " ) );		
		panelSouth.add( cboOpacity );
		panelSouth.add( btnClose );
		dialog.add( panelSouth , BorderLayout.SOUTH ); 
		
		
		// BUTTONS STATES
    	if( iCurrent == 0 )  btnPrevious.setEnabled( false ); else btnPrevious.setEnabled( true );
    	// With one image, Next starts disabled as well as Previous.
    	if( iCurrent == validatedFiles.size()-1 ) btnNext.setEnabled( false ); else btnNext.setEnabled( true );	
		
		
		// display
		dialog.pack(); 
		// A null component centers the window on the screen.
		dialog.setLocationRelativeTo( null );
		dialog.setOpacity( 0.5f );		
		dialog.setVisible( true );	
	}	
}
