package resources;

/**
 * One picture file: its native position, its colour and its asset path.
 */
public class ImageItemY {
	public final float X;
	public final float Y;
	public final int INDEX_COLOR;
	public final String PATH;

	public ImageItemY(float x, float y, int color, String path) {
		X = x;
		Y = y;
		INDEX_COLOR = color;
		PATH = path;
	}
}
