/*
 * Abstract SlotContent base that keeps the ComponentType passed at construction.
 */
package shop.model;

public abstract class ComponentItem implements SlotContent {

    public final ComponentType component;

    public ComponentItem(ComponentType componentType) {
        this.component = componentType;
    }

}
