/*
 * Robolectric tests of the drawing scene over picture 0: its tool row, the shade sub-menu, shapes,
 * the fill and rain effects, saving and back. Strokes and taps are given in screen coordinates,
 * while colours are read from the field bitmap, which sits FIELD_TOP lower on screen. Saving is
 * checked on files under MY_IMAGES in external storage, and the Done button's state on one screen
 * pixel.
 */
package com.cyveto.collorimg;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import dalleTia.DownMenuY;
import garroNor.SubDownMenuY;
import java.io.File;
import org.junit.Test;
import resources.ColorsY;
import scenes.SceneManagerY;

/** Drawing over picture 0: its plate has colour 0, its first piece (an ellipse round field point 265, 300) colour 7. */
public class DrawTest extends GameTestBase {
    /**
     * Button 1 of the draw chooser opens picture 0, because button 0 is free drawing.
     */
    private void openPicture0() {
        choose(MENU_DRAW, 1, 0);
        assertEquals(SceneManagerY.Scenes.DRAW, scene());
    }

    @Test
    public void multiPencilRevealsThePlateColourPencilDrawsEraserRestores() {
        openPicture0();
        // Before any stroke, the piece shows white; its colour is hidden until revealed.
        assertEquals(Color.WHITE, field().getPixel(265, 300));
        stroke(200, 330, 300);
        // The default multi pencil reveals the piece's own colour 7 rather than a palette colour.
        assertEquals(ColorsY.ALL_COLORS[7], field().getPixel(265, 300));

        openTools();
        tapTool(2, 9, TOOL_ROW_OPEN);
        stroke(200, 600, 880);
        // Tool 2 draws palette colour 1 along the stroke.
        assertEquals(ColorsY.ALL_COLORS[1], field().getPixel(350, 880));

        openTools();
        tapTool(0, 9, TOOL_ROW_OPEN);
        stroke(200, 600, 880);
        // Tool 0 brings the drawn line back to white.
        assertEquals(Color.WHITE, field().getPixel(350, 880));
    }

    @Test
    public void arrowOpensAndClosesTheMenusAndAToolSetSwitchesTheRow() {
        openPicture0();
        openTools();
        assertEquals(DownMenuY.DownMenuState.OPENED, game().mDownMenuY.fGetState());
        closeTools();
        assertEquals(DownMenuY.DownMenuState.CLOSED, game().mDownMenuY.fGetState());

        // brushes come with the multi brush, a thick stroke that reveals the plate 25 px off its line
        openTools();
        tapToolSet(2, 3);
        closeTools();
        stroke(200, 330, 300);
        assertEquals(ColorsY.ALL_COLORS[7], field().getPixel(265, 325));
    }

    @Test
    public void aColourOpensItsFiveShadesAndAShadeSetsThePencil() {
        openPicture0();
        openTools();
        tapTool(4, 9, TOOL_ROW_OPEN);
        assertEquals(SubDownMenuY.SubDownMenuState.OPENED, getSubMenuState());
        // pencil 4 is the third hue: shades 10 to 14; the fifth is 14
        tap(120.6f + 4 * 126, SUB_MENU_ROW);
        // 400 ms lets the sub-menu slide away before its visibility is checked.
        idle(400);
        assertFalse(visible(game().mSubDownMenuY));
        stroke(200, 600, 880);
        assertEquals(ColorsY.ALL_COLORS[14], field().getPixel(350, 880));
    }

    private SubDownMenuY.SubDownMenuState getSubMenuState() {
        // OPENED is inferred from the view being visible with its top above y 900; anything else
        // reads as CLOSED.
        return visible(game().mSubDownMenuY) && game().mSubDownMenuY.fGetY() < 900
                ? SubDownMenuY.SubDownMenuState.OPENED : SubDownMenuY.SubDownMenuState.CLOSED;
    }

