/*
 * Builds the bottom tool strip of the drawing screens: a background image, an optional button that
 * opens and closes the down menu, and one or more rows of tool buttons chosen by the scene. The
 * constructor fills mPencils with one ToolY array per tool set and lays every set out in the same
 * centred row, so the sets overlap on screen. fChoosePencil then shows only the set that matches
 * the requested tool, opens the chosen button and closes any other button of that set that is open
 * or opening.
 */
package dalleTia;

import garroNor.SubDownMenuY;

import java.util.EnumMap;

import myLib.AudioY;
import myLib.GoogleAnalyticsY;
import myLib.SizeY;
import myLib.ViewButtonScaleY;
import myLib.ViewGroupSingleY;
import myLib.ViewSingleY;

import scenes.GameSceneY;
import scenes.SceneManagerY;

public class ToolsMenuY extends ViewGroupSingleY {
    /**
     * Slot indexes used inside the pencil, brush, lazer and tube arrays; every slot from
     * TOOL_POS_ELSE_COLOR upward is a plain colour.
     */
    public static final int TOOL_POS_ERASER = 0;
    public static final int TOOL_POS_MULTI_COLOR = 1;
    public static final int TOOL_POS_ELSE_COLOR = 2;

    /**
     * One button array per tool set, filled only for the sets the scene uses. EnumMap iterates in
     * the enum's declaration order, and both the layout and fChoosePencil walk the sets in that
     * order.
     */
    private EnumMap<DownMenuY.DownMenuTools, ToolY[]> mPencils = new EnumMap<DownMenuY.DownMenuTools, ToolY[]>(DownMenuY.DownMenuTools.class);


    /**
     * The back image is added first, then the toggle button, then every tool button.
     */
    public ToolsMenuY(final GameSceneY gameScene, final SceneManagerY.Scenes scene) {
        //down menu back
        fCreateBack();

        //but up
        if (scene != SceneManagerY.Scenes.FIRE_WORK && scene != SceneManagerY.Scenes.TEACH_DRAW_NEON) {
            // The fireworks and neon teaching scenes get no toggle button from this class.
            fCreateButtonUp(gameScene, scene);
        }

        //-------------------------------------pencils-------------------------------------------------------------------------------
        fCreatePencils(gameScene, scene);

    }

    private void fCreateBack() {
        ViewSingleY menuBack = new ViewSingleY("gfx/game/down_menu/tools_menu/back.png", false);
        fAddView(menuBack);
        // The back image is centred horizontally on the display.
        menuBack.fSetXCenter(SizeY.DISPLAY_WIDTH / 2);
    }

    private void fCreateButtonUp(final GameSceneY gameScene, final SceneManagerY.Scenes scene) {
        ViewButtonScaleY backBut = new ViewButtonScaleY("gfx/game/down_menu/but_up.png") {
            @Override
            protected void fActionTouchDown() {
                // The button sound is played on touch down, after the base touch handling.
                super.fActionTouchDown();
                AudioY.fPlayEffect(AudioY.AU_BUT);
            }

            @Override
            public void fAction() {
                // Any colour sub-menu is set to close first, so it does not stay up while the down
                // menu toggles.
                GoogleAnalyticsY.f_SendEventsScene("BUT_UP");
                //close color tool menu
                if (gameScene.mSubDownMenuY != null)
                    gameScene.mSubDownMenuY.fSetState(SubDownMenuY.SubDownMenuState.MOVING_FROM_OPEN_TO_CLOSE);

                //toggle
                DownMenuY.DownMenuState state = gameScene.mDownMenuY.fGetState();
                // Opened or opening counts as open and starts closing. Any other state, closed or
                // closing, starts opening, so a tap during an animation reverses it.
                if (state == DownMenuY.DownMenuState.OPENED || state == DownMenuY.DownMenuState.MOVING_FROM_CLOSE_TO_OPENED) {
                    gameScene.mDownMenuY.fSetState(DownMenuY.DownMenuState.MOVING_FROM_OPEN_TO_CLOSE);
                } else {
                    gameScene.mDownMenuY.fSetState(DownMenuY.DownMenuState.MOVING_FROM_CLOSE_TO_OPENED);
                }
            }
        };

        backBut.fSetY(SizeY.fGetPositionY(-0.0653f));
        // The LAZER scene puts the button 7 scaled units further right than the other scenes, 418
        // instead of 425 left of centre.
        if (scene == SceneManagerY.Scenes.LAZER)
            backBut.fSetX(SizeY.DISPLAY_WIDTH / 2 - SizeY.fGetCurrentSize(418));
        else
            backBut.fSetX(SizeY.DISPLAY_WIDTH / 2 - SizeY.fGetCurrentSize(425));
        fAddView(backBut);

    }

