import CytaZa.SsoAuthInfo;
import CytaZa.SsoConfig;
import CytaZa.SsoParser;

/**
 * A caller of the library: loads example/sso.conf, sends a user's fields through a query and
 * reads them back. Run from the project's folder:
 * java -cp target/CytaZa.jar example/SsoExample.java
 */
public class SsoExample {
	public static void main(String[] args)
	{
		SsoConfig conf = new SsoConfig("example");
		System.out.println("port " + conf.getPortNumber() + ", host " + conf.getHostName()
			+ ", append mode " + conf.getAppendMode() + ", debug level " + conf.getDebugLevel());
		System.out.println("api key " + conf.getApiKey() + ", server id " + conf.getServerID()
			+ ", token version " + conf.getTokenVersion());

		SsoParser sp = new SsoParser();
		sp.add("userid", "kim-01");
		sp.add("username", "Kim *Jisoo*");
		sp.add("email", "kim@example.com");
		System.out.println("query " + sp.getQuery());

		SsoParser received = new SsoParser(sp.getQuery());
		SsoAuthInfo info = new SsoAuthInfo();
		info.setUserId(received.find("userid"));
		info.setUserName(received.find("username"));
		info.setEmailAddress(received.find("email"));
		System.out.println("user id " + info.getUserId() + ", name " + info.getUserName()
			+ ", e-mail " + info.getEmailAddress());
	}
}
