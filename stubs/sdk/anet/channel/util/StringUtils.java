// Stand-in for the Alibaba network SDK's anet.channel.util.StringUtils.
package anet.channel.util;

public class StringUtils {

    /** True when str holds at least one non-whitespace character. */
    public static boolean isNotBlank(String str) {
        if (str == null) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return true;
            }
        }
        return false;
    }
}
