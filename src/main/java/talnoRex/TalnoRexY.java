/*
 * First scene shown. It fills the screen with a white bitmap, centres the preload logo over it and
 * starts a 900 ms linear animator whose end asks the scene manager for MENU. fFinilize has nothing
 * to release, and fUpdate only defers to SceneY.
 */
package talnoRex;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.Log;
import android.view.animation.LinearInterpolator;

import com.cyveto.collorimg.GameActivityY;

import myLib.SceneY;
import myLib.SizeY;
import myLib.ViewSingleY;

import scenes.SceneManagerY;

public class TalnoRexY extends SceneY{

    private float mTime;
    //******************************************

    public TalnoRexY()
    {
        super(SizeY.DISPLAY_WIDTH, SizeY.DISPLAY_HEIGHT);
        // White background covering the whole display, added as a view before the logo.
        Bitmap b = Bitmap.createBitmap(SizeY.DISPLAY_WIDTH, SizeY.DISPLAY_HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(b);
        canvas.drawColor(Color.WHITE);
        ViewSingleY viewBack = new ViewSingleY(b);
        fAddView(viewBack);
        viewBack.fSetXYCenter(SizeY.DISPLAY_WIDTH / 2, SizeY.DISPLAY_HEIGHT / 2);

        ViewSingleY view = new ViewSingleY("gfx/preload/pr_logo.png", false);
        fAddView(view);
        view.fSetXYCenter(SizeY.DISPLAY_WIDTH / 2, SizeY.DISPLAY_HEIGHT / 2);

        fAnimatorRun();
    }

    @Override
    public void fFinilize()
    {
    }

    @Override
    public void fUpdate(float deltaTime) {
        super.fUpdate(deltaTime);
    }

    @Override
    public void fAnimatorCreate() {
        // The 0 to 100 values are not read by any listener here; only the duration and the end
        // event matter.
        mAnimator = ValueAnimator.ofFloat(0, 100);
        mAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                Log.e("AAAAAA","AAAAAAAAAAAAAA");
                // fSetScene finalizes this scene and posts the build of the menu scene.
                GameActivityY.fGetSceneManagerY().fSetScene(SceneManagerY.Scenes.MENU);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });
        mAnimator.setInterpolator(new LinearInterpolator());
        // The logo stays for this 900 ms run before the menu is requested.
        mAnimator.setDuration(900);
    }
}
