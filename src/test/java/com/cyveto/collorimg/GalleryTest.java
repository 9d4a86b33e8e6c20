/*
 * Writes numbered JPEG files into the MY_IMAGES folder of external storage, opens the gallery from
 * the menu and checks it. The checks cover pages of ten thumbnails with arrows, leaving out a file
 * that decodes to no image, a drag that opens nothing, opening on the last page after a save,
 * removing and sharing. Thumbnails are counted as ViewButtonGalleryY children of the frame layout.
 * The page and arrow state come from static fields of BraneRenY, and the opened file from
 * GalsaDexY.PATH.
 */
package com.cyveto.collorimg;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import braneRen.BraneRenY;
import braneRen.ViewButtonGalleryY;
import galsaDex.GalsaDexY;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import scenes.SceneManagerY;

public class GalleryTest extends GameTestBase {
    /**
     * Screen points at 720 x 1280; FIRST is the top-left thumbnail of whichever page is shown.
     */
    private static final float[] PREV = {270, 1116}, NEXT = {450, 1116}, FIRST = {180, 384};
    private static final float[] REMOVE = {360, 64}, SHARE = {619, 64};

    private File folder() {
        return new File(Environment.getExternalStorageDirectory(), "MY_IMAGES");
    }

    /** Saved images 0.jpg .. count-1.jpg. */
    private void saved(int count) throws Exception {
        folder().mkdirs();
        // One blue 400 x 500 bitmap is compressed into every file, so the files differ only in
        // their names 0.jpg, 1.jpg and so on.
        Bitmap image = Bitmap.createBitmap(400, 500, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.BLUE);
        for (int i = 0; i < count; i++) {
            try (FileOutputStream out = new FileOutputStream(new File(folder(), i + ".jpg"))) {
                image.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
    }

    private void openGallery() {
        toMenu();
        tap(MENU_GALLERY);
        assertEquals(SceneManagerY.Scenes.GALLERY, scene());
    }

    @Test
    public void tenImagesAPageWithArrows() throws Exception {
        // With 13 images, page 0 shows 10 with only the next arrow, and page 1 shows the other 3
        // with only the previous arrow.
        saved(13);
        openGallery();
        assertEquals(10, views(ViewButtonGalleryY.class).size());
        assertFalse(BraneRenY.BUT_PREV_VISIBLE);
        assertTrue(BraneRenY.BUT_NEXT_VISIBLE);
        tap(NEXT);
        assertEquals(3, views(ViewButtonGalleryY.class).size());
        assertTrue(BraneRenY.BUT_PREV_VISIBLE);
        assertFalse(BraneRenY.BUT_NEXT_VISIBLE);
        tap(PREV);
        assertEquals(10, views(ViewButtonGalleryY.class).size());

        tap(FIRST);
        assertEquals(SceneManagerY.Scenes.IMAGE_IN_GALLERY, scene());
        assertEquals(new File(folder(), "0.jpg").getPath(), GalsaDexY.PATH);
        tap(UP_BACK);
        assertEquals(SceneManagerY.Scenes.GALLERY, scene());
        tap(UP_BACK);
        assertEquals(SceneManagerY.Scenes.MENU, scene());
    }

    @Test
    public void aFileThatIsNoImageIsLeftOut() throws Exception {
        saved(2);
        // Three bytes under a .jpg name decode to no image, so only the two real files get
        // thumbnails.
        java.nio.file.Files.write(new File(folder(), "2.jpg").toPath(), new byte[] {1, 2, 3});
        openGallery();
        assertEquals(2, views(ViewButtonGalleryY.class).size());
    }

    @Test
    public void aDragDoesNotOpenAnImage() throws Exception {
        saved(6);
        openGallery();
        // The finger goes down below the first thumbnail and is lifted on it, and the move in
        // between keeps it from counting as a tap.
        swipe(180, 600, 180, 500, 180, 384);
        assertEquals(SceneManagerY.Scenes.GALLERY, scene());
    }

    @Test
    public void galleryAfterASaveOpensOnTheLastPage() throws Exception {
        saved(12);
        // With 0.jpg to 11.jpg present, the first UP_DONE saves the drawing as 12.jpg and the
        // second opens the gallery on page 1, which holds 10, 11 and 12.
        choose(MENU_DRAW, 1, 0);
        tap(UP_DONE);
        assertTrue(new File(folder(), "12.jpg").exists());
        tap(UP_DONE);
        assertEquals(SceneManagerY.Scenes.GALLERY, scene());
        assertEquals(1, BraneRenY.CURRENT_PAGE);
        assertEquals(3, views(ViewButtonGalleryY.class).size());
    }

    @Test
    public void removeDeletesTheImageAndAnEmptiedLastPageStepsBack() throws Exception {
        // With 11 images, page 1 holds only 10.jpg, so removing it leaves that page empty and the
        // gallery falls back to page 0 with its 10.
        saved(11);
        openGallery();
        tap(NEXT);
        tap(FIRST);
        assertEquals(new File(folder(), "10.jpg").getPath(), GalsaDexY.PATH);
        tap(REMOVE);
        assertFalse(new File(folder(), "10.jpg").exists());
        assertEquals(SceneManagerY.Scenes.GALLERY, scene());
        assertEquals(0, BraneRenY.CURRENT_PAGE);
        assertEquals(10, views(ViewButtonGalleryY.class).size());
    }

    @Test
    public void shareOffersTheImage() throws Exception {
        saved(1);
        openGallery();
        tap(FIRST);
        tap(SHARE);
        // Sharing starts a chooser intent that wraps a send intent, and that send intent carries
        // the file's URI as EXTRA_STREAM.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(new File(folder(), "0.jpg")), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
