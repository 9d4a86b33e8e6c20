/*
 * Shows one saved picture loaded from the file at PATH, with buttons to go back to the gallery,
 * delete the file, or share it. PATH must be set before construction because the image is decoded
 * in the constructor; the buttons read PATH again when tapped. Delete and back both switch to the
 * gallery scene, while share opens a chooser only if the file exists.
 */
package galsaDex;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.cyveto.collorimg.GameActivityY;

import java.io.File;

import myLib.AudioY;
import myLib.SceneY;
import myLib.SizeY;
import myLib.ViewButtonScaleY;
import myLib.ViewSingleY;

import scenes.SceneManagerY;

public class GalsaDexY extends SceneY {

    /**
     * Set by the caller to the picture's file path before this scene is built.
     */
    public static String PATH;

    public GalsaDexY() {
        super(SizeY.DISPLAY_WIDTH, SizeY.DISPLAY_HEIGHT);
        fCreateViews();
    }


    private void fCreateViews() {
        ViewSingleY upBack = new ViewSingleY("gfx/chooseimage/back.png", false);
        fAddView(upBack);
        upBack.fSetXYCenter(SizeY.DISPLAY_WIDTH / 2, SizeY.DISPLAY_HEIGHT / 2);

        // BitmapFactory.decodeFile yields null when the file is missing or cannot be decoded.
        ViewSingleY image = new ViewSingleY(fGetBitmap(PATH));
        fAddView(image);
        image.fSetXCenter(SizeY.DISPLAY_WIDTH / 2);
        image.fSetY(SizeY.fGetPositionY(0.105f));

        ViewButtonScaleY butBack = new ViewButtonScaleY("gfx/up_panel/but_back.png") {
            @Override
            protected void fActionTouchDown() {
                // Calling super keeps the base button's touch-down behaviour before the sound
                // plays.
                super.fActionTouchDown();

                AudioY.fPlayEffect(AudioY.AU_BUT);
            }

            @Override
            public void fAction() {
                GameActivityY.fGetSceneManagerY().fSetScene(SceneManagerY.Scenes.GALLERY);
            }

        };
        // Back, remove and share sit along the top at 14%, 50% and 86% of width, 5% down.
        butBack.fSetXYCenter(SizeY.fGetPositionX(0.14f), SizeY.fGetPositionY(0.05f));
        fAddView(butBack);

        ViewButtonScaleY butRemove = new ViewButtonScaleY("gfx/image_in_gallery/but_remove.png") {
            @Override
            protected void fActionTouchDown() {
                super.fActionTouchDown();

                AudioY.fPlayEffect(AudioY.AU_DELETE);
            }

            @Override
            public void fAction() {
                File file = new File(PATH);
                if (file.exists()) {
                    // The result of delete is not checked; the scene switches to the gallery
                    // either way.
                    file.delete();
                }

                GameActivityY.fGetSceneManagerY().fSetScene(SceneManagerY.Scenes.GALLERY);
            }

        };
        butRemove.fSetXYCenter(SizeY.fGetPositionX(0.5f), SizeY.fGetPositionY(0.05f));
        fAddView(butRemove);

        ViewButtonScaleY butShare = new ViewButtonScaleY("gfx/image_in_gallery/but_share.png") {
            @Override
            protected void fActionTouchDown() {
                super.fActionTouchDown();

                AudioY.fPlayEffect(AudioY.AU_BUT);
            }

            @Override
            public void fAction() {
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("image/*");

                File imageFileToShare = new File(PATH);
                Uri uri = null;
                if (imageFileToShare.exists()) {
                    uri = Uri.fromFile(imageFileToShare);
                    sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);

                    GameActivityY.SELF.startActivity(Intent.createChooser(sharingIntent, "Share Image!"));
                }
            }

        };
        butShare.fSetXYCenter(SizeY.fGetPositionX(0.86f), SizeY.fGetPositionY(0.05f));
        fAddView(butShare);

        ViewSingleY front = new ViewSingleY("gfx/admob_front.png", false);
        fAddView(front);
        front.fSetXCenter(SizeY.DISPLAY_WIDTH / 2);
        // The overlay is placed the same way as on the lazer scene.
        front.setY(SizeY.fGetPositionY(0.945f) - GameActivityY.fGetViewHeight());
    }

    private Bitmap fGetBitmap(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A sample size of 1 decodes at full resolution, and the bitmap is immutable.
        options.inSampleSize = 1;
        options.inMutable = false;
        options.inPreferQualityOverSpeed = true;

        return BitmapFactory.decodeFile(filePath, options);
    }


}
