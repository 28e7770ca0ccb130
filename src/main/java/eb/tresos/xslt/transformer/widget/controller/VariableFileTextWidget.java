/*
 * Wraps a VariableComposite as an ISWTWidget for a guided-configuration form and pairs it with a
 * VariableTextWidgetController. The full constructor creates the composite, lets it fill
 * horizontal space, adapts it to the form toolkit and forwards its disposal to the controller once
 * one is set. Focus and enablement calls go straight to the composite.
 */
package eb.tresos.xslt.transformer.widget.controller;

import dreisoft.tresos.guidedconfig.api.gui.WidgetFactory;
import dreisoft.tresos.guidedconfig.api.gui.form.AbstractWidgetController;
import dreisoft.tresos.guidedconfig.api.gui.form.ISWTWidget;
import dreisoft.tresos.lib2.form.swt.TresosFormToolkit;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;

public class VariableFileTextWidget implements ISWTWidget {

    private Composite parentComposite;

    private String widgetId;

    /**
     * Created only by the full constructor; the no-argument constructor leaves it null, and
     * getEntry then returns null.
     */
    private VariableComposite outfolderEntry;

    private VariableTextWidgetController widgetController;

    public VariableFileTextWidget() {
    }

    public VariableFileTextWidget(String widgetID, Composite parent, String textMementoID, WidgetFactory factory,
            String toolTips, boolean isDirectoryDialog, IProject project) {
        this.widgetId = widgetID;
        this.parentComposite = parent;
        this.outfolderEntry = new VariableComposite(parent, widgetID, textMementoID, toolTips, factory,
                isDirectoryDialog, project);
        // Fills its cell and grabs extra width but not extra height.
        outfolderEntry.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false));
        TresosFormToolkit tft = TresosFormToolkit.get(parent.getDisplay());
        tft.adapt(outfolderEntry);

        /*
         * Notifies the widget controller when the widget is disposed.
         */
        outfolderEntry.addDisposeListener(new DisposeListener() {

            // No notification is sent if disposal happens before setController.
            @Override
            public void widgetDisposed(DisposeEvent e) {
                // notify widget controller
                if (widgetController != null) {
                    widgetController.doWidgetIsDisposed();
                }
            }
        });
    }

    // ************************************************************
    // Implementation of ISWTWidget interface
    // ************************************************************

    @Override
    public String getWidgetId() {
        return this.widgetId;
    }

    @Override
    public Composite getParent() {
        return this.parentComposite;
    }

    @Override
    public void setController(final AbstractWidgetController controller) {
        // Only a VariableTextWidgetController is accepted; any other object, or null, raises
        // IllegalStateException.
        if (!(controller instanceof VariableTextWidgetController)) {
            throw new IllegalStateException("Wrong controller");
        }
        this.widgetController = (VariableTextWidgetController) controller;
    }

    @Override
    public boolean setFocus() {
        return getEntry().setFocus();
    }

    @Override
    public void setEnabled(boolean enabled) {
        // VariableComposite.setEnabled passes the state on to its text and buttons, skipping
        // disposed ones.
        getEntry().setEnabled(enabled);
    }

    /**
     * Get enablement state of the widget.
     *
     * @return enablement state
     */
    public boolean isEnabled() {
        // Reads the composite's own enabled flag, not the flags of its children.
        return getEntry().isEnabled();
    }

    private VariableComposite getEntry() {
        return this.outfolderEntry;
    }

}
