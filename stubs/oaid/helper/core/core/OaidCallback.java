// Stand-in for the OAID helper's callback (oaid.helper.core.core.OaidCallback).
package oaid.helper.core.core;

public interface OaidCallback {
    void onOAIDGetComplete(String oaid);

    void onOAIDGetError(Exception e);
}
