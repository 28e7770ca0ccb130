/* Stand-in for the host's guided-config memento: string values under keys, held in memory. */
package dreisoft.tresos.guidedconfig.api.memento;

import java.util.HashMap;
import java.util.Map;

public class Memento {
    private final Map<String, String> values = new HashMap<>();
    private boolean persistent;

    public String getString(String key) {
        return values.get(key);
    }

    public void setString(String key, String value) {
        values.put(key, value);
    }

    public boolean isPersistent() {
        return persistent;
    }

    public void setPersistent(boolean persistent) {
        this.persistent = persistent;
    }
}
