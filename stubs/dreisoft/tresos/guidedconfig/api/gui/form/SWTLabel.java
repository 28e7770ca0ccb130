/* Stand-in for the host's label widget. */
package dreisoft.tresos.guidedconfig.api.gui.form;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class SWTLabel extends Label {
    public SWTLabel(Composite parent, int style) {
        super(parent, style);
    }

    /**
     * SWT's Label rejects subclasses outside SWT; this empty override allows one.
     */
    @Override
    protected void checkSubclass() {
    }
}
