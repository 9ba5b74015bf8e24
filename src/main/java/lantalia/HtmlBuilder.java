/*
 * Converts short bracket color tags in game text into HTML font markup for Html.fromHtml. It also
 * holds a line break both as raw markup and as a prebuilt Spanned.
 */
package lantalia;

import android.text.Html;
import android.text.Spanned;

public final class HtmlBuilder
{
    public static final String Break = "<br/>";
    public static final Spanned BreakHtml = Html.fromHtml(Break);
    
    public static final String process(String text)
    {
        // Every color tag closes the previous font element before opening its own, so colors
        // switch rather than nest, and "[-]" only closes. For example, "[y]Gold[-]" becomes
        // "</font><font color='#FFFF00'>Gold</font>".
        return text.replace("[w]", "</font><font color='white'>")
                .replace("[r]", "</font><font color='#FF4400'>")
                .replace("[g]", "</font><font color='#48D74D'>")
                .replace("[lg]", "</font><font color='#dbff84'>")
                .replace("[lb]", "</font><font color='#b7eaff'>")
                .replace("[b]", "</font><font color='#00FFEE'>")
                .replace("[y]", "</font><font color='#FFFF00'>")
                .replace("[v]", "</font><font color='#ffabe6'>")
                .replace("[gr]", "</font><font color='#c5c5c5'>")
                .replace("[o]", "</font><font color='#FFC469'>")
                .replace("[-]", "</font>");
    }
}
