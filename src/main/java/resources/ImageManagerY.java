/*
 * Reads the list of files in the asset folder gfx/game/field_draw/pictures/<numImage>. Each file
 * name holds the parts of one picture item. The name is split into an index, x, y and a colour
 * number, and the item is stored at that index. The getters read the stored items by that index.
 */
package resources;

import com.cyveto.collorimg.GameActivityY;

public class ImageManagerY {

	private ImageItemY [] mItems;
	
	public ImageManagerY(int numImage){
		
		String path = "gfx/game/field_draw/pictures/"+String.valueOf(numImage);
		String [] list = GameActivityY.fGetAssetManager().fGetList(path);
		
		// The array has one slot per listed file, so the indices in the names must be 0 to n-1,
		// each used once. An index that is too big throws, and an unused index leaves a null slot.
		mItems = new ImageItemY[list.length];
		
		for( int i = 0;i < list.length; i++ ){
			
			// file name format: index_x_y_colorIndex
			String [] split = list[i].split("_");
					
			// For example, "3_120.5_40_2" fills slot 3 with x 120.5, y 40, ColorsY.ALL_COLORS[2]
			// and the folder path joined with the name.
			mItems[Integer.valueOf(split[0])] = new ImageItemY(Float.valueOf(split[1]), Float.valueOf(split[2]), ColorsY.ALL_COLORS[Integer.valueOf(split[3])], path+"/"+list[i]);
			}
	}
	
	public float fGetX(int numItem){
		return mItems[numItem].X;
	}
	
public float fGetY(int numItem){
		return mItems[numItem].Y;
	}
	
public int fGetColor(int numItem){
	return mItems[numItem].INDEX_COLOR;
}

public String fGetPath(int numItem){
	return mItems[numItem].PATH;
}

/**
 * Equals the number of files listed in the folder.
 */
public int fGetLenght(){
	return mItems.length;
}
	
}
