/*
 * Runs a slide-up panel holding a ToolsMenuY and a ChooseToolsMenuY, moving it between a closed
 * and an opened height through a four-value state. fSetState is where each state change takes
 * effect: it sets the game scene's running flag, restarts or stops its animator, and shows or
 * hides the tool-type row. fUpdate steps the panel every frame while a moving state is set, and
 * calls fSetState once the target is reached.
 */
package dalleTia;

import com.cyveto.collorimg.GameActivityY;

import myLib.SizeY;
import myLib.ViewGroupSingleY;

import scenes.GameSceneY;
import scenes.SceneManagerY;

public class DownMenuY extends ViewGroupSingleY
{
	public enum DownMenuState
	{
		OPENED, CLOSED, MOVING_FROM_OPEN_TO_CLOSE, MOVING_FROM_CLOSE_TO_OPENED;
	}
	
	public enum DownMenuTools
	{
		TUBES, SHAPES, PENCILS, BRUSHES, LAZERS, FIREWORKS, NEON_SHAPES;
	}
	
	private ChooseToolsMenuY mChooseToolsMenu;
	private ToolsMenuY mToolsMenu;
	
	private DownMenuState mState = DownMenuState.CLOSED;
	
	private GameSceneY mGameScene;
	
	public DownMenuY(GameSceneY gameScene, SceneManagerY.Scenes scene)
	{
		super();
		
		mGameScene = gameScene;
		
		this.fSetY(SizeY.fGetPositionY(1.115f) - GameActivityY.fGetViewHeight());
		
		mSpeedY = SizeY.fGetCurrentSize(1300);
		
		// The start position is the closed border, and the open border lies 143 scaled units
		// higher, which is why opening steps with a negative speed.
		BORDER_OPENED = fGetY() + SizeY.fGetCurrentSize(-143); 
		BORDER_CLOSED = fGetY();
		
		fCreateToolsMenu(gameScene, scene);
		fCreateChooseToolsMenu(scene);
	}

	public DownMenuState fGetState()
	{
		return mState;
	}
	
	public void fSetState(DownMenuState state)
	{
		mState = state;
		
		// Both resting states clear the running flag and try to stop the animator; only CLOSED
		// also hides the tool-type row, which the constructor has already created.
		if (state == DownMenuState.CLOSED || state == DownMenuState.OPENED)
		{
			mGameScene.mIsDownMenuRunning = false;
			mGameScene.fAnimatorTryToStop();
			
			if (state == DownMenuState.CLOSED)
				mChooseToolsMenu.fSetVisible(false);
		}
		else 
		{
			// The row appears as soon as opening starts and stays visible while closing, until
			// CLOSED is reached.
			if (state == DownMenuState.MOVING_FROM_CLOSE_TO_OPENED)
				mChooseToolsMenu.fSetVisible(true);

			mGameScene.mIsDownMenuRunning = true;
			mGameScene.fAnimatorTryToRestart();
		}
	}
	
	private final float BORDER_OPENED;
	private final float BORDER_CLOSED;
	
	@Override
	public void fUpdate(float deltaTime)
	{
		super.fUpdate(deltaTime);
		
		switch (mState)
		{
			case MOVING_FROM_CLOSE_TO_OPENED:
				// Once fMoveYTo reports the border reached, the resting state ends further
				// movement on later frames.
				if (fMoveYTo(BORDER_OPENED, -mSpeedY * deltaTime))
					fSetState(DownMenuState.OPENED);
				break;
				
			case MOVING_FROM_OPEN_TO_CLOSE:
				if (fMoveYTo(BORDER_CLOSED, mSpeedY * deltaTime))
					fSetState(DownMenuState.CLOSED);
				break;
				
			default:
				break;
		}		
	}
	
	private void fCreateToolsMenu(GameSceneY gameScene, SceneManagerY.Scenes scene)
	{
		mToolsMenu = new ToolsMenuY(gameScene, scene);
		mToolsMenu.fSetY(SizeY.fGetPositionY(-0.238f));
		fAddView(mToolsMenu);
	}
	
	private void fCreateChooseToolsMenu(SceneManagerY.Scenes scene)
	{
		mChooseToolsMenu = new ChooseToolsMenuY(scene, this);
		mChooseToolsMenu.fSetY(SizeY.fGetPositionY(-0.113f));
		fAddView(mChooseToolsMenu);
	}
	
	public void fChoosePencil(DownMenuTools tool, int toolsNum)
	{
		mToolsMenu.fChoosePencil(tool, toolsNum);
	}
}
