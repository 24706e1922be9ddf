/*
 * Holds the details of one signed-on user in mutable fields that are filled through setters and
 * read back through getters. The constructor and resetAuthInfo set every string field to null and
 * both numeric fields to -1, so -1 marks an unset time or day count. setPathId writes the same
 * value into both the path ID and the ous fields, so whichever of setPathId and setOus runs last
 * decides ous.
 */
package CytaZa;

import java.util.Date;

public class SsoAuthInfo {
	public static final String	version		= "2.0.6";

	private String token;
	private String userId;
	private String userName;
	private String password;
	private String rrn;
	private String ous;
	private String emailAddress;
	private String profile;
	private long lastLogonTime;
	private String privateDn;
	private String publicDn;
	private String pathId;
	private int diffDay;

	public SsoAuthInfo()
	{
		this.resetAuthInfo();
	}

	/**
	 * Clears the object for reuse. Callers can test getLastLogonTime or getDiffDay for -1 to see
	 * that no value has been set since.
	 */
	public void resetAuthInfo()
	{
		this.token = null;
		this.userId = null;
		this.userName = null;
		this.password = null;
		this.rrn = null;
		this.ous = null;
		this.emailAddress = null;
		this.profile = null;
		this.lastLogonTime = -1;
		this.privateDn = null;
		this.publicDn = null;
		this.pathId = null;
		this.diffDay = -1;
	}

	public void setToken(String token)
	{
		this.token = token;
	}

	public void setUserId(String userId)
	{
		this.userId = userId;
	}

	public void setUserName(String userName)
	{
		this.userName = userName;
	}

	public void setPassword(String password)
	{
		this.password = password;
	}

	public void setRrn(String rrn)
	{
		this.rrn = rrn;
	}

	public void setOus(String ous)
	{
		this.ous = ous;
	}

	public void setEmailAddress(String emailAddress)
	{
		this.emailAddress = emailAddress;
	}

	public void setProfile(String profile)
	{
		this.profile = profile;
	}

	public void setLastLogonTime(long lastLogonTime)
	{
		this.lastLogonTime = lastLogonTime;
	}

	public void setPrivateDn(String privateDn)
	{
		this.privateDn = privateDn;
	}

	public void setPublicDn(String publicDn)
	{
		this.publicDn = publicDn;
	}
	
	/**
	 * Sets ous as well as pathId. Calling setOus afterwards changes only ous, so the two then
	 * differ.
	 */
	public void setPathId(String hierarchy)
	{
		this.ous = hierarchy;
		this.pathId = hierarchy;
	}

	public void setDiffDay(int diffDay)
	{
		this.diffDay = diffDay;
	}

	public String getToken()
	{
		return this.token;
	}

	public String getUserId()
	{
		return this.userId;
	}

	public String getUserName()
	{
		return this.userName;
	}

	public String getPassword()
	{
		return this.password;
	}

	public String getRrn()
	{
		return this.rrn;
	}

	public String getOus()
	{
		return this.ous;
	}

	public String getEmailAddress()
	{
		return this.emailAddress;
	}

	public String getProfile()
	{
		return this.profile;
	}

	public long getLastLogonTime()
	{
		return this.lastLogonTime;
	}

	/**
	 * Treats the stored time as milliseconds since the epoch, as Date does. While the time is
	 * unset at -1, this gives one millisecond before the epoch rather than null.
	 */
	public Date getLastLogonTimeByDate()
	{
		return new Date(this.lastLogonTime);
	}

	public String getPrivateDn()
	{
		return this.privateDn;
	}

	public String getPublicDn()
	{
		return this.publicDn;
	}

	public String getPathId()
	{
		return this.pathId;
	}

	public int getDiffDay()
	{
		return this.diffDay;
	}

	public String getVersion()
	{
		return version;
	}
}
