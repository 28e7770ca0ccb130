/*
 * Builds the transformer's page: a titled group with three labelled rows for the input file
 * pattern, the XSLT file and the output folder, separated by spacers. Each row's widget is bound
 * to the same memento key that XsltTransformerBackend.doValidate reads for that field. Each
 * widget's controller is registered with the page's widget factory, and the parent is laid out
 * once everything is created.
 */
package eb.tresos.xslt.transformer;

import dreisoft.tresos.guidedconfig.api.gui.WidgetFactory;
import dreisoft.tresos.guidedconfig.api.gui.form.SWTGroup;
import dreisoft.tresos.guidedconfig.api.gui.form.SWTLabel;
import dreisoft.tresos.guidedconfig.api.gui.page.AbstractPage;
import dreisoft.tresos.lib2.form.swt.TresosFormToolkit;

import eb.tresos.xslt.transformer.generated.nls.XsltTransformerNLS;
import eb.tresos.xslt.transformer.widget.controller.InputFolderWidget;
import eb.tresos.xslt.transformer.widget.controller.InputFolderWidgetController;
import eb.tresos.xslt.transformer.widget.controller.VariableFileTextWidget;
import eb.tresos.xslt.transformer.widget.controller.VariableTextWidgetController;

import org.eclipse.swt.widgets.Composite;

/**
 * @class XsltTransformerPage This class represents a page widget containing
 *        layouts to run the xslt transformer.
 */
public class XsltTransformerPage extends AbstractPage
{
    @Override
    public String doGetId()
    {
        return "ImportPage";
    }

    @Override
    public String doGetTitle()
    {
        return XsltTransformerNLS.LABEL_XSLT_TRANSFORMER_TITLE();
    }

    @Override
    public String doGetDescription()
    {
        return XsltTransformerNLS.LABEL_XSLT_TRANSFORMER_DESC();
    }

    @Override
    protected void doCreateControls(final Composite parent)
    {
        WidgetFactory factory = getWidgetFactory();

        // The parent is adapted to the form toolkit's look before the group is created inside it.
        TresosFormToolkit tft = TresosFormToolkit.get(parent.getDisplay());
        tft.adapt(parent);
        SWTGroup group = factory.createGroup(parent, "GroupWidget", WidgetFactory.GroupDecoration.TITLE,
                WidgetFactory.GroupLayout.VERTICAL, XsltTransformerNLS.LABEL_XSLT_TRANSFORMER_DESC());

        SWTLabel label = factory.createLabel(group, "BrowseFieldWidgetInput", "BrowseFieldWidgetInput",
                XsltTransformerNLS.LABEL_INPUT_PATH());
        label.setToolTipText(XsltTransformerNLS.TOOLTIP_LABEL_INPUT_PATH());

        // create input browse folder widget
        InputFolderWidget inputBrowseFolderWidget = new InputFolderWidget("BrowseFieldWidgetXslt", group,
                "TextFieldSourceInputMementoId", factory, ((XsltTransformerBackend) getBackend()).getCurrentPrj());
        // The input widget stores the pattern under the key doValidate reads as the input path.
        // The project comes from the backend, so getBackend must return an XsltTransformerBackend
        // or the cast fails.
        InputFolderWidgetController inputBrowseFolderWidgetController = new InputFolderWidgetController(
                inputBrowseFolderWidget, "ExternalSourceFolderBrowseMemento");
        factory.registerWidgetController(inputBrowseFolderWidgetController);

        factory.createSpacer(group, 2, 1);

        label = factory.createLabel(group, "FieldXsltImportMementoId", "FieldXsltImportMementoId",
                XsltTransformerNLS.LABEL_XSLT_PATH());
        label.setToolTipText(XsltTransformerNLS.TOOLTIP_LABEL_XSLT_PATH());

        // create xslt file widget
        VariableFileTextWidget xsltFileWidget = new VariableFileTextWidget("BrowseFieldWidgetXslt", group,
                "TextFieldXSLTInputMementoId", factory, XsltTransformerNLS.TOOLTIP_XSLT_FILE_PATH(), false,
                ((XsltTransformerBackend) getBackend()).getCurrentPrj());
        // The XSLT widget passes false where the output widget below passes true; its key is the
        // one doValidate checks for existence and extension.
        VariableTextWidgetController xsltFileWidgetController = new VariableTextWidgetController(
                xsltFileWidget);
        factory.registerWidgetController(xsltFileWidgetController);

        factory.createSpacer(group, 2, 1);
        label = factory.createLabel(group, "FieldOutputMementoID", "FieldOutputMementoID",
                XsltTransformerNLS.LABEL_OUTPUT_PATH());
        label.setToolTipText(XsltTransformerNLS.TOOLTIP_LABEL_OUTPUT_PATH());

        // create output browse folder widget
        VariableFileTextWidget outputBrowseFolderWidget = new VariableFileTextWidget("BrowseFieldWidgetOutput", group,
                "TextFieldOutputMementoId", factory, XsltTransformerNLS.TOOLTIP_OUTPUT_FILE_PATH(), true,
                ((XsltTransformerBackend) getBackend()).getCurrentPrj());
        // A root memento from XsltTransformerMementoFactory pre-fills this key with "outputXSLT",
        // so the output field can start non-empty.
        VariableTextWidgetController outputBrowseFolderWidgetController = new VariableTextWidgetController(
                outputBrowseFolderWidget);
        factory.registerWidgetController(outputBrowseFolderWidgetController);

        // Lays out the parent only after every widget and controller is in place.
        factory.layout(parent);
    }
}
