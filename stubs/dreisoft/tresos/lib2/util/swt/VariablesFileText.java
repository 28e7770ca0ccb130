/* Stand-in for the host's path text field, which takes a file path that may hold variables. */
package dreisoft.tresos.lib2.util.swt;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

public class VariablesFileText extends Composite {
    private final Text text;

    public VariablesFileText(Composite parent, int style, String[] filterExtensions, boolean directory) {
        super(parent, style);
        setLayout(new FillLayout());
        text = new Text(this, SWT.BORDER);
    }

    public void setFile(String file) {
        text.setText(file == null ? "" : file);
    }

    public String getPath() {
        return text.getText();
    }

    public void addModifyListener(ModifyListener listener) {
        text.addModifyListener(listener);
    }
}
