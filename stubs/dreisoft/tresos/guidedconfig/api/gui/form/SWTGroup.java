/* Stand-in for the host's group widget. */
package dreisoft.tresos.guidedconfig.api.gui.form;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

public class SWTGroup extends Group {
    public SWTGroup(Composite parent, int style) {
        super(parent, style);
    }

    /**
     * SWT's Group rejects subclasses outside SWT; this empty override allows one.
     */
    @Override
    protected void checkSubclass() {
    }
}
