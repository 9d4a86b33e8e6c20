/*
 * Builds the top panel of a game scene: a background strip and buttons that leave the scene, run
 * the scene's erase effect, cycle the field's background color, save the field as a numbered JPEG
 * and open the gallery. Buttons are kept in mViewButtons, indexed by the BUT_ constants, with each
 * slot an array so the color slot can hold several stacked buttons of which one is visible. Done
 * and Gallery share one position, and fTurnOnButton swaps which of them is shown. The back button
 * waits on a background thread for the interstitial state to reach IS_DONE, then switches scenes
 * on the UI thread.
 */
package lorviVan;

import static myLib.SizeY.DISPLAY_WIDTH;
import static myLib.SizeY.fGetPositionX;
import static myLib.SizeY.fGetPositionY;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;

import com.cyveto.collorimg.GameActivityY;
import com.revo.color.YovoSDK;

import dalleTia.DownMenuY.DownMenuState;

import garroNor.SubDownMenuY.SubDownMenuState;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Comparator;

import myLib.AudioY;
import myLib.ViewButtonScaleY;
import myLib.ViewGroupSingleY;
import myLib.ViewSingleY;

import braneRen.BraneRenY;

import scenes.GameSceneY;
import scenes.SceneManagerY.Scenes;

public class UpMenuY extends ViewGroupSingleY {

	/**
	 * These are indices into mViewButtons and values for fTurnOnButton, where only BUT_DONE and
	 * BUT_GALLERY have an effect.
	 */
	public static final int BUT_BACK_TO_MENU = 0;
	public static final int BUT_CLOUD = 1;
	public static final int BUT_CHANGE_BACK_COLOR = 2;
	public static final int BUT_DONE = 3;
	public static final int BUT_GALLERY = 4;
	
	private GameSceneY mGameSceneY;
	/**
	 * There is one slot per BUT_ constant. Each slot holds a one-element array except
	 * BUT_CHANGE_BACK_COLOR, which holds two or four buttons depending on the scene.
	 */
	private ViewButtonScaleY[][] mViewButtons = new ViewButtonScaleY[5][];
	private float delta = -0.01f;
	// для проверки инстера
	private volatile boolean isCheckedBTMM = false;
	
	/**
	 * Call order matters. fAddButColor calls fSetColorForChangeBackNext, which reads the slot it
	 * has just filled. The closing fTurnOnButton indexes both the Done and Gallery slots, so it
	 * must run after both are created.
	 */
	public UpMenuY (final GameSceneY gameSceneY, final Scenes scene)
	{
		super();
		
		
		mGameSceneY = gameSceneY;
		
		fAddBack();
		fAddButBackToMainMenu(scene);
		fAddButCloud(scene);
		fAddButColor(scene);
		fAddButDone(scene);
		fAddButGallery();
		
		// Done and Gallery are placed at the same spot, so this hides Gallery and leaves only Done
		// showing at start.
		fTurnOnButton(BUT_DONE);
	}//UpMenuY
	
	private void fAddBack ()
	{
		final ViewSingleY back = new ViewSingleY("gfx/up_panel/back.png", false);
		
		fAddView(back);
		// Centers the strip horizontally on the display width.
		back.fSetXCenter(DISPLAY_WIDTH / 2);
	}//fAddBack
	