    private void fCreatePencils(GameSceneY gameScene, SceneManagerY.Scenes scene) {
        // Scenes not listed leave mPencils empty, so no tool buttons are added and fChoosePencil
        // has nothing to show. DRAW and PAINT each build their own shapes buttons from the same
        // five images.
        switch (scene) {
            case DRAW:
            case DRAW_FREE:
                mPencils.put(DownMenuY.DownMenuTools.PENCILS, fLoadPencils(gameScene));
                mPencils.put(DownMenuY.DownMenuTools.BRUSHES, fLoadBrushes(gameScene));
                mPencils.put(DownMenuY.DownMenuTools.SHAPES, fLoadShapes(gameScene));
                break;

            case LAZER:
                mPencils.put(DownMenuY.DownMenuTools.LAZERS, fLoadLazers(gameScene));
                mPencils.put(DownMenuY.DownMenuTools.NEON_SHAPES, fLoadNeonShapes(gameScene));
                break;

            case PAINT:
                mPencils.put(DownMenuY.DownMenuTools.TUBES, fLoadTubes(gameScene));
                mPencils.put(DownMenuY.DownMenuTools.SHAPES, fLoadShapes(gameScene));
                break;

            case TEACH_DRAW_NEON:
                mPencils.put(DownMenuY.DownMenuTools.LAZERS, fLoadLazers(gameScene));
                break;

            case FIRE_WORK:
                mPencils.put(DownMenuY.DownMenuTools.FIREWORKS, fLoadFireWorks(gameScene));
                break;

            default:
                break;
        }

        // Layout runs once, after every set for the scene has been loaded.
        fSetPencilsOnPositions();
    }

    private void fSetPencilsOnPositions() {
        for (ToolY[] buts : mPencils.values()) {
            // The scaled 720 width is split evenly among the set's buttons, and the first centre
            // sits half a space in from the left edge of that band. With 9 buttons and a scaled
            // width of 720, space is 80 and startX is W/2 - 360 + 40. The centres then run from
            // W/2 - 320 to W/2 + 320.
            float space = (float) SizeY.fGetCurrentSize(720) / buts.length;
            float startX = SizeY.DISPLAY_WIDTH / 2 - (space * buts.length / 2f) + space / 2f;
            for (int i = 0; i < buts.length; i++) {
                buts[i].fSetXCenter(i * space + startX);
                // Every set is added to this group, whether or not it will be shown; visibility is
                // decided later in fChoosePencil.
                fAddView(buts[i]);
            }
        }
    }

    /**
     * Slot 0 is the eraser and slot 1 is multi-color. The color files start at 0 from slot
     * TOOL_POS_ELSE_COLOR, hence i - TOOL_POS_ELSE_COLOR. With 9 slots that loads files 0 to 6.
     * The brush, lazer and tube loaders follow the same layout.
     */
    private ToolY[] fLoadPencils(GameSceneY gameScene) {
        ToolY[] pencils = new ToolY[9];
        for (int i = 0; i < pencils.length; i++) {
            if (i == TOOL_POS_ERASER) {
                pencils[i] = new ToolY(gameScene, "gfx/game/down_menu/tools_menu/pencils/eraser.png",
                        DownMenuY.DownMenuTools.PENCILS, i);
            } else if (i == TOOL_POS_MULTI_COLOR) {
                pencils[i] = new ToolY(gameScene, "gfx/game/down_menu/tools_menu/pencils/multi.png",
                        DownMenuY.DownMenuTools.PENCILS, i);
            } else {
                pencils[i] = new ToolY(gameScene, "gfx/game/down_menu/tools_menu/pencils/" + String.valueOf(i - TOOL_POS_ELSE_COLOR)
                        + ".png", DownMenuY.DownMenuTools.PENCILS, i);
            }
        }
        return pencils;
    }

    private ToolY[] fLoadBrushes(GameSceneY gameScene) {
        // Same slot layout as the pencils: 9 slots, with colour files 0 to 6 taken from the
        // brushes folder.
        ToolY[] brushes = new ToolY[9];
        for (int i = 0; i < brushes.length; i++) {
            if (i == TOOL_POS_ERASER) {
                brushes[i] = new ToolY(gameScene, "gfx/game/down_menu/tools_menu/brushes/eraser.png",
                        DownMenuY.DownMenuTools.BRUSHES, i);
            } else if (i == TOOL_POS_MULTI_COLOR) {
                brushes[i] = new ToolY(gameScene, "gfx/game/down_menu/tools_menu/brushes/multi.png",
                        DownMenuY.DownMenuTools.BRUSHES, i);
            } else {
                brushes[i] = new ToolY(gameScene, "gfx/game/down_menu/tools_menu/brushes/" + String.valueOf(i - TOOL_POS_ELSE_COLOR)
                        + ".png", DownMenuY.DownMenuTools.BRUSHES, i);
            }
        }
        return brushes;
    }

