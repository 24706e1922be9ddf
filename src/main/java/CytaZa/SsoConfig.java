/*
 * Holds the SSO client settings (port, host, append mode, debug level, API key, server ID and
 * token version), starting from built-in defaults and overriding them from an sso.conf file. The
 * no-argument constructor looks for the file next to CytaZa.jar on the class path, the String
 * constructor looks in a given directory, and the four-argument constructor reads no file. init
 * parses the file line by line and passes each recognized value to the matching String setter,
 * which checks and parses it. getDebugMode always returns the fixed constant rather than a field.
 */
package CytaZa;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Locale;
import java.util.StringTokenizer;

public class SsoConfig {
	public static final String	version				= "2.2.0";

	private static final boolean	debugMode			= true;
	private static final String		configFileName			= "sso.conf";
	private static final int		defaultPortNumber		= 7000;
	private static final String		defaultHostName			= "127.0.0.1";
	private static final boolean	defaultAppendMode		= true;
	private static final int		defaultDebugLevel		= 4;
	private static final String 	defaultApiKey			= "";
	private static final String		defaultServerID			= "";
	private static final String		defaultTokenVersion	= "23";

	private int	nPort;
	private String sHost;
	private boolean	bAppendMode;
	private int nDebugLevel;
	private String sApiKey;
	private String sServerID;
	private String sTokenVersion;

	public SsoConfig()
	{
		this.nPort = defaultPortNumber;
		this.sHost = defaultHostName;
		this.bAppendMode = defaultAppendMode;
		this.nDebugLevel = defaultDebugLevel;
		this.sApiKey = defaultApiKey;
		this.sServerID = defaultServerID;
		this.sTokenVersion = defaultTokenVersion;

		try
		{
			// getClassPath returns null when CytaZa.jar is not on the class path, and the
			// resulting name does not open. The exception is swallowed, so the defaults set above
			// stay in force.
			this.init(this.getClassPath() + configFileName);
		}
		catch (Exception e)
		{
		}
	}

	/**
	 * Only the port, host, append mode and debug level get defaults here. The API key starts null,
	 * and the server ID and token version stay null unless the file sets them. A missing or
	 * unreadable file prints a notice and leaves these values as they are.
	 */
	public SsoConfig(String confPath)
	{
		this.nPort = defaultPortNumber;
		this.sHost = defaultHostName;
		this.bAppendMode = defaultAppendMode;
		this.nDebugLevel = defaultDebugLevel;
		this.sApiKey = null;

		System.err.println("SSO: Explained Mode");
		// The separator is appended so that a directory such as "/etc/sso" yields
		// "/etc/sso/sso.conf".
		confPath = confPath + File.separator;

		try
		{
			this.init(confPath + configFileName);
		}
		catch(Exception e)
		{
			System.err.println("SSO: Default Configuration Used");
		}
	}

	/**
	 * Builds a configuration from the arguments alone without reading a file, so the server ID and
	 * token version stay null.
	 */
	public SsoConfig(int nPort, String sHost, boolean bAppendMode, int nDebugLevel)
	{
		this.nPort = nPort;
		this.sHost = sHost;
		this.bAppendMode = bAppendMode;
		this.nDebugLevel = nDebugLevel;
		this.sApiKey = null;
	}

