/*
 * Runs the loader and waits for it through join, then checks the splash took the resource
 * picture's 400 by 250 size.
 */
package SplashScreen;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CL_SplashScreenTest
{
	@Test
	public void loaderSizesTheSplashToThePlaceholderPicture() throws Exception
	{
		CL_SplashScreen splashScreen = new CL_SplashScreen();
		// A 1 by 1 start makes the size change visible.
		splashScreen.positionAtCenter( 1 , 1 );
		CL_AsyncImageLoader thread = new CL_AsyncImageLoader( splashScreen );
		thread.start();
		thread.join();
		assertEquals( 400 , splashScreen.getWidth() );
		assertEquals( 250 , splashScreen.getHeight() );
		splashScreen.dispose();
	}
}
