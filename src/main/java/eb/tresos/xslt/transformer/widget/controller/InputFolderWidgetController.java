/*
 * Controller paired with an InputFolderWidget: its constructor registers itself on the widget, and
 * it reports that widget's single ID to the form framework.
 */
package eb.tresos.xslt.transformer.widget.controller;

import dreisoft.tresos.guidedconfig.api.gui.form.AbstractWidgetController;

import java.util.ArrayList;
import java.util.List;

/**
 * Widget controller
 *
 */
public class InputFolderWidgetController extends AbstractWidgetController {

    private InputFolderWidget folderWidget;

    /**
     *
     * @param browseFolderWidget
     * @param mementoId
     */
    public InputFolderWidgetController(InputFolderWidget browseFolderWidget, final String mementoId) {
        folderWidget = browseFolderWidget;
        browseFolderWidget.setController(this);
    }

    @Override
    public List<String> doGetWidgetIds() {
        // A fresh list is built on each call, so callers may change it without affecting this
        // controller.
        List<String> widgetIds = new ArrayList<>();
        widgetIds.add(folderWidget.getWidgetId());
        return widgetIds;
    }

}
