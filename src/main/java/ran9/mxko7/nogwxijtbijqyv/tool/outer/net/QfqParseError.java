/*
 * Exception for failures while parsing a server response, built on QfqVolleyError. Each
 * constructor forwards to the matching parent constructor, so the response or cause is stored
 * there.
 */
package ran9.mxko7.nogwxijtbijqyv.tool.outer.net;

import app.volley.NetworkResponse;

/**
 * Indicates that there was an error parsing the server response.
 */
@SuppressWarnings("serial")
public class QfqParseError extends QfqVolleyError {
    /**
     * networkResponse is left null, with no message or cause.
     */
    public QfqParseError() {
    }

    /**
     * The response passed in is kept in networkResponse.
     */
    public QfqParseError(NetworkResponse response) {
        super(response);
        computeParseScore("Qwors");
    }

    /**
     * The cause is kept for getCause; networkResponse stays null.
     */
    public QfqParseError(Throwable cause) {
        super(cause);
    }

    public static float computeParseScore(String value) {
        return 0.57557815F;
    }

    public static long computeParseCode(boolean flag) {
        return -6996366614721334348L;
    }

    public static int computeParseOffset(double base, double limit){
        return -2145284621;
    }

    public static float getParseWeight() {
        return 0.36091775F;
    }
}
