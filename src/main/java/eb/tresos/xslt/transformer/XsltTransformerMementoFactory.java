/*
 * Supplies the one memento factory instance for the transformer backend. A root memento (null
 * parent) is made persistent and its output field is pre-filled with "outputXSLT"; child mementos
 * are returned as the superclass creates them.
 */
package eb.tresos.xslt.transformer;

import dreisoft.tresos.guidedconfig.api.memento.AbstractMementoFactory;
import dreisoft.tresos.guidedconfig.api.memento.Memento;

public class XsltTransformerMementoFactory extends AbstractMementoFactory
{
    public final static XsltTransformerMementoFactory INSTANCE = new XsltTransformerMementoFactory();

    private XsltTransformerMementoFactory()
    {}

    @Override
    public Memento getMemento(final Memento parent, final String id)
    {
        Memento memento = super.getMemento(parent, id);

        if (parent == null)
        {
            memento.setPersistent(true);
            memento.setString("TextFieldOutputMementoId", "outputXSLT");
        }
        return memento;
    }
}
