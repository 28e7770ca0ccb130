/* Stand-in for the host's memento-bound text widget: it shows the memento's value under its key, writes every
 * edit back there, and its controller sets a new value. */
package dreisoft.tresos.guidedconfig.api.gui.form;

import dreisoft.tresos.guidedconfig.api.memento.Memento;

import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

public class SWTText extends Text {
    private final AbstractWidgetController controller;

    public SWTText(Composite parent, int style, String widgetId, Memento memento, String mementoKey) {
        super(parent, style | SWT.BORDER);
        String value = memento.getString(mementoKey);
        setText(value == null ? "" : value);
        addModifyListener(e -> memento.setString(mementoKey, getText()));
        controller = new AbstractWidgetController() {
            @Override
            public List<String> doGetWidgetIds() {
                return List.of(widgetId);
            }

            @Override
            public void doSetValue(Object newValue) {
                setText(String.valueOf(newValue));
            }
        };
        controller.setMemento(memento);
    }

    public AbstractWidgetController getController() {
        return controller;
    }

    /** The widget's data is the value it shows. */
    @Override
    public Object getData() {
        return getText();
    }

    @Override
    protected void checkSubclass() {
    }
}
