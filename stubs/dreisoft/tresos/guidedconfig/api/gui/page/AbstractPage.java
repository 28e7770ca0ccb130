/* Stand-in for the host's guided-config page base class: the host hands it the backend and a parent, and the
 * page builds its controls with a widget factory bound to the backend's memento. */
package dreisoft.tresos.guidedconfig.api.gui.page;

import dreisoft.tresos.guidedconfig.api.backend.AbstractBackend;
import dreisoft.tresos.guidedconfig.api.gui.WidgetFactory;

import org.eclipse.swt.widgets.Composite;

public abstract class AbstractPage {
    private AbstractBackend backend;
    private WidgetFactory widgetFactory;

    public void createControls(Composite parent, AbstractBackend pageBackend) {
        backend = pageBackend;
        widgetFactory = new WidgetFactory(pageBackend.getMemento());
        doCreateControls(parent);
    }

    public AbstractBackend getBackend() {
        return backend;
    }

    public WidgetFactory getWidgetFactory() {
        return widgetFactory;
    }

    public abstract String doGetId();

    public abstract String doGetTitle();

    public abstract String doGetDescription();

    protected abstract void doCreateControls(Composite parent);
}