    private ToolY[] fLoadLazers(GameSceneY gameScene) {
        // Only 8 slots here, so colour files 0 to 5 are loaded after the eraser and the
        // multi-colour slot.
        ToolY[] lazers = new ToolY[8];
        for (int i = 0; i < lazers.length; i++) {
            if (i == TOOL_POS_ERASER) {
                lazers[i] = new ToolY(gameScene, "gfx/game/down_menu/tools_menu/lazers/eraser.png",
                        DownMenuY.DownMenuTools.LAZERS, i);
            } else if (i == TOOL_POS_MULTI_COLOR) {
                lazers[i] = new ToolY(gameScene, "gfx/game/down_menu/tools_menu/lazers/multi.png",
                        DownMenuY.DownMenuTools.LAZERS, i);
            } else {
                lazers[i] = new ToolY(gameScene, "gfx/game/down_menu/tools_menu/lazers/" + String.valueOf(i - TOOL_POS_ELSE_COLOR)
                        + ".png", DownMenuY.DownMenuTools.LAZERS, i);
            }
        }
        return lazers;
    }

    private ToolY[] fLoadTubes(GameSceneY gameScene) {
        // 9 slots like the pencils, with colour files 0 to 6 taken from the tubes folder.
        ToolY[] tubes = new ToolY[9];
        for (int i = 0; i < tubes.length; i++) {
            if (i == TOOL_POS_ERASER) {
                tubes[i] = new ToolY(gameScene, "gfx/game/down_menu/tools_menu/tubes/eraser.png",
                        DownMenuY.DownMenuTools.TUBES, i);
            } else if (i == TOOL_POS_MULTI_COLOR) {
                tubes[i] = new ToolY(gameScene, "gfx/game/down_menu/tools_menu/tubes/multi.png",
                        DownMenuY.DownMenuTools.TUBES, i);
            } else {
                tubes[i] = new ToolY(gameScene, "gfx/game/down_menu/tools_menu/tubes/" + String.valueOf(i - TOOL_POS_ELSE_COLOR)
                        + ".png", DownMenuY.DownMenuTools.TUBES, i);
            }
        }
        return tubes;
    }

    private ToolY[] fLoadFireWorks(GameSceneY gameScene) {
        // Fireworks have no eraser or multi-colour slot. Each of the 7 slots maps straight to
        // files 0 to 6, and the same index is passed as the tool number.
        ToolY[] fireworks = new ToolY[7];
        for (int i = 0; i < fireworks.length; i++) {
            fireworks[i] = new ToolY(gameScene, "gfx/game/down_menu/tools_menu/fireworks/"
                    + String.valueOf(i) + ".png",
                    DownMenuY.DownMenuTools.FIREWORKS, i);
        }
        return fireworks;
    }

    private ToolY[] fLoadShapes(GameSceneY gameScene) {
        // Five shape buttons, files 0 to 4, with the index as the tool number.
        ToolY[] shapes = new ToolY[5];
        for (int i = 0; i < shapes.length; i++) {
            shapes[i] = new ToolY(gameScene, "gfx/game/down_menu/tools_menu/shapes/" + String.valueOf(i) + ".png",
                    DownMenuY.DownMenuTools.SHAPES, i);
        }
        return shapes;
    }

    private ToolY[] fLoadNeonShapes(GameSceneY gameScene) {
        // Six neon shape buttons, files 0 to 5, indexed the same way as the shapes.
        ToolY[] shapes = new ToolY[6];
        for (int i = 0; i < shapes.length; i++) {
            shapes[i] = new ToolY(gameScene, "gfx/game/down_menu/tools_menu/neon_shapes/"
                    + String.valueOf(i) + ".png",
                    DownMenuY.DownMenuTools.NEON_SHAPES, i);
        }
        return shapes;
    }

    //---------------------------choose pencil-----------------------------
    public void fChoosePencil(DownMenuY.DownMenuTools tool, int pencilNum) {
        // pencilNum is an index into the matching set's array, the same index each loader passed
        // to ToolY.
        for (DownMenuY.DownMenuTools arraysPencil : mPencils.keySet()) {
            //main pencils
            if (arraysPencil == tool) {
                ToolY[] arrays = mPencils.get(arraysPencil);
                for (int i = 0; i < arrays.length; i++) {
                    ToolY but = arrays[i];

                    //other tools of the set
                    if (i != pencilNum) {
                        // Only buttons that are open or opening are sent to closing, so closed
                        // buttons do not start a close animation.
                        if (but.fGetState() == ToolY.ViewButtonDownMenuState.OPENED
                                || but.fGetState() == ToolY.ViewButtonDownMenuState.MOVING_FROM_CLOSE_TO_OPENED) {
                            but.fSetState(ToolY.ViewButtonDownMenuState.MOVING_FROM_OPEN_TO_CLOSE);
                        }
                    } else {
                        //chosen tool
                        but.fDo();
                        // fDo runs first, and then the chosen button is set to opening whatever
                        // its current state.
                        but.fSetState(ToolY.ViewButtonDownMenuState.MOVING_FROM_CLOSE_TO_OPENED);
                    }
                    // Every button of the matching set is made visible, the closed ones included.
                    but.fSetVisible(true);
                }
            }
            //else pencils
            else {
                // All other sets are hidden. If tool has no entry in mPencils, every set ends up
                // hidden. A pencilNum outside the array opens nothing but still closes the open
                // buttons.
                ToolY[] arrays = mPencils.get(arraysPencil);
                for (int i = 0; i < arrays.length; i++) {
                    arrays[i].fSetVisible(false);
                }
            }
        }

    }

}
