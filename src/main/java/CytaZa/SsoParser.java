/*
 * Keeps a list of name/value pairs as one string in which each pair is written "name-value*".
 * Names and values pass through encode before they enter the string and through decode when they
 * are read out, so a '-' or '*' inside them does not split a pair. add appends a pair, update and
 * delete rebuild the string pair by pair, and search returns the value of the nth pair with a
 * given name. setQuery accepts outside text only if it has the pair layout, and the static
 * getHashtable and putHashtable convert between this string and a Hashtable.
 */
package CytaZa;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;

public class SsoParser {
	public static final String	version	= "2.2.0";

	private String query;

	public SsoParser()
	{
		this.resetQuery();
	}

	public SsoParser(String query)
	{
		this.setQuery(query);
	}

	public void add(String aname, String avalue)
	{
		String pair;

		aname	= encode(aname);
		avalue	= encode(avalue);

		// For example, add("a-b", "1") appends "a%2Db-1*".
		pair	= aname + "-" + avalue + "*";
		this.query	= this.query + pair;
	}

	/**
	 * Replaces the value of every pair whose name matches and returns how many were replaced, or 0
	 * when none match. All other pairs are copied unchanged.
	 */
	public int update(String aname, String avalue)
	{
		int nCount = 0;
		String sToken	= "";
		String sQuery	= "";
		StringTokenizer inToken = new StringTokenizer(this.query,"*");

		String s_aname		= encode(aname);
		String s_avalue		= encode(avalue);
		String s_aname_i	= null;

		while(inToken.hasMoreTokens())
		{
			sToken = inToken.nextToken();

			StringTokenizer subToken = new StringTokenizer(sToken,"-");

			if( subToken.hasMoreTokens() ) s_aname_i = subToken.nextToken();
			else s_aname_i = null;

			if( s_aname_i != null && s_aname_i.equals(s_aname) )
			{
				sQuery += s_aname_i + "-" + s_avalue + "*";
				nCount++;
			}
			else
			{
				sQuery = sQuery + sToken;
				sQuery = sQuery + "*";
			}
		}
		this.query = sQuery;

		return nCount;
	}

	/**
	 * Drops every pair with the given name. Returns 0 if any pair was dropped and -1 if none
	 * matched.
	 */
	public int delete(String aname)
	{
		int nCount = -1;
		String sToken	= "";
		String sQuery   = "";
		StringTokenizer inToken = new StringTokenizer(this.query,"*");

		String s_aname		= encode(aname);
		String s_aname_i	= null;

		while( inToken.hasMoreTokens() )
		{
			sToken = inToken.nextToken();

			StringTokenizer subToken = new StringTokenizer(sToken,"-");

			if( subToken.hasMoreTokens() )
				s_aname_i = subToken.nextToken();
			else
				s_aname_i = null;

			if( s_aname_i != null && s_aname_i.equals(s_aname) )
				nCount = 0;
			else {
				sQuery = sQuery + sToken;
				sQuery = sQuery + "*";
			}
		}
		this.query = sQuery;

		return nCount;
	}

	public String find(String aname)
	{
		return search(aname, 0);
	}

	public String find(String aname, int nth)
	{
		return search(aname, nth);
	}

	public String search(String aname)
	{
		return search(aname, 0);
	}

	/**
	 * nth is 0-based, so with "a-1*a-2*" the call search("a", 1) gives "2". A pair written with no
	 * value, such as "a-*", gives "", and no match gives null.
	 */
	public String search(String aname, int nth)
	{
		if(this.query == null) return null;

		String	sToken	= "";
		int		n		= 0;
		StringTokenizer inToken = new StringTokenizer(this.query,"*");

		String s_aname		= encode(aname);
		String s_aname_i	= null;
		String s_avalue_i	= null;

		while(inToken.hasMoreTokens()) {
			sToken = inToken.nextToken();
			StringTokenizer subToken = new StringTokenizer(sToken,"-");

			if( subToken.hasMoreTokens() )
				s_aname_i = subToken.nextToken();
			else
				s_aname_i = null;

			if( subToken.hasMoreTokens() )
				s_avalue_i = subToken.nextToken();
			else
				s_avalue_i = null;

			if(s_aname_i!=null && s_aname_i.equals(s_aname))
			{
				if(n==nth)
				{
					if(s_avalue_i==null) return "";
					return decode(s_avalue_i);
				}
				n++;
			}
		}
		return null;
	}

