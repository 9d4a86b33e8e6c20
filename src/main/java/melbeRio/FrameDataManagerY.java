/*
 * Builds the frame descriptions for one field index from its asset folder and hands them out in
 * order through a cursor.
 */
package melbeRio;

import com.cyveto.collorimg.GameActivityY;

public class FrameDataManagerY {

    private int mCounter = 0;
    private FrameDataY[] mFrames;

    public FrameDataManagerY(int aIndex) {
        String lPath = "gfx/teach_to_draw/field/" + String.valueOf(aIndex);
        String listDraw[] = GameActivityY.fGetAssetManager().fGetList(lPath);
        // Two files are expected per frame. Names split on '_' give the frame index first and four
        // values for FrameDataY, and only the first file seen for each index is used.
        mFrames = new FrameDataY[listDraw.length / 2];
        for (int i = 0; i < listDraw.length; i++) {
            String s[] = listDraw[i].split("_");
            if (mFrames[Integer.valueOf(s[0])] == null)
                mFrames[Integer.valueOf(s[0])] = new FrameDataY(lPath + "/" + s[0] + "_", s[1], s[2], s[3], s[4]);
        }
    }

    public FrameDataY fGetFrameAndNext()
    {
        // Returns the frame at the cursor and advances it; null once all frames are handed out.
        return mCounter < mFrames.length ? mFrames[mCounter++] : null;
    }

    public FrameDataY fGetFrameCurrent()
    {
        return mCounter < mFrames.length ? mFrames[mCounter] : null;
    }

    public int fGetFramesLenght()
    {
        return mFrames.length;
    }

    public FrameDataY fGetFrame(int aIdx)
    {
        return mFrames[aIdx];
    }
}
