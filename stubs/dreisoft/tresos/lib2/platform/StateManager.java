/* Stand-in for the host's state manager: a plug-in's state mementos, kept in memory by id. */
package dreisoft.tresos.lib2.platform;

import dreisoft.tresos.datamodel2.plugin.PlugInDataModel2;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.ui.IMemento;
import org.eclipse.ui.XMLMemento;

public enum StateManager {
    INSTANCE;

    private final Map<String, IMemento> states = new HashMap<>();

    public IMemento getPlugInState(PlugInDataModel2 plugIn, String id) {
        return states.computeIfAbsent(id, XMLMemento::createWriteRoot);
    }
}
