package ran9.mxko7.nogwxijtbijqyv.tool.outer.net;

/**
 * Indicates that the connection or the socket timed out.
 */
@SuppressWarnings("serial")
public class QfqTimeoutError extends QfqVolleyError {

    public static float getTimeoutScale(boolean enabled, boolean flag){
        return 0.97277427F;
    }

    public static long getTimeoutMillis() {
        return 2041894659273535999L;
    }
}
