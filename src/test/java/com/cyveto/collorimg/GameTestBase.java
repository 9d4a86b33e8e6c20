package com.cyveto.collorimg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.google.android.gms.ads.AdView;
import com.revo.color.DataY;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import myLib.AudioY;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import scenes.GameSceneY;
import scenes.SceneManagerY;
import sharedata.ShareDataY;

/** Runs the activity as its users do: real touches on the screen, time passing on the main looper. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
    protected ActivityController<GameActivityY> controller;
    protected GameActivityY activity;

    // Screen points at 720 x 1280, where SizeY scales by 1 and the banner is 100 px high.
    static final float[] MENU_DRAW = {190, 403}, MENU_PAINT = {530, 403}, MENU_NEON = {190, 811},
            MENU_FIREWORK = {530, 818}, MENU_RATE = {200, 109}, MENU_MORE = {360, 109},
            MENU_SOUND = {520, 109}, MENU_GALLERY = {360, 1113};
    static final float[] UP_BACK = {101, 58}, UP_FILL = {274, 58}, UP_RAIN = {451, 58}, UP_DONE = {626, 59};
    static final float[] TOOLS_ARROW = {60, 985}, TOOLS_ARROW_OPEN = {60, 841};
    /** Tool buttons of the open down menu, and of the closed one. */
    static final float TOOL_ROW_OPEN = 960, TOOL_ROW_CLOSED = 1080, TOOL_SET_ROW = 1070, SUB_MENU_ROW = 830;
    /** The field starts 110 px below the top of the screen. */
    static final float FIELD_TOP = 110;

    @Before
    public void startApp() {
        // Robolectric's MediaPlayer needs media info for the raw sounds; an hour never completes here.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
        // Frames come only as the clock moves on; otherwise every idle runs the scene animators to their end.
        ShadowChoreographer.setPaused(true);
        AudioY.mSoundIsTurnedOn = true;
        ShareDataY.fClearData(DataY.AdsType.BANNER);
        ShareDataY.fClearData(DataY.AdsType.INTER);
        controller = Robolectric.buildActivity(GameActivityY.class).setup();
        activity = controller.get();
    }

    @After
    public void stopApp() throws InterruptedException {
        // The ad loader hands the banners to the main thread later on; waiting for them keeps a
        // banner manager from starting after its activity has gone, and taking later tests' banners.
        if (activity.mYovoSDK != null) waitFor(() -> !content(AdView.class).isEmpty());
        controller.pause().stop().destroy();
    }

    /** The views of a kind anywhere in the activity's content. */
    protected <T extends View> List<T> content(Class<T> kind) {
        List<T> found = new ArrayList<>();
        collect(activity.findViewById(android.R.id.content), kind, found);
        return found;
    }

    private static <T extends View> void collect(View view, Class<T> kind, List<T> found) {
        if (kind.isInstance(view)) found.add(kind.cast(view));
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), kind, found);
        }
    }

    /** Lets time pass frame by frame. */
    protected static void idle(long millis) {
        for (long t = 0; t < millis; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(16, millis - t)));
        }
    }

    protected static SceneManagerY.Scenes scene() {
        return GameActivityY.fGetSceneManagerY().fGetCurrentScene();
    }

    protected void toMenu() {
        idle(1000);
        assertEquals(SceneManagerY.Scenes.MENU, scene());
    }

    /**
     * A finger down, moved through the points in turn, and up at the last one, in screen pixels.
     * Robolectric draws no frames of its own, so the screen is drawn after each move.
     */
    protected void swipe(float... xy) {
        View root = activity.getWindow().getDecorView();
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, xy[0], xy[1], 0));
        screen();
        for (int i = 2; i < xy.length; i += 2) {
            idle(16);
            root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, xy[i], xy[i + 1], 0));
            screen();
        }
        root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1], 0));
        idle(100);
    }

    protected void tap(float x, float y) {
        swipe(x, y);
    }

    protected void tap(float[] point) {
        swipe(point);
    }

    /** Menu, then a chooser button, then the picture in the given column and row. */
    protected void choose(float[] menuButton, int column, int row) {
        toMenu();
        tap(menuButton);
        idle(100);
        tap(column == 0 ? 180 : 540, 320 * (row + 1));
        idle(100);
    }

    protected void openTools() {
        tap(TOOLS_ARROW);
        idle(400);
    }

    protected void closeTools() {
        tap(TOOLS_ARROW_OPEN);
        idle(400);
    }

    /** Tool in a row of count buttons across the 720 px strip. */
    protected void tapTool(int slot, int count, float y) {
        float space = 720f / count;
        tap(space / 2 + slot * space, y);
        idle(400);
    }

    /** A tool-set button in a bar of count buttons. */
    protected void tapToolSet(int index, int count) {
        tap((index + 1) * (720 / (count + 1)), TOOL_SET_ROW);
        idle(400);
    }

    /** Shape 4, a diamond of colour 30, from the shapes set of the tool bar; it rises to field point 360, 512. */
    protected void addDiamond(int shapesSet, int sets) {
        openTools();
        tapToolSet(shapesSet, sets);
        tapTool(1, 5, TOOL_ROW_OPEN);
        tap(135, SUB_MENU_ROW);
    }

    /** While a diamond rises, a drag on a placed one leaves both, and a fill takes the rising one away. */
    protected void touchesWhileAShapeRises(int shapesSet, int sets) {
        int diamond = resources.ColorsY.ALL_COLORS[30];
        addDiamond(shapesSet, sets);
        idle(1000);
        addDiamond(shapesSet, sets);
        swipe(360, 512 + FIELD_TOP, 500, 690 + FIELD_TOP);
        idle(1000);
        assertEquals(diamond, field().getPixel(360, 512));
        assertNotEquals(diamond, field().getPixel(500, 690));

        addDiamond(shapesSet, sets);
        tap(UP_FILL);
        idle(1500);
        assertNotEquals(diamond, field().getPixel(360, 512));
        assertFalse(game().mIsShapeRunning);
    }

    /** The eraser, chosen before a fill, paints the new back colour. */
    protected void eraserFollowsAFill() {
        openTools();
        tapTool(0, 9, TOOL_ROW_OPEN);
        tap(UP_FILL);
        idle(1500);
        int back = field().getPixel(350, 880);
        stroke(200, 600, 880);
        assertEquals(back, field().getPixel(350, 880));
    }

    /** A horizontal stroke on the field, given in field pixels. */
    protected void stroke(float fromX, float toX, float fieldY) {
        swipe(fromX, fieldY + FIELD_TOP, (fromX + toX) / 2, fieldY + FIELD_TOP, toX, fieldY + FIELD_TOP);
    }

    protected static boolean visible(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    /** Waits, in real time too, for what the ad and interstitial threads hand to the main thread. */
    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle(16);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Lets time pass with the screen drawn as a device would draw it. */
    protected void play(long millis) {
        for (long t = 0; t < millis; t += 50) {
            idle(50);
            screen();
        }
    }

    /** The views of a kind now in the frame layout. */
    protected static <T> List<T> views(Class<T> kind) {
        List<T> found = new ArrayList<>();
        FrameLayout frame = GameActivityY.fGetFrameLayout();
        for (int i = 0; i < frame.getChildCount(); i++) {
            if (kind.isInstance(frame.getChildAt(i))) found.add(kind.cast(frame.getChildAt(i)));
        }
        return found;
    }

    /** The game scene on screen. */
    protected static GameSceneY game() {
        return views(GameSceneY.class).get(0);
    }

    /** The field as it would be saved. */
    protected static Bitmap field() {
        return game().mViewFieldY.fGetFieldBitmap();
    }

    /** The whole screen as drawn. */
    protected Bitmap screen() {
        View root = activity.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        return b;
    }
}
