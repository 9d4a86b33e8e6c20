/*
 * A concrete group whose own per-frame update does nothing and whose update dispatch subclasses
 * cannot override.
 */
package myLib;

public class ViewGroupSingleY extends ViewGroupY {
    @Override
    public void fUpdate(float pUpdateTime) {
    }

    @Override
    protected final void fOnUpdate(float pUpdateTime) {
        super.fOnUpdate(pUpdateTime);
    }

    @Override
    protected void fSetVisibleParent(boolean parentVisible) {
        super.fSetVisibleParent(parentVisible);
    }
}
