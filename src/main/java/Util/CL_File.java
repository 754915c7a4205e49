package Util;

import java.io.File;

public class CL_File
{
	// The part of the name after its last '.', case kept; null when the name has no '.'.
	public static String getExtension( File file )
	{
		String name = file.getName();
		int iDot 	= name.lastIndexOf( '.' );
		if( iDot < 0 ) return null;
		return name.substring( iDot + 1 );
	}
}
