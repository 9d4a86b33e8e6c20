package braneRen;

import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

import myLib.SizeY;
import myLib.ViewGroupSingleY;

/**
 * Shows one page of up to IMAGES_ACCOUNT thumbnails from MY_IMAGES, ordered by number, and sets
 * the paging flags that BraneRenY reads.
 */
public class GroupButtonsGalleryY extends ViewGroupSingleY {
	public static final int IMAGES_ACCOUNT = 10;
	
	private ViewButtonGalleryY[] mButtons;	
	private float mLength;

	public GroupButtonsGalleryY() {
		fCreateButtons();
		// mButtons stays null when the folder can't be listed, so there is nothing to place.
		if (mButtons != null)
			fSetButtonsOnPositions();
	}
	
	public float fGetLength() {
		return mLength;
	}
	
	private void fCreateButtons() {
		File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/MY_IMAGES");
		File[] listSamp = folder.listFiles();
		if (listSamp != null) {
			// keep only files whose names are numbers
			int delta = 0;
			for (int i=0; i<listSamp.length; i++) {
				try {
					// Only names whose part before ".jpg" parses as an int are kept, because the
					// comparator below parses the same part.
					Integer.valueOf(listSamp[i].getName().split(".jpg")[0]);
				} catch (NumberFormatException e) {
					listSamp[i] = null;
					delta++;
					continue;
				}
				// A file that does not decode as an image is left out too, as it gives no thumbnail.
				BitmapFactory.Options bounds = new BitmapFactory.Options();
				bounds.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(listSamp[i].getPath(), bounds);
				if (bounds.outWidth <= 0) {
					listSamp[i] = null;
					delta++;
				}
			}
			// The array is sized to the kept files, e.g. 12 listed with 2 rejected gives 10.
			File[] list = new File[listSamp.length - delta];
			int num = 0;
			for (int i=0; i<listSamp.length; i++) {
				if (listSamp[i] != null)
					list[num++] = listSamp[i];
			}
			
			Comparator<File> comp = new Comparator<File>() {
				@Override
	        	public int compare(File file1, File file2) {
	        		Integer first = Integer.valueOf(file1.getName().split(".jpg")[0]);
	        		Integer second = Integer.valueOf(file2.getName().split(".jpg")[0]);
	        		return first.compareTo(second);
	        	}
			};
			Arrays.sort(list, comp);

			// -1 means open the last page
			if (BraneRenY.CURRENT_PAGE == -1)
				BraneRenY.CURRENT_PAGE = (list.length - 1) / IMAGES_ACCOUNT;
			else {
				// A page past the end, e.g. after the images are reduced to fewer pages, steps
				// back to the last page, and never below 0.
				if (BraneRenY.CURRENT_PAGE > (list.length - 1) / IMAGES_ACCOUNT) {
					BraneRenY.CURRENT_PAGE = (list.length - 1) / IMAGES_ACCOUNT;
					if (BraneRenY.CURRENT_PAGE < 0)
						BraneRenY.CURRENT_PAGE = 0;
				}
			}

			int lenght;
			if (list.length > (BraneRenY.CURRENT_PAGE + 1) * IMAGES_ACCOUNT)
				lenght = (BraneRenY.CURRENT_PAGE + 1) * IMAGES_ACCOUNT;
			else
				lenght = list.length;
			// With 23 images on page 2, lenght is 23, so 3 buttons are made from index 20.
			mButtons = new ViewButtonGalleryY[lenght - BraneRenY.CURRENT_PAGE * IMAGES_ACCOUNT];
			for (int i=0; i<mButtons.length; i++) {
				ViewButtonGalleryY buttonImage = new ViewButtonGalleryY(list[BraneRenY.CURRENT_PAGE * IMAGES_ACCOUNT + i].getAbsolutePath());
				fAddView(buttonImage);
				mButtons[i] = buttonImage;
			}
			
			BraneRenY.BUT_PREV_VISIBLE = BraneRenY.CURRENT_PAGE > 0;
			BraneRenY.BUT_NEXT_VISIBLE = BraneRenY.CURRENT_PAGE < (list.length - 1) / IMAGES_ACCOUNT;
		}
	}
	
	private void fSetButtonsOnPositions() {
		float leftX = SizeY.DISPLAY_WIDTH / 2 - SizeY.fGetCurrentSize(180.0f);
		float rightX = SizeY.DISPLAY_WIDTH / 2 + SizeY.fGetCurrentSize(180.0f);
		float pY = 0.0f;
		final float deltaY = 0.3f;
		// Two columns: each even index starts a new row 0.3 of screen height lower and adds that
		// to the scroll length.
		for (int i=0; i<mButtons.length; i++) {
			float pX;
			if (i % 2 == 0) {
				pX = leftX;
				pY += deltaY;
				mLength += SizeY.DISPLAY_HEIGHT * deltaY;
			} else {
				pX = rightX;
			}
			mButtons[i].fSetXYCenter(pX, SizeY.fGetPositionY(pY));
		}
		// The scroll length is the rows times 0.3H, minus 0.6H, with a floor of H/20. For example,
		// 5 rows give 0.9H.
		mLength -= SizeY.DISPLAY_HEIGHT * 0.6f;
		if (mLength < SizeY.DISPLAY_HEIGHT / 20.0f) mLength = SizeY.DISPLAY_HEIGHT / 20.0f;
	}
	
	public void fCheckOnHitting(float pX, float pY) {
		if (mButtons != null)
			for (ViewButtonGalleryY buttonImage : mButtons) {
				if (buttonImage != null && buttonImage.fCheckOnHitting(pX, pY))
					return;
			}
	}
}