	/**
	 * Gives the 0-based position among pairs of this name, or -1.
	 */
	public int getIndex(String aname, String avalue)
	{
		String	sToken	= "";
		int		n		= 0;
		StringTokenizer inToken = new StringTokenizer(this.query,"*");
		String s_aname		= encode(aname);
		String s_avalue		= encode(avalue);
		String s_aname_i	= null;
		String s_avalue_i	= null;

		while(inToken.hasMoreTokens()) {
			sToken = inToken.nextToken();
			StringTokenizer subToken = new StringTokenizer(sToken,"-");

			if( subToken.hasMoreTokens() )
				s_aname_i = subToken.nextToken();
			else
				s_aname_i = null;

			if( subToken.hasMoreTokens() )
				s_avalue_i = subToken.nextToken();
			else
				s_avalue_i = null;

			if(s_aname_i != null && s_aname_i.equals(s_aname))
			{
				if(s_avalue_i != null && s_avalue_i.equals(s_avalue))
					return n;
				n++;
			}
		}
		return -1;
	}

	public String getQuery()
	{
		return query;
	}

	public void setQuery(String query)
	{
		int i;
		int a1, a2;

		if(query == null)
		{
			this.resetQuery();
			return;
		}
		// Walks the text one pair at a time, finding the next '-' and then a '*' after it. With
		// "a-1*b", no '-' follows the first pair, so the query is reset to empty rather than kept.
		for(i=0; i<query.length();)
		{

			a1 = query.indexOf("-"	, i);
			if(a1 < 0)
			{
				this.resetQuery();
				return;
			}

			a2 = query.indexOf("*"	, a1 + 1);
			if(a2 < 0)
			{
				this.resetQuery();
				return;
			}
			i = a2 + 1;
		}
		this.query = query;
	}

	public int resetQuery()
	{
		this.query	= "";

		return 0;
	}

	protected static String encode(String value)
	{
		if(value == null)
		{
			return null;
		}
		// '%' is escaped first so that the '%' in the "%2A" and "%2D" added next is not escaped
		// again. For example, "50%-*" becomes "50%25%2D%2A".
		value	= replaceString(value,	"%",	"%25"	);
		value	= replaceString(value,	"*",	"%2A"	);
		value	= replaceString(value,	"-",	"%2D"	);

		return value;
	}

	protected static String decode(String value)
	{
		if(value == null)
		{
			return null;
		}
		value	= replaceString(value,	"%2A",	"*"		);
		value	= replaceString(value,	"%2D",	"-"		);
		// '%25' is undone last so that an escaped percent sign followed by "2A" stays literal:
		// "%252A" decodes to "%2A", not "*".
		value	= replaceString(value,	"%25",	"%"		);

		return value;
	}

	protected static String replaceString (String txt, String repTarget, String repValue)
	{
		if(txt == null)	return null;
		// Returns null for a null text or a null or empty target. A null replacement deletes each
		// occurrence, so replaceString("a%b", "%", null) gives "ab".
		if(repTarget == null || repTarget.equals(""))	return null;

		StringBuffer newTxt = new StringBuffer();
		int i, j;

		i = 0;
		while (true)
		{
			j = txt.indexOf(repTarget, i);
			if (j < 0)
				break;
			newTxt.append(txt.substring(i, j));
			if (repValue != null)
				newTxt.append(repValue);
			i = j + repTarget.length();
		}
		newTxt.append(txt.substring(i));

		return newTxt.toString();
	}

	public static Hashtable getHashtable(String sQuery)
	{
		Hashtable	ht		= new Hashtable();
		String		sToken	= "";
		if(sQuery == null) return ht;

		StringTokenizer inToken = new StringTokenizer(sQuery,"*");
		String s_aname		= null;
		String s_avalue		= null;

		while(inToken.hasMoreTokens())
		{
			sToken = inToken.nextToken();

			StringTokenizer subToken = new StringTokenizer(sToken,"-");

			if( subToken.hasMoreTokens() )
				s_aname = subToken.nextToken();
			else
				s_aname = null;
			if( subToken.hasMoreTokens() )
				s_avalue = subToken.nextToken();
			else
				s_avalue = null;

			// Skips pairs missing a name or a value, as well as any pair whose encoded name is
			// "UID". A repeated name keeps the value of its last pair.
			if(s_aname != null && s_avalue != null && !s_aname.equals("UID"))
				ht.put(decode(s_aname),decode(s_avalue));
		}
		return ht;
	}

	public static String putHashtable(Hashtable hashtable)
	{
		SsoParser sp = new SsoParser();
		Enumeration keys = hashtable.keys();
		Enumeration values = hashtable.elements();

		// Walks keys and values side by side. Each key is converted with toString and trimmed
		// before add encodes it, while values keep their spaces.
		while (keys.hasMoreElements() && values.hasMoreElements())
		{
			Object key	= keys.nextElement();
			Object value	= values.nextElement();

			sp.add(key.toString().trim(), value.toString());
		}
		return sp.getQuery();
	}

	public String getVersion()
	{
		return version;
	}
}
