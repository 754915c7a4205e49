package SplashScreen;

import javax.imageio.ImageIO;

// Reads the splash picture from the resources while main waits, then hands it to the splash screen.
public class CL_AsyncImageLoader extends Thread
{
	private CL_SplashScreen splashScreen = null;
	
	
	public CL_AsyncImageLoader( CL_SplashScreen splashScreen )
	{
		this.splashScreen = splashScreen;
	}
	
	public void run()
	{
		try 	{splashScreen.setImage( ImageIO.read( CL_AsyncImageLoader.class.getResource( "splash.png" ) ) );}
		catch( Exception e ) {e.printStackTrace();}
	}
}