    @Test
    public void aShapeRisesStaysMovesAndIsDeletedOnTheBin() {
        openPicture0();
        // the second shapes button opens page 1, shapes 4 to 7; shape 4 is a diamond of colour 30
        addDiamond(0, 3);
        idle(1000);
        int diamond = ColorsY.ALL_COLORS[30];
        // The risen diamond rests at 360, 512. Finding it still there a second later shows it has
        // settled.
        assertEquals(diamond, field().getPixel(360, 512));
        idle(1000);
        assertEquals(diamond, field().getPixel(360, 512));

        // Each drag point adds FIELD_TOP, because swipes use screen coordinates and pixel reads
        // use field coordinates.
        swipe(360, 512 + FIELD_TOP, 430, 600 + FIELD_TOP, 500, 690 + FIELD_TOP);
        assertEquals(diamond, field().getPixel(500, 690));
        assertNotEquals(diamond, field().getPixel(360, 512));

        // Dropping the shape at 60, 65 deletes it, so it shows neither there nor at its last
        // place.
        swipe(500, 690 + FIELD_TOP, 300, 400 + FIELD_TOP, 60, 65 + FIELD_TOP);
        assertNotEquals(diamond, field().getPixel(60, 65));
        assertNotEquals(diamond, field().getPixel(500, 690));
    }

    @Test
    public void touchesWhileAShapeRises() {
        openPicture0();
        touchesWhileAShapeRises(0, 3);
    }

    @Test
    public void theEraserFollowsAFill() {
        openPicture0();
        eraserFollowsAFill();
    }

    @Test
    public void fillChangesTheBackWithStarsAndRainClearsTheField() {
        openPicture0();
        tap(UP_FILL);
        assertTrue(visible(game().mPourColorMagicY));
        // Fill turns the back this yellow at once, while the stars are still visible.
        assertEquals(Color.argb(255, 255, 240, 100), field().getPixel(600, 100));
        idle(1500);
        assertFalse(visible(game().mPourColorMagicY));
        // Once the stars end, the magic flag is clear, so the animator is free to stop.
        assertFalse(game().mIsMagicRunning);

        stroke(200, 330, 300);
        assertEquals(ColorsY.ALL_COLORS[7], field().getPixel(265, 300));
        tap(UP_RAIN);
        assertTrue(visible(game().mEraseRainY));
        idle(1500);
        assertFalse(visible(game().mEraseRainY));
        // Rain removes the revealed colour 7 and leaves the fill's yellow.
        assertEquals(Color.argb(255, 255, 240, 100), field().getPixel(265, 300));
    }

    @Test
    public void theAnimatorRunsOnWhileAnEffectStillNeedsIt() {
        openPicture0();
        tap(UP_FILL);
        // the menu comes to rest while the stars still run
        openTools();
        idle(1500);
        // Opening the menu mid-effect must not stop the animator: the stars still finish and hide.
        assertFalse(visible(game().mPourColorMagicY));
    }

    @Test
    public void doneSavesTheFieldAndTurnsIntoGallery() {
        openPicture0();
        openTools();
        tapTool(2, 9, TOOL_ROW_OPEN);
        stroke(200, 600, 880);
        // Done shows green before a save.
        assertEquals(0xFF43A047, screen().getPixel(590, 20));
        tap(UP_DONE);
        File saved = new File(Environment.getExternalStorageDirectory(), "MY_IMAGES/0.jpg");
        Bitmap image = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(720, image.getWidth());
        // The tolerance allows for lossy JPEG encoding of the saved pixel.
        assertEquals(ColorsY.ALL_COLORS[1], image.getPixel(350, 880), 0x0C0C0C);
        // After a successful save, the same pixel turns blue.
        assertEquals(0xFF1565C0, screen().getPixel(590, 20));
    }

    @Test
    public void aSaveTakesTheNumberAfterTheHighest() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "MY_IMAGES");
        folder.mkdirs();
        // Existing names are 0, 9 and 10 plus one that is not a number. The save must take 11, one
        // past the highest number, and ignore notes.jpg.
        for (String name : new String[] {"0.jpg", "9.jpg", "10.jpg", "notes.jpg"}) new File(folder, name).createNewFile();
        openPicture0();
        tap(UP_DONE);
        assertTrue(new File(folder, "11.jpg").length() > 0);
    }

    @Test
    public void aFailedSaveKeepsDone() throws Exception {
        // a file where the folder should be
        new File(Environment.getExternalStorageDirectory(), "MY_IMAGES").createNewFile();
        openPicture0();
        tap(UP_DONE);
        // The save cannot create its folder, so Done stays green.
        assertEquals(0xFF43A047, screen().getPixel(590, 20));
    }

    @Test
    public void backLeavesForTheChooser() throws Exception {
        openPicture0();
        tap(UP_BACK);
        // The chooser returns only after the interstitial step, so the test waits for it rather
        // than checking at once.
        waitFor(() -> scene() == SceneManagerY.Scenes.CHOOSE_IMAGE);
    }
}
