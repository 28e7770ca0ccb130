/* Stand-in for the host's memento factory: each call makes a new, empty memento. */
package dreisoft.tresos.guidedconfig.api.memento;

public abstract class AbstractMementoFactory {
    /** Makes the memento with the given id; a null parent asks for a root memento. */
    public Memento getMemento(Memento parent, String id) {
        return new Memento();
    }
}
