/*
 * Controller paired with a VariableFileTextWidget: the constructor registers itself on the widget,
 * reapplies the widget's enablement and focuses it, and the controller reports the widget's ID to
 * the form framework.
 */
package eb.tresos.xslt.transformer.widget.controller;

import dreisoft.tresos.guidedconfig.api.gui.form.AbstractWidgetController;

import java.util.ArrayList;
import java.util.List;

public class VariableTextWidgetController extends AbstractWidgetController {

    private VariableFileTextWidget browseFileWidget;

    /**
     * Constructor
     *
     * @param browseFolderWidget
     */
    public VariableTextWidgetController(VariableFileTextWidget browseFolderWidget) {
        browseFileWidget = browseFolderWidget;

        if (browseFolderWidget != null) {
            browseFolderWidget.setController(this);
            // Setting the current state again pushes it down to the text and buttons.
            browseFolderWidget.setEnabled(browseFolderWidget.isEnabled());
            browseFolderWidget.setFocus();
        }
    }

    @Override
    public List<String> doGetWidgetIds() {
        List<String> widgetIds = new ArrayList<>();
        // Needs a non-null widget, although the constructor accepts null.
        widgetIds.add(browseFileWidget.getWidgetId());
        return widgetIds;
    }

}
