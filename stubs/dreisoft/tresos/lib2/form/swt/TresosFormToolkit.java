/* Stand-in for the host's form toolkit: adapting gives a composite the form background. */
package dreisoft.tresos.lib2.form.swt;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;

public class TresosFormToolkit {
    private final Display display;

    private TresosFormToolkit(Display display) {
        this.display = display;
    }

    public static TresosFormToolkit get(Display display) {
        return new TresosFormToolkit(display);
    }

    public void adapt(Composite composite) {
        composite.setBackground(display.getSystemColor(SWT.COLOR_LIST_BACKGROUND));
    }
}
