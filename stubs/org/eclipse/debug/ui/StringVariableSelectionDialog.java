/* Stand-in for Eclipse's string variable dialog, which needs the host's running workbench: a list of the
 * variables that the ConfigurationProject stand-in resolves. */
package org.eclipse.debug.ui;

import dreisoft.tresos.launcher2.project.ConfigurationProject;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ListDialog;

public class StringVariableSelectionDialog extends ListDialog {
    public StringVariableSelectionDialog(Shell parent) {
        super(parent);
        setTitle("Select Variable");
        setContentProvider(ArrayContentProvider.getInstance());
        setLabelProvider(new LabelProvider());
        setInput(ConfigurationProject.VARIABLES);
    }

    /** The chosen variable as "${name}", or null when none was chosen. */
    public String getVariableExpression() {
        Object[] result = getResult();
        // Unlike Eclipse's dialog, this never adds a typed argument as ${name:argument}.
        return result == null || result.length == 0 ? null : "${" + result[0] + "}";
    }
}
