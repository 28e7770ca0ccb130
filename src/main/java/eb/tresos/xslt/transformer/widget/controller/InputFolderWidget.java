/*
 * Wraps an InputComposite as an ISWTWidget so a guided-configuration form can pair it with an
 * InputFolderWidgetController. The full constructor builds the composite in the parent, lets it
 * grab horizontal space and adapts it to the form toolkit. setController then binds the
 * controller, and disposal of the composite is forwarded to that controller.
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

public class InputFolderWidget implements ISWTWidget {

    private Composite parentComposite;

    private String widgetId;

    private InputComposite folderEntry;

    private InputFolderWidgetController widgetController;

    /**
     * Column count passed to each InputComposite created here.
     */
    public static final int COLUMNS_NUMBER = 6;

    /**
     * Leaves every field null; only the other constructor creates a composite.
     */
    public InputFolderWidget() {
    }

    public InputFolderWidget(String widgetID, Composite parent, String textMementoID, WidgetFactory factory,
            IProject project) {
        this.widgetId = widgetID;
        this.parentComposite = parent;
        this.folderEntry = new InputComposite(parent, SWT.CLIP_CHILDREN, COLUMNS_NUMBER, textMementoID, factory,
                project);
        folderEntry.setLayoutData(new GridData(GridData.GRAB_HORIZONTAL));
        TresosFormToolkit tft = TresosFormToolkit.get(parent.getDisplay());
        tft.adapt(folderEntry);

        /*
         * Notifies the widget controller when the widget is disposed.
         */
        folderEntry.addDisposeListener(new DisposeListener() {

            // The null check covers a composite disposed before any controller was set.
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
        // Only the matching controller type is accepted; any other object, including null, raises
        // IllegalStateException and leaves the current controller unchanged.
        if (!(controller instanceof InputFolderWidgetController)) {
            throw new IllegalStateException("Wrong controller");
        }
        this.widgetController = (InputFolderWidgetController) controller;
    }

}
