package dalleTia;

import myLib.ViewButtonScaleY;

/**
 * Tool-set button of the choose bar. A tap switches the tool row to its set, opened on the slot
 * each scene starts a set with: multi colour for pencils, brushes, tubes and lazers, slot 0 for
 * the others.
 */
public class ChooseToolY extends ViewButtonScaleY
{
	private DownMenuY mDownMenu;
	private DownMenuY.DownMenuTools mTool;

	public ChooseToolY(DownMenuY menu, String image, DownMenuY.DownMenuTools tool)
	{
		super(image);

		mDownMenu = menu;
		mTool = tool;
	}

	@Override
	public void fAction()
	{
		switch (mTool)
		{
			case PENCILS:
			case BRUSHES:
			case TUBES:
			case LAZERS:
				mDownMenu.fChoosePencil(mTool, ToolsMenuY.TOOL_POS_MULTI_COLOR);
				break;

			default:
				mDownMenu.fChoosePencil(mTool, 0);
				break;
		}
	}
}