	/**
	 * Throws if the file cannot be opened. A parse error, such as a non-numeric port, stops the
	 * loop and propagates, and the values set by earlier lines are kept.
	 */
	public void init(String sFileName) throws FileNotFoundException, IOException
	{
		String sLine = null;
		String sName = null;
		StringTokenizer inToken=null;
 
		BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(sFileName)));
		
		try
		{
			while( (sLine = in.readLine()) != null )
			{
				// Splits on whitespace, so "PortNumber   8080" gives the key "portnumber" after
				// lowercasing and the value "8080". Blank lines produce no tokens and are skipped.
				inToken = new StringTokenizer(sLine," \t\n\r");
			
				if( !inToken.hasMoreTokens() ) continue;
					sName = inToken.nextToken().toLowerCase(Locale.KOREA);
		 
				// Skips lines whose first token starts with '#' and keys with no value. Unknown
				// keys are ignored, and any tokens after the value are dropped.
				if( !(sName.length() > 0 && sName.charAt(0) == '#') && inToken.hasMoreTokens() ) 
				{
					if( sName.equals("portnumber") )	this.setPortNumber(inToken.nextToken()); 
					else if( sName.equals("hostname") )	this.setHostName(inToken.nextToken()); 
					else if( sName.equals("appendmode") )	this.setAppendMode(inToken.nextToken()); 
					else if( sName.equals("debuglevel") )	this.setDebugLevel(inToken.nextToken());
					else if( sName.equals("apikey") )	this.setApiKey(inToken.nextToken());
					else if( sName.equals("serverid") )	this.setServerID(inToken.nextToken());
					else if( sName.equals("tokenversion") )	this.setTokenVersion(inToken.nextToken());
				}
			}
		}
		finally
		{
			// Closing in finally releases the file even when a setter throws.
			in.close();
		}
	}

	public int getPortNumber()
	{
		return this.nPort;
	}

	public String getHostName()
	{
		return this.sHost;
	}

	public boolean getAppendMode()
	{
		return this.bAppendMode;
	}

	public int getDebugLevel()
	{
		return this.nDebugLevel;
	}

	public boolean getDebugMode()
	{
		return debugMode;
	}

	public String getApiKey()
	{
		return this.sApiKey;
	}

	public String getServerID()
	{
		return this.sServerID;
	}

	public String getTokenVersion()
	{
		return this.sTokenVersion;
	}

	public void setPortNumber(int portNumber)
	{
		this.nPort = portNumber;
	}

	/**
	 * Integer.parseInt throws NumberFormatException for text such as "70a0", and init lets it
	 * escape.
	 */
	public void setPortNumber(String portNumber)
	{
		if(portNumber == null)
			throw new IllegalArgumentException();

		this.nPort = Integer.parseInt(portNumber);
	}

	public void setHostName(String hostName)
	{
		if(hostName == null )
			throw new IllegalArgumentException();

		this.sHost = hostName;
	}

	public void setAppendMode(boolean appendMode)
	{
		this.bAppendMode = appendMode;
	}

	public void setAppendMode(String appendMode)
	{
		if(appendMode == null)
			throw new IllegalArgumentException();

		// Only a case-insensitive "true" gives true. Any other text, such as "yes" or "1", gives
		// false.
		if( appendMode.toLowerCase(Locale.KOREA).equals("true") )
			this.bAppendMode = true;
		else
			this.bAppendMode = false;
	 }

	public void setDebugLevel(int debugLevel)
	{
		this.nDebugLevel = debugLevel;
	}

	public void setDebugLevel(String debugLevel)
	{
		if(debugLevel == null)
			throw new IllegalArgumentException();
 
		this.nDebugLevel = Integer.parseInt(debugLevel);
	}

	public void setApiKey(String apiKey)
	{
		if(apiKey == null )
			throw new IllegalArgumentException();

		this.sApiKey = apiKey;
	}

	public void setServerID(String ServerID)
	{
		if(ServerID == null )
			throw new IllegalArgumentException();

		this.sServerID = ServerID;
	}

	public void setTokenVersion(String tokenVersion)
	{
		if(tokenVersion == null )
			throw new IllegalArgumentException();

		this.sTokenVersion = tokenVersion;
	}

	public String getVersion()
	{ 
		return version;
	}

	private String getClassPath() {
		String sCP = System.getProperty("java.class.path");
		int nCPi = sCP.indexOf("CytaZa.jar");

		if( nCPi >= 0 ) {
			// Takes the text between the preceding path separator and the jar name, the directory
			// prefix. With "a.jar:/opt/sso/CytaZa.jar" this is "/opt/sso/". With no earlier
			// separator, lastIndexOf gives -1 and the +1 starts at 0; a jar in the working directory gives "".
			String sCPsub = sCP.substring(sCP.lastIndexOf(System.getProperty("path.separator"),nCPi)+1, nCPi);

			if( sCPsub.length() > 0 && sCPsub.substring(sCPsub.length()-1,sCPsub.length()-1).equals(File.separator) )
				sCPsub += File.separator;

			return sCPsub;
		} 
		else
			return null;
	}
}
