/* Stand-in for the host's widget interface. */
package dreisoft.tresos.guidedconfig.api.gui.form;

import org.eclipse.swt.widgets.Composite;

public interface ISWTWidget {
    String getWidgetId();

    Composite getParent();

    void setController(AbstractWidgetController controller);

    default boolean setFocus() {
        return false;
    }

    default void setEnabled(boolean enabled) {
    }
}
