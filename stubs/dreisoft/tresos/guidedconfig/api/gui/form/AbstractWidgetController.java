/* Stand-in for the host's widget controller: it ties widgets to the page's memento. */
package dreisoft.tresos.guidedconfig.api.gui.form;

import dreisoft.tresos.guidedconfig.api.memento.Memento;

import java.util.List;

public abstract class AbstractWidgetController {
    private Memento memento;

    public abstract List<String> doGetWidgetIds();

    public Memento getMemento() {
        return memento;
    }

    public void setMemento(Memento memento) {
        this.memento = memento;
    }

    /** Sets the value the controlled widget shows; a controller with no value of its own ignores it. */
    public void doSetValue(Object value) {
    }

    /** Told by the widget that it is disposed; this stand-in holds nothing to release. */
    public void doWidgetIsDisposed() {
    }
}
