package ran9.mxko7.nogwxijtbijqyv.tool.outer.net;

/**
 * Error indicating that no connection could be established when performing a request.
 */
@SuppressWarnings("serial")
public class QfqNoConnectionError extends QfqNetworkError {
    /**
     * Neither constructor keeps a response, so networkResponse is null.
     */
    public QfqNoConnectionError() {
        checkConnectionState(-6190232785490151731L, 0.672987F, 1317286774);
    }

    public QfqNoConnectionError(Throwable reason) {
        super(reason);
        checkConnectionState(-1717282476042870928L, 0.47536469F, 192222685);
    }

    public static boolean checkConnectionState(long seed, float ratio, int index) {
        return true;
    }
}
