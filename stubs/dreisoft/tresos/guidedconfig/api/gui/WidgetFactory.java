/* Stand-in for the host's widget factory: it builds the page's SWT widgets and binds text fields and widget
 * controllers to the page's memento. */
package dreisoft.tresos.guidedconfig.api.gui;

import dreisoft.tresos.guidedconfig.api.gui.form.AbstractWidgetController;
import dreisoft.tresos.guidedconfig.api.gui.form.SWTGroup;
import dreisoft.tresos.guidedconfig.api.gui.form.SWTLabel;
import dreisoft.tresos.guidedconfig.api.gui.form.SWTText;
import dreisoft.tresos.guidedconfig.api.gui.form.ValueConverter;
import dreisoft.tresos.guidedconfig.api.memento.Memento;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class WidgetFactory {
    public enum GroupDecoration {
        TITLE
    }

    /** VERTICAL puts each label with its field on a row of its own. */
    public enum GroupLayout {
        VERTICAL
    }

    public enum TextFormat {
        TEXT
    }

    private final Memento memento;

    public WidgetFactory(Memento memento) {
        this.memento = memento;
    }

    public SWTGroup createGroup(Composite parent, String widgetId, GroupDecoration decoration, GroupLayout layout,
            String title) {
        SWTGroup group = new SWTGroup(parent, SWT.NONE);
        group.setText(title);
        group.setLayout(new GridLayout(2, false));
        return group;
    }

    public SWTLabel createLabel(Composite parent, String widgetId, String mementoId, String text) {
        SWTLabel label = new SWTLabel(parent, SWT.NONE);
        label.setText(text);
        return label;
    }

    /** A text field that shows and writes the memento's value under mementoKey. */
    public SWTText createText(Composite parent, String widgetId, String mementoKey, TextFormat format,
            ValueConverter.NumberFormat numberFormat, boolean readOnly, int width) {
        SWTText text = new SWTText(parent, readOnly ? SWT.READ_ONLY : SWT.NONE, widgetId, memento, mementoKey);
        GridData data = new GridData(SWT.FILL, SWT.CENTER, true, false);
        data.widthHint = width;
        text.setLayoutData(data);
        return text;
    }

    public void createSpacer(Composite parent, int horizontalSpan, int verticalSpan) {
        new Label(parent, SWT.NONE).setLayoutData(new GridData(SWT.FILL, SWT.FILL, false, false, horizontalSpan,
                verticalSpan));
    }

    public void registerWidgetController(AbstractWidgetController controller) {
        controller.setMemento(memento);
    }

    public void layout(Composite parent) {
        parent.layout(true, true);
    }
}
