/*
 * Holds two distinct integer request codes, named for account creation and login.
 */
package lantalia;

public final class RequestCodes
{
	public static final int GET_ACCOUNT_FOR_CREATE = 100112;
	public static final int GET_ACCOUNT_FOR_LOGIN = 200114;
}
