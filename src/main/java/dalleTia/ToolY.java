/*
 * Drives one button in the tool menu. Its constructor picks a closed and an opened height from the
 * tool kind and slot number, and fUpdate snaps the button between those heights when a moving
 * state is set. A touch tells the game scene's down menu to choose this tool and start closing.
 * fDo carries out the choice, mapping the slot number to a shape, a neon shape, a color, the
 * multi-color mode or the eraser, and opens or closes the sub menu to match.
 */
package dalleTia;

import garroNor.SubDownMenuY;

import myLib.AudioY;
import myLib.SizeY;
import myLib.ViewButtonScaleY;

import resources.ColorsY;

import scenes.GameSceneY;

public class ToolY extends ViewButtonScaleY
{
	public enum ViewButtonDownMenuState
	{
		OPENED, CLOSED, MOVING_FROM_OPEN_TO_CLOSE, MOVING_FROM_CLOSE_TO_OPENED, 
		IN_CLOSE_MOVING_UP, IN_CLOSE_MOVING_DOWN;
	}
	
	private ViewButtonDownMenuState mState;
	
	private GameSceneY mGameScene;
	
	public ToolY(GameSceneY gameScene, String resName, DownMenuY.DownMenuTools tool, int toolsNum)
	{
		super(resName);
		
		mGameScene = gameScene;
		mTool = tool;
		mToolsNum = toolsNum;
		
		// Borders must be computed here, before setY reads BORDER_CLOSED.
		fSetBorders(tool, toolsNum);
	
		this.setY(BORDER_CLOSED);
		mSpeedY = SizeY.fGetCurrentSize(450);
		
		fSetTimeForMovingInClose();
		
		fSetState(ViewButtonDownMenuState.CLOSED);
		
		// Sets the pivot to the button's horizontal middle, so the smaller scale given to slots
		// other than 0 shrinks it around its center.
		this.setPivotX(fGetWidth() / 2);
		
		// Fireworks slots are offset by one against the ToolsMenuY position constants, so in fDo
		// slot 0 is treated as position 1.
		if (tool == DownMenuY.DownMenuTools.FIREWORKS)
			delta = 1;
	}

	public ViewButtonDownMenuState fGetState()
	{
		return mState;
	}

	public void fSetState(ViewButtonDownMenuState state)
	{
		mState = state;
	}
	
	public float BORDER_OPENED;
	public float BORDER_CLOSED;
	protected float mDownBorderMoveY;
	protected float mUpBorderMoveY;
	
	/**
	 * Slot 0 gets its own pair of heights for pencils, brushes, tubes and lazers, and the other
	 * slots of these kinds except tubes are also scaled down; fireworks, shapes and neon shapes
	 * use one pair for every slot.
	 */
	public void fSetBorders(DownMenuY.DownMenuTools tool, int toolsNum)
	{
		switch (tool)
		{
			case PENCILS:
				BORDER_OPENED = SizeY.fGetCurrentSize(toolsNum != 0 ? - 20 : 20);
				BORDER_CLOSED = SizeY.fGetCurrentSize(toolsNum == 0 ? 45 : 19);
				
				if(toolsNum != 0)
				{
					this.setScaleX(0.92f);
					this.setScaleY(0.92f);
				}
				break;
				
			case BRUSHES:
				BORDER_OPENED = SizeY.fGetCurrentSize(toolsNum != 0 ? - 20 : 20);
				BORDER_CLOSED = SizeY.fGetCurrentSize(toolsNum != 0 ?  10 : 45);
				
				if(toolsNum != 0)
				{
					this.setScaleX(0.96f);
					this.setScaleY(0.96f);
				}
				break;
			case TUBES:
				BORDER_OPENED = SizeY.fGetCurrentSize(toolsNum == 0 ?   20 : - 20);
				BORDER_CLOSED = SizeY.fGetCurrentSize(toolsNum != 0 ?   20 : 45);
				break;
			case LAZERS:
				BORDER_OPENED = SizeY.fGetCurrentSize(toolsNum != 0 ? - 30 : 20);
				BORDER_CLOSED = SizeY.fGetCurrentSize(toolsNum != 0 ?   6  : 45);
				
				if(toolsNum != 0)
				{
					this.setScaleX(0.93f);
					this.setScaleY(0.93f);
				}
				break;
			case FIREWORKS:
				BORDER_OPENED = SizeY.fGetCurrentSize(-13);
				BORDER_CLOSED = SizeY.fGetCurrentSize(20);
				break;
			case SHAPES:
				BORDER_OPENED = SizeY.fGetCurrentSize(26);
				BORDER_CLOSED = SizeY.fGetCurrentSize(26);
				break;
				
			case NEON_SHAPES:
				BORDER_OPENED = SizeY.fGetCurrentSize(20);
				BORDER_CLOSED = SizeY.fGetCurrentSize(30);
				break;
		}
	}
	
	private DownMenuY.DownMenuTools mTool;
	private int mToolsNum;
	
	@Override
	protected void fActionTouchDown()
	{
		// Only shape buttons pass the touch on to ViewButtonScaleY; the sound plays for every
		// tool.
		if (mTool == DownMenuY.DownMenuTools.SHAPES)
		{
			super.fActionTouchDown();
		}
		
		AudioY.fPlayEffect(AudioY.AU_BUT);
	}
	
	@Override
	protected void fActionTouchUp()
	{
		if (mTool == DownMenuY.DownMenuTools.SHAPES)
		{
			super.fActionTouchUp();
		}
		
		fAction();
	}
	
