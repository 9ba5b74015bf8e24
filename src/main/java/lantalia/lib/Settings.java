/*
 * Shared constants for the protocol version, port and map dimensions, plus helpers that mask,
 * check and filter user-entered text.
 */
package lantalia.lib;

public final class Settings
{
  public static final byte CompliantVersion = 6;

  public static byte ServerVersion = CompliantVersion;
  public static final int ServerPort = 31040;

  public static final int MapCenter = 19;
  public static final int MapSize = 40; // 0 - 39 inclusive
  public static final int MapLayers = 10; // 0 - 9 inclusive
  public static final int EarthEntityID = 0;

  public static final String getMaskedEmail(String email)
  {
    StringBuilder sb = new StringBuilder(email);
    char ch;

    for (int i = 2; i < sb.length(); i++)
    {
      ch = sb.charAt(i);

      if (ch == '@') break;
      else if (!Character.isLetterOrDigit(ch)) continue;

      sb.setCharAt(i, '*');
    }

    while (sb.length() > 26)
      sb.replace(2, 2 + 4, "...");

    return sb.toString();
  }

  public static final boolean isEmail(String email) { return email.length() >= 5 && email.contains("@") && email.contains("."); }

  public static final String stripAlphaNumericWithSpaces(String text) { return text.replaceAll("[^a-zA-Z0-9 ]", ""); }

  public static final String stripAlphaNumericWithoutSpaces(String text) { return text.replaceAll("[^a-zA-Z0-9]","");}

  public static final String stripStandard(String text) { return text.replaceAll("[^a-zA-Z0-9,.?!$%&*()\\-_+=/':;@ ]", ""); }

}//Settings
