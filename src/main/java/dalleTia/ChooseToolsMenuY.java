/*
 * Builds the row of tool-type buttons for the down menu from the current scene. A background image
 * is added first, then one ChooseToolY for each tool kind the scene offers, each given the owning
 * DownMenuY. The buttons are then spaced evenly across the display width in one pass, so the
 * layout fits however many tools a scene has.
 */
package dalleTia;

import java.util.EnumMap;

import myLib.SizeY;
import myLib.ViewGroupSingleY;
import myLib.ViewSingleY;

import scenes.SceneManagerY;

public class ChooseToolsMenuY extends ViewGroupSingleY
{
	public ChooseToolsMenuY(SceneManagerY.Scenes scene, DownMenuY menu)
	{
		super();
	
		fCreateBack();
		
		fCreateChooseToolse(scene, menu);
	}
	
	/**
	 * EnumMap iterates in enum declaration order, not insertion order, so for DRAW the buttons are
	 * laid out SHAPES, PENCILS, BRUSHES.
	 */
	private EnumMap<DownMenuY.DownMenuTools, ChooseToolY> mChooseTools = new EnumMap<DownMenuY.DownMenuTools, ChooseToolY>(DownMenuY.DownMenuTools.class);
	
	private void fCreateBack()
	{
		ViewSingleY menuBack = new ViewSingleY("gfx/game/down_menu/choosetools_menu/back.png", false);
		fAddView(menuBack);
		menuBack.fSetXYCenter(SizeY.DISPLAY_WIDTH / 2, SizeY.fGetCurrentSize(65));
	}
	
	private void fCreateChooseToolse(SceneManagerY.Scenes scene, DownMenuY menu)
	{
		switch (scene)
		{
			case DRAW_FREE:
			case DRAW:
				mChooseTools.put(DownMenuY.DownMenuTools.PENCILS, new ChooseToolY(menu, "gfx/game/down_menu/choosetools_menu/but_pencil.png", DownMenuY.DownMenuTools.PENCILS));
				mChooseTools.put(DownMenuY.DownMenuTools.BRUSHES, new ChooseToolY(menu, "gfx/game/down_menu/choosetools_menu/but_brush.png",  DownMenuY.DownMenuTools.BRUSHES));
				mChooseTools.put(DownMenuY.DownMenuTools.SHAPES,  new ChooseToolY(menu, "gfx/game/down_menu/choosetools_menu/but_shape.png",  DownMenuY.DownMenuTools.SHAPES));
				break;
			case PAINT:
				mChooseTools.put(DownMenuY.DownMenuTools.TUBES,  new ChooseToolY(menu, "gfx/game/down_menu/choosetools_menu/but_tube.png",   DownMenuY.DownMenuTools.TUBES));
				mChooseTools.put(DownMenuY.DownMenuTools.SHAPES, new ChooseToolY(menu, "gfx/game/down_menu/choosetools_menu/but_shape.png",  DownMenuY.DownMenuTools.SHAPES));
				break;
			case LAZER:
				mChooseTools.put(DownMenuY.DownMenuTools.LAZERS,      new ChooseToolY(menu, "gfx/game/down_menu/choosetools_menu/but_lazer.png",        DownMenuY.DownMenuTools.LAZERS));
				mChooseTools.put(DownMenuY.DownMenuTools.NEON_SHAPES, new ChooseToolY(menu, "gfx/game/down_menu/choosetools_menu/but_neon_shapes.png", DownMenuY.DownMenuTools.NEON_SHAPES));
				break;
			case FIRE_WORK:
				mChooseTools.put(DownMenuY.DownMenuTools.FIREWORKS, new ChooseToolY(menu, "gfx/game/down_menu/choosetools_menu/but_firework.png", DownMenuY.DownMenuTools.FIREWORKS));
				break;

			// Any other scene leaves the map empty, so no buttons are added and only the
			// background shows.
			default:
				break;
		}
		fSetChooseToolsOnPositions();
	}

	private void fSetChooseToolsOnPositions()
	{
		int counter = 0;
		for (ChooseToolY tool : mChooseTools.values())
		{
			// Splits the width into size+1 equal gaps and centers tool i at gap i+1; with three
			// tools and a width of 800 the centers land at 200, 400 and 600.
			tool.fSetXCenter((counter + 1) * (SizeY.DISPLAY_WIDTH / (mChooseTools.values().size() + 1)));
			fAddView(tool);
			
			counter += 1;
		}
	}
}