	/**
	 * The down menu learns which tool was picked before its closing starts, so the selection
	 * reaches ToolsMenuY first.
	 */
	@Override
	public void fAction()
	{			
		mGameScene.mDownMenuY.fChoosePencil(mTool, mToolsNum);
		mGameScene.mDownMenuY.fSetState(DownMenuY.DownMenuState.MOVING_FROM_OPEN_TO_CLOSE);
	}
	
	private int delta = 0;
	public void fDo()
	{
		if (mTool == DownMenuY.DownMenuTools.SHAPES)
		{
			mGameScene.mSubDownMenuY.fSetItems(mTool, mToolsNum);
			mGameScene.mSubDownMenuY.fSetState(SubDownMenuY.SubDownMenuState.MOVING_FROM_CLOSE_TO_OPENED);
		}
		else if (mTool == DownMenuY.DownMenuTools.NEON_SHAPES)
		{
			mGameScene.mViewFieldY.fSetNeonShape(mToolsNum);
		}
		else if (mToolsNum + delta >= ToolsMenuY.TOOL_POS_ELSE_COLOR)
		{
			int[] curIndexesAllColors = new int[] { 1, 7, 14, 17, 22, 27, 30 };
			// Index into the color table, counted from the first color slot. For pencils at slot
			// TOOL_POS_ELSE_COLOR + 2 it is 2, which picks ALL_COLORS[14] through the table above;
			// values past 6 throw for the tools that use that table.
			int indexColor = mToolsNum - ToolsMenuY.TOOL_POS_ELSE_COLOR + delta;
			
			int color;
			if (mTool == DownMenuY.DownMenuTools.LAZERS)		color = ColorsY.	LAZER_COLORS[indexColor];
			else if (mTool == DownMenuY.DownMenuTools.FIREWORKS)	color = ColorsY.    FIREWORKS_COLORS[indexColor];
			else 										color = ColorsY.	ALL_COLORS[ curIndexesAllColors[indexColor] ];
			
			switch (mTool)
			{
				case PENCILS:
					mGameScene.mViewFieldY.fSetColorForPencil(color);
					break;
					
				case BRUSHES:
					mGameScene.mViewFieldY.fSetColorForBrush(color);
					break;
					
				case TUBES:
					mGameScene.mViewFieldY.fSetColorForTube(color);
					break;
					
				case LAZERS:
					mGameScene.mViewFieldY.fSetColorForLazer(color);
					break;
					
				case FIREWORKS:
					mGameScene.mViewFieldY.fSetColorForFireWork(color, mToolsNum);
					break;
	
				default:
					break;
			}
			
			// Only pencils, brushes and tubes reach this check and open the sub menu; lazers and
			// fireworks do not.
			if (mTool != DownMenuY.DownMenuTools.LAZERS && mTool != DownMenuY.DownMenuTools.FIREWORKS && mTool != DownMenuY.DownMenuTools.NEON_SHAPES)
			{
				mGameScene.mSubDownMenuY.fSetItems(mTool, indexColor);
				mGameScene.mSubDownMenuY.fSetState(SubDownMenuY.SubDownMenuState.MOVING_FROM_CLOSE_TO_OPENED);
			}
		}
		else if (mToolsNum + delta == ToolsMenuY.TOOL_POS_MULTI_COLOR)
		{
			switch (mTool)
			{
				case PENCILS:
					mGameScene.mViewFieldY.fSetColorForMultiPencil();
					break;
					
				case BRUSHES:
					mGameScene.mViewFieldY.fSetColorForMultiBrush();
					break;
					
				case TUBES:
					mGameScene.mViewFieldY.fSetColorForMultiTube();
					break;
					
				case LAZERS:
					mGameScene.mViewFieldY.fSetColorForMultiLazer();
					break;
					
				case FIREWORKS:
					mGameScene.mViewFieldY.fSetColorForMultiFireWork();
					break;
	
				default:
					break;
			}
			
			// Multi-color and eraser choices close the sub menu, and skip that step when the scene
			// has none.
			if (mGameScene.mSubDownMenuY != null)
				mGameScene.mSubDownMenuY.fSetState(SubDownMenuY.SubDownMenuState.MOVING_FROM_OPEN_TO_CLOSE);
		}
		else if (mToolsNum + delta == ToolsMenuY.TOOL_POS_ERASER)
		{
			mGameScene.mViewFieldY.fSetColorForErase();
			
			if (mGameScene.mSubDownMenuY != null)
				mGameScene.mSubDownMenuY.fSetState(SubDownMenuY.SubDownMenuState.MOVING_FROM_OPEN_TO_CLOSE);
		}
	}
	
	@Override
	public void fUpdate(float deltaTime)
	{
		super.fUpdate(deltaTime);
		
		// Moving states jump straight to the target border in one frame and then settle, instead
		// of stepping by mSpeedY over several frames.
		switch (mState)
		{
			case MOVING_FROM_CLOSE_TO_OPENED:
				this.fSetY(BORDER_OPENED);
				fSetState(ViewButtonDownMenuState.OPENED);
				break;
			
			case MOVING_FROM_OPEN_TO_CLOSE:
				this.fSetY(BORDER_CLOSED);
				fSetState(ViewButtonDownMenuState.CLOSED);
				break;
	
			default:
				break;
		}
	}
	
	/**
	 * Set from SizeY.fNextFloat with bounds 3 and 3.7 when the button is built.
	 */
	protected float mTimeForMoveY;
	
	public void fSetTimeForMovingInClose()
	{
		mTimeForMoveY = SizeY.fNextFloat(3f, 3.7f);
	}
}