	private void fAddButBackToMainMenu (final Scenes scene)
	{
		final ViewButtonScaleY but = new ViewButtonScaleY("gfx/up_panel/but_back.png")
		{

			@Override
			protected void fActionTouchDown() {
				super.fActionTouchDown();
				
				AudioY.fPlayEffect(AudioY.AU_BUT);
			}

			@Override
			public void fAction() 
			{				
				// Guards against repeated taps while the interstitial and scene switch are
				// pending. It is cleared only inside the UI-thread runnable after the switch, so
				// any tap in between does nothing.
				if (!isCheckedBTMM) 
				{
					isCheckedBTMM = true;


					
					
					// Stops and releases every non-null player in AudioY.mMediaFuses and nulls its
					// slot, so a second pass skips it.
					if (AudioY.mMediaFuses != null) {
						for (int i = 0; i < AudioY.mMediaFuses.length; i++) {
							if (AudioY.mMediaFuses[i] != null) {
								AudioY.mMediaFuses[i].stop();
								AudioY.mMediaFuses[i].release();
								AudioY.mMediaFuses[i] = null;
							}//if
						}//for
					}//if
					// опускаем вниз
					if (mGameSceneY.mSubDownMenuY != null)
						mGameSceneY.mSubDownMenuY
							.fSetState(SubDownMenuState.MOVING_FROM_OPEN_TO_CLOSE);
					// опускаем вниз
					if (mGameSceneY.mDownMenuY != null)
						mGameSceneY.mDownMenuY
							.fSetState(DownMenuState.MOVING_FROM_OPEN_TO_CLOSE);
					
					// Marks the interstitial as pending before asking the activity to show it; the
					// thread below waits for this state to become IS_DONE.
					YovoSDK.setInterState(YovoSDK.IS_WAITED);
					GameActivityY.SELF.fShowInterstitional();
					
					// Polls the interstitial state every 20 ms off the UI thread. An interruption
					// is only printed and the loop keeps waiting, so the thread finishes only once
					// the state is IS_DONE.
					Thread t = new Thread(new Runnable() 
					{

						@Override
						public void run() 
						{
							while(YovoSDK.getInterState()!=YovoSDK.IS_DONE)
							{
								try
								{
									Thread.sleep(20);
								}
								catch (InterruptedException e) 
								{
									e.printStackTrace();
								}
								
							}

							// Scene changes are posted to the UI thread. DRAW_FREE, DRAW and PAINT
							// go to CHOOSE_IMAGE, LAZER and TEACH_DRAW_NEON go to
							// CHOOSE_NEON_IMAGE, and FIRE_WORK goes to MENU. Any other scene stays
							// put, but the guard is still reset.
							GameActivityY.SELF.runOnUiThread(new Runnable() 
							{
								
								@Override
								public void run() 
								{
									// здесь переключение сцен
									
									switch (scene) 
									{
											case DRAW_FREE:
											case DRAW:
												GameActivityY.
													fGetSceneManagerY()
														.fSetScene(Scenes.CHOOSE_IMAGE);
												break;
											case PAINT:
												GameActivityY.
													fGetSceneManagerY()
														.fSetScene(Scenes.CHOOSE_IMAGE);
												
												break;
											case LAZER:
												GameActivityY.
													fGetSceneManagerY()
														.fSetScene(Scenes.CHOOSE_NEON_IMAGE);
												
												break;
											case FIRE_WORK: 
												GameActivityY.
												fGetSceneManagerY()
													.fSetScene(Scenes.MENU);
												
												break;
											case TEACH_DRAW_NEON: 
												GameActivityY.
												fGetSceneManagerY()
													.fSetScene(Scenes.CHOOSE_NEON_IMAGE);
												
												break;
										default:
											break;
									}
									
									isCheckedBTMM = false;
								}
							});
						}
					});
					
					// As a daemon, a thread that is still waiting does not keep the process alive.
					t.setDaemon(true);
					t.start();
				}								
			}//fAction
		};//listener
		
		but.fSetXYCenter(fGetPositionX (0.14f), fGetPositionY (0.045f));
		
		fAddView(but);
		mViewButtons[BUT_BACK_TO_MENU] = new ViewButtonScaleY[]{ but };
	}//fAddButBackToMainMenu
	
	
	private void fAddButCloud (final Scenes scene)
	{
		final ViewButtonScaleY but = new ViewButtonScaleY("gfx/up_panel/but_cloud.png")
		{

			@Override
			protected void fActionTouchDown() {
				super.fActionTouchDown();
				
				AudioY.fPlayEffect(AudioY.AU_UP_BUTTONS);
			}

			@Override
			public void fAction() 
			{
				
				// Closes both lower menus if they exist, then runs the erase effect. There is no
				// guard here, so each tap runs it again.
				if (mGameSceneY.mSubDownMenuY != null)
					mGameSceneY.mSubDownMenuY
						.fSetState(SubDownMenuState.MOVING_FROM_OPEN_TO_CLOSE);
				if (mGameSceneY.mDownMenuY != null)
					mGameSceneY.mDownMenuY
						.fSetState(DownMenuState.MOVING_FROM_OPEN_TO_CLOSE);
				
				
				// действие
				mGameSceneY.mEraseRainY.fRun();
								
			}
		};
		
		but.fSetXYCenter(fGetPositionX (0.627f), fGetPositionY (0.045f));
		
		fAddView(but);
		mViewButtons[BUT_CLOUD] = new ViewButtonScaleY[]{ but };		
	}//fAddButCloud
	
	
	private void fAddButColor (final Scenes scene)
	{
		
		// LAZER and FIRE_WORK get four dark backgrounds from the neon images. TEACH_DRAW_NEON gets
		// two identical near-black buttons, both numbered 0. Every other scene gets four light
		// colors.
		switch (scene) {
			case LAZER:
			case FIRE_WORK:
				mViewButtons[BUT_CHANGE_BACK_COLOR] = 
					new ViewButtonScaleY[] {
					
					new ViewButtonChangeColorY("gfx/up_panel/paint_roll/neon/but_black.png", 
							Color.argb(255, 15, 15, 15), 0),
							
					new ViewButtonChangeColorY("gfx/up_panel/paint_roll/neon/but_blue.png", 
							Color.argb(255, 0, 0, 50), 1),
							
					new ViewButtonChangeColorY("gfx/up_panel/paint_roll/neon/but_green.png", 
							Color.argb(255, 0, 30, 0), 2),
							
					new ViewButtonChangeColorY("gfx/up_panel/paint_roll/neon/but_purple.png", 
							Color.argb(255, 40, 0, 50), 3),
						
					};
				
				break;//LAZER/FIRE_WORK
				
			case TEACH_DRAW_NEON:
				mViewButtons[BUT_CHANGE_BACK_COLOR] = 
				new ViewButtonScaleY[] {
				
				new ViewButtonChangeColorY("gfx/up_panel/paint_roll/neon/but_black.png", 
						Color.argb(255, 5, 5, 5), 0),
						
				new ViewButtonChangeColorY("gfx/up_panel/paint_roll/neon/but_black.png", 
						Color.argb(255, 5, 5, 5), 0),
					};
			
			break;
			
			default:
				mViewButtons[BUT_CHANGE_BACK_COLOR] = 
					new ViewButtonScaleY[] {
					
					new ViewButtonChangeColorY("gfx/up_panel/paint_roll/standart/but_blue.png", 
							Color.argb(255, 80, 190, 255), 0),
							
					new ViewButtonChangeColorY("gfx/up_panel/paint_roll/standart/but_green.png", 
							Color.argb(255, 30, 150, 30), 1),
							
					new ViewButtonChangeColorY("gfx/up_panel/paint_roll/standart/but_white.png", 
							Color.argb(255, 255, 255, 255), 2),
							
					new ViewButtonChangeColorY("gfx/up_panel/paint_roll/standart/but_yellow.png", 
							Color.argb(255, 255, 240, 100), 3),
						
					};
				break;
		}
		
		final ViewButtonScaleY[] arBut = mViewButtons[BUT_CHANGE_BACK_COLOR];
		
		// All buttons are stacked at one position, and fSetColorForChangeBackNext decides which
		// single one is visible.
		for (int i = 0; i < arBut.length; ++i) 
		{
			arBut[i]
					.fSetXYCenter(fGetPositionX (0.38f), fGetPositionY (0.045f));
			fAddView(arBut[i]);
		}// for
		
		// начальная видимая кнопка смены фона
		switch (scene) {
			case LAZER:
			case FIRE_WORK:
				fSetColorForChangeBackNext(1);
				break;
			default:
				fSetColorForChangeBackNext(2);
				break;
		}
	}//fAddButColor
	
	
	private void fAddButDone (final Scenes scene)
	{
		final ViewButtonScaleY but = new ViewButtonScaleY("gfx/up_panel/but_done.png")
		{

			@Override
			protected void fActionTouchDown() {
				super.fActionTouchDown();
				
				AudioY.fPlayEffect(AudioY.AU_CAMERA);
			}

			@Override
			public void fAction() 
			{			
				// Swaps Done for Gallery before saving; the catch below swaps them back if writing
				// fails.
				fTurnOnButton(BUT_GALLERY);
				
				File[] list = null;
				File folder = 
						new File(
								Environment.getExternalStorageDirectory().getAbsolutePath()
												+ "/MY_IMAGES");
					
				// listFiles returns null when the folder is missing or unreadable. In that case
				// list stays null and the name falls back to 0.jpg.
				final File[] listSamp = folder.listFiles();
				if (listSamp != null) {
					int delta = 0;
					int i;
					
					// Nulls every file whose name before .jpg does not parse as an integer, so
					// 7.jpg is kept and cover.jpg is dropped. The count of drops in delta sizes
					// the compacted array exactly.
					for (i = 0; i < listSamp.length; ++i)
						try {
							Integer.valueOf(listSamp[i].getName().split(".jpg")[0]);
						} catch (NumberFormatException ignored) {
							listSamp[i] = null;
							++delta;
						}// catch
					
					list = new File[listSamp.length - delta];
					int num = 0;
					for (i = 0; i < listSamp.length; ++i) {
						if (listSamp[i] != null) {
							list[num] = listSamp[i];
							++num;
						}// if
					}// for
				}// if
				
				
				if (list != null) {
					// Sorts by numeric value rather than text, so 2.jpg comes before 10.jpg and
					// the last element has the highest number.
					Comparator<File> comp = new Comparator<File>() {
						
						@Override
						public int compare(File f1, File f2) {
							final Integer value1 = Integer.valueOf(f1.getName().split(".jpg")[0]);
							final Integer value2 = Integer.valueOf(f2.getName().split(".jpg")[0]);
							
							return value1.compareTo(value2);
						}//compare
					};
					
					Arrays.sort( list, comp );
				}//if
				
				// из пред картиник берем её имя на 1 большее
				String fname = "0.jpg";
				if (list == null) 
				{
					// нулевой файл
					fname = "0.jpg";
				}// if
				else if (list.length == 0){
					// нулевая картинка
					fname = "0.jpg";
				}// if
				else {
					// получим пред картинку отностительно порядка
					String[] splitFirst = list[list.length - 1].getAbsolutePath().split("/");
					// Takes the last path segment of the highest-numbered file and adds one. With
					// 0.jpg, 2.jpg and 10.jpg present, the new file is 11.jpg, so gaps are not
					// reused.
					int num = Integer.valueOf(splitFirst[splitFirst.length - 1].split(".jpg")[0]);
					++num;
					fname = String.valueOf(num) + ".jpg";
				}// else
				
				
				
				// save to sdcard/MY_IMAGES
 				String root = Environment.getExternalStorageDirectory().toString();
		        File myDir = new File(root + "/MY_IMAGES");    
		        // Creates MY_IMAGES if it is missing so the first save can succeed. The result is
		        // not checked; a folder that still can't be written surfaces as the exception
		        // caught below.
		        myDir.mkdirs();

		        File file = new File (myDir, fname);
		        
		        // try-with-resources closes the stream whether or not compress succeeds.
		        try (FileOutputStream out = new FileOutputStream(file)) {
		            
		            Bitmap bitmap = mGameSceneY.mViewFieldY
		            	.fGetFieldBitmap();
		            
		            // Saves the field bitmap as a JPEG at quality 100; a failure is logged and keeps Done.
		            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		            out.flush();

		        } catch (Exception e) {
		            e.printStackTrace();
		            // Nothing was saved, so Done stays for another try.
		            fTurnOnButton(BUT_DONE);
		        }//catch
		}
		};
		
		but.fSetXYCenter(fGetPositionX (0.87f), fGetPositionY (0.046f));
		
		fAddView(but);
		mViewButtons[BUT_DONE] = new ViewButtonScaleY[]{ but };
	}//fAddButDone
	
	
	private void fAddButGallery ()
	{
		final ViewButtonScaleY but = new ViewButtonScaleY("gfx/up_panel/but_gallery.png")
		{

			@Override
			protected void fActionTouchDown() {
				super.fActionTouchDown();
				
				AudioY.fPlayEffect(AudioY.AU_BUT);
			}

			@Override
			public void fAction() 
			{							
				// Releases the players as the back button does, but switches scenes at once, with
				// no interstitial and no guard.
				if (AudioY.mMediaFuses != null) {
					for (int i = 0; i < AudioY.mMediaFuses.length; i++) {
						if (AudioY.mMediaFuses[i] != null) {
							AudioY.mMediaFuses[i].stop();
							AudioY.mMediaFuses[i].release();
							AudioY.mMediaFuses[i] = null;
						}//if
					}//for
				}//if
				
				
				// Sets CURRENT_PAGE to -1 before the gallery scene is entered.
				BraneRenY.CURRENT_PAGE = -1;
				GameActivityY.fGetSceneManagerY().fSetScene(Scenes.GALLERY);				
			}
		};
		
		// Same spot as Done; fTurnOnButton keeps exactly one of the two visible.
		but.fSetXYCenter(fGetPositionX (0.87f), fGetPositionY (0.046f));
		
		fAddView(but);
		mViewButtons[BUT_GALLERY] = new ViewButtonScaleY[]{ but };
	}//fAddButGallery
	
	
	//----------------------------------------------------------------------------------------
	
