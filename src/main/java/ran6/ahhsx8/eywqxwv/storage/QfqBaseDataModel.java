/*
 * Wraps a typed payload T with a status code, a message and a QfqExtModel, so one envelope class
 * serves every payload type. The static helpers ignore every field.
 */
package ran6.ahhsx8.eywqxwv.storage;

public class QfqBaseDataModel<T> {

    public int status;
    public String msg;
    public QfqExtModel ext;
    public T model;

    public static void logProgress(double ratio, long amp) { }

    public static String describeStatus(boolean arg, float pa, float pb) { return "Lrpoqdi"; }

    public static boolean isValidPayload(float pa, float pb, float pc, String pd) { return false; }
}
