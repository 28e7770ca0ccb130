/* Stand-in for the host's guided-config backend base class: it keeps the contexts the host hands in and the
 * memento that the backend's own memento factory makes. */
package dreisoft.tresos.guidedconfig.api.backend;

import dreisoft.tresos.guidedconfig.api.memento.AbstractMementoFactory;
import dreisoft.tresos.guidedconfig.api.memento.Memento;
import dreisoft.tresos.launcher2.project.ConfigurationProject;
import dreisoft.tresos.lib2.api.log.APIOperationStatus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;

public abstract class AbstractBackend {
    private final Map<String, Object> contexts = new HashMap<>();
    private Memento memento;

    /** The contexts the host runs this backend in, keyed by context name such as "ECUConfigContext". */
    public Map<String, Object> getContexts() {
        return contexts;
    }

    /** The root memento, made by the backend's memento factory on first use. */
    public Memento getMemento() {
        if (memento == null) {
            memento = doGetMementoFactory().getMemento(null, getClass().getName());
        }
        return memento;
    }

    public abstract List<ValidationResult> doValidate();

    public abstract List<APIOperationStatus> doRun(IProgressMonitor progressMonitor);

    public abstract AbstractMementoFactory doGetMementoFactory();

    public abstract ConfigurationProject getConfigurationProject();
}
