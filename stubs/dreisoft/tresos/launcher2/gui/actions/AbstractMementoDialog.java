/* Stand-in for the host's memento dialog: a JFace title area dialog given the memento the host keeps its
 * state in; this stand-in stores no state there. */
package dreisoft.tresos.launcher2.gui.actions;

import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IMemento;

public abstract class AbstractMementoDialog extends TitleAreaDialog {
    public AbstractMementoDialog(Shell parentShell, IMemento memento) {
        super(parentShell);
    }
}
