/*
 * A container that keeps an ordered list of child views and forwards position, visibility, scene
 * membership, update ticks and z-order to them. Every child is placed directly in the activity's
 * frame layout, not inside the group. Each child instead stores the group's global offset in
 * mParentX and mParentY and adds it to its own local position when drawn. Visibility is passed
 * down as the group's combined local and parent flag. Updates run the group's fUpdate and then
 * each child's, and only while that flag is true.
 */
package myLib;

import java.util.ArrayList;
import java.util.List;

public abstract class ViewGroupY extends ViewY {
    protected List<ViewY> mListViewY;


    public ViewGroupY(int pWidth, int pHeight) {
        super(pWidth, pHeight);
        // 30 is only the initial capacity, and the list grows past it as needed.
        mListViewY = new ArrayList<>(30);
        setWillNotDraw(true);
    }

    public ViewGroupY() {
        this(0, 0);
        setWillNotDraw(true);
    }

    @Override
    public void fSetX(float pX) {
        // Children receive this group's parent offset plus its local x, which is its global x, so
        // offsets add up through nested groups: a group at local 10 inside a parent at 100 gives
        // its children an offset of 110.
        super.fSetX(pX);
        for (int i = 0; i < mListViewY.size(); i++) {
            mListViewY.get(i).fSetXParent(mParentX + pX);
        }

    }

    @Override
    public void fSetY(float pY) {
        super.fSetY(pY);
        for (int i = 0; i < mListViewY.size(); i++) {
            mListViewY.get(i).fSetYParent(mParentY + pY);
        }
    }

    @Override
    protected void fSetXParent(float pX) {
        mParentX = pX;
        for (int i = 0; i < mListViewY.size(); i++) {
            mListViewY.get(i).fSetXParent(mParentX + pX);
        }
        // Re-applying the local x moves this view to the new offset, and through fSetX it gives
        // each child the final offset of mParentX plus local x.
        fSetX(fGetX());
    }

    @Override
    protected void fSetYParent(float pY) {
        mParentY = pY;
        for (int i = 0; i < mListViewY.size(); i++) {
            mListViewY.get(i).fSetYParent(mParentY + pY);
        }
        fSetY(fGetY());
    }

    public void fAddView(ViewY pViewY) {
        pViewY.fSelfAddOnScene();
        mListViewY.add(pViewY);
        // A new child takes the group's combined visibility, and the fSetX and fSetY calls push
        // the current offset to it and to every other child.
        pViewY.fSetVisibleParent(mLocalVisible && mParentVisible);
        fSetX(fGetX());
        fSetY(fGetY());
    }

    public void fAddView(ViewY pViewY, int pPosition) {
        pViewY.fSelfAddOnScene();
        // A position below 0 or above the size appends instead of throwing, and a position equal
        // to the size is an ordinary append.
        if (!(pPosition < 0 || pPosition > mListViewY.size())) {
            mListViewY.add(pPosition, pViewY);
        } else {
            mListViewY.add(pViewY);
        }
        pViewY.fSetVisibleParent(mLocalVisible && mParentVisible);
        fSetX(fGetX());
        fSetY(fGetY());
    }

    public void fRemoveView(ViewY pViewY) {
        // Removal from the frame layout happens only if the child is still attached, and a group
        // takes its own children off with it.
        pViewY.fSelfRemoveOnScene();
        if (mListViewY.contains(pViewY)) {
            mListViewY.remove(pViewY);
        }
    }

    @Override
    public void fSelfAddOnScene() {
        super.fSelfAddOnScene();
        for (int i = 0; i < mListViewY.size(); i++) {
            mListViewY.get(i).fSelfAddOnScene();
        }
    }

    @Override
    public void fSelfRemoveOnScene() {
        super.fSelfRemoveOnScene();
        for (int i = 0; i < mListViewY.size(); i++) {
            mListViewY.get(i).fSelfRemoveOnScene();
        }
    }

    @Override
    protected void fOnUpdate(float pUpdateTime) {
        // A hidden group skips its own update and all of its children's updates.
        if (mParentVisible && mLocalVisible) {
            fUpdate(pUpdateTime);
            for (int i = 0; i < mListViewY.size(); i++) {
                mListViewY.get(i).fOnUpdate(pUpdateTime);
            }
        }
    }

    @Override
    protected void fSetVisibleParent(boolean parentVisible) {
        super.fSetVisibleParent(parentVisible);
        for (int i = 0; i < mListViewY.size(); i++) {
            mListViewY.get(i).fSetVisibleParent(mLocalVisible && mParentVisible);
        }
    }

    @Override
    public void fSetVisible(boolean visible) {
        super.fSetVisible(visible);
        for (int i = 0; i < mListViewY.size(); i++) {
            mListViewY.get(i).fSetVisibleParent(mLocalVisible && mParentVisible);
        }
    }

    @Override
    public void bringToFront() {
        // The group's own view comes to the front first, then each child in list order, so the
        // last child in the list ends on top.
        super.bringToFront();
        for (int i = 0; i < mListViewY.size(); i++) {
            mListViewY.get(i).bringToFront();
        }
    }
}
