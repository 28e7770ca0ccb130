/* Stand-in for the host's ECU configuration context: named attributes such as "projectname". */
package dreisoft.tresos.guidedconfig.api.context;

import java.util.HashMap;
import java.util.Map;

public class ECUConfigContext {
    private final Map<String, Object> attributes = new HashMap<>();

    public Object getAttribute(String name) {
        return attributes.get(name);
    }

    public void setAttribute(String name, Object value) {
        attributes.put(name, value);
    }
}