	class ViewButtonChangeColorY extends ViewButtonScaleY
	{
		/**
		 * The background color applied to the field when this button is tapped.
		 */
		private int mColor;
		/**
		 * This button's position in the color slot, used to pick which button is shown next.
		 */
		private int mNumColor;
		
		public ViewButtonChangeColorY(String name, int color, int numColor)
		{
			super(name);
			
			mColor = color;
			mNumColor = numColor;
		}//ViewButtonChangeColorY ()
		
		@Override
		protected void fActionTouchDown() {
			super.fActionTouchDown();
			
			AudioY.fPlayEffect(AudioY.AU_UP_BUTTONS);
		}

		@Override
		public void fAction() 
		{
			// Closes the lower menus, applies this button's color, runs the pour effect, then
			// hides itself and shows the next button. For example, in the default set tapping
			// yellow (3) shows blue (0).
			if (mGameSceneY.mSubDownMenuY != null)
				mGameSceneY.mSubDownMenuY
					.fSetState(SubDownMenuState.MOVING_FROM_OPEN_TO_CLOSE);
			if (mGameSceneY.mDownMenuY != null)
				mGameSceneY.mDownMenuY
					.fSetState(DownMenuState.MOVING_FROM_OPEN_TO_CLOSE);
			
					
			mGameSceneY.mViewFieldY.fSetBackColor (mColor);
			
			mGameSceneY.mPourColorMagicY.fRun();
			
			fSetColorForChangeBackNext(mNumColor);			
		}
	}//class ViewButtonChangeColorY
	
	
	private void fSetColorForChangeBackNext(int numColor) 
	{
		// установка правильного фона для след нажатия
		// гарантирован массив, а потому можно так коротко
		final ViewButtonScaleY[] arBut = 
				mViewButtons[BUT_CHANGE_BACK_COLOR];							
						
		// Wraps to the start: with four buttons, numColor 3 gives newNum 0, and with two buttons
		// numColor 0 gives 1.
		final int newNum = (numColor + 1) % arBut.length;
		
		// After this loop exactly one button in the slot is visible.
		for (int i = 0; i < arBut.length; i++)
			arBut[i].fSetVisible(i == newNum);
	}//fSetColorForChangeBackNext

	
	public void fTurnOnButton(int but)
	{
		// Any value other than BUT_GALLERY or BUT_DONE leaves visibility unchanged.
		if (but == BUT_GALLERY)
		{
			mViewButtons[BUT_GALLERY][0].fSetVisible(true);
			mViewButtons[BUT_DONE][0].fSetVisible(false);
		}
		else if (but == BUT_DONE)
		{
			mViewButtons[BUT_GALLERY][0].fSetVisible(false);
			mViewButtons[BUT_DONE][0].fSetVisible(true);
		}
	}
}//class UpMenuY
