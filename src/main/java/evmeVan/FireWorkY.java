package evmeVan;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import scenes.SpriteY;

/**
 * One animated explosion that alternates two sprite frames and grows from scale 1.1 by 0.4 per
 * second. SparklerY drops it once the scale passes 1.7, which takes about 1.5 s.
 */
public class FireWorkY
{
	private SpriteY[] mFireWorkSprites;
	private int mFrameCounter;
	private float mTime;
	private float mScale = 1.1f;
	private Paint mPaint;
	private Matrix mMatrix;
	
	/**Конструктор*/
	public FireWorkY(int num)
	{
		mPaint = new Paint();
		mMatrix = new Matrix();
		fCreateSprites(num);
	}
	
	/**Вернет состояние scale*/
	public float fGetScale()
	{
		return mScale;
	}
	
	/**Создание спрайтов внутри класса*/
	private void fCreateSprites(int num)
	{
		mFireWorkSprites = new SpriteY[2];
		
		//создаем новые спрайты
		for(int i=0;i<mFireWorkSprites.length;i++)
			mFireWorkSprites[i] = new SpriteY("gfx/game/field_draw/fireworks/firework/" + String.valueOf(num) + "/" + String.valueOf(i) + ".png");
	}
	
	/**Обновление элементов*/
	public void fUpdate(float delta)
	{
		// The growth depends on time, not frames. For example, delta 0.5 adds 0.2 to the scale.
		mScale += delta*0.4f;
		//обновляем время,+ нужно переключить спрайт на другой
		mTime += delta;
		
		//Если время переключения наконец подошло наступило
		if(mTime > 0.12f)
		{
			//обновляем время, увеличиваем фрейм, проверяем на целостность
			mTime = 0;
			mFrameCounter++;
			// This keeps the frame index at 0 or 1, so fDraw never indexes past the two sprites.
			mFrameCounter%=mFireWorkSprites.length;
		}//конец IF
	}//конец функции Update
	
	/**Отрисовка элементов
	 * @param - передаем Canvas*/
	protected void fDraw(Canvas canvas)
	{
		mFireWorkSprites[mFrameCounter].fDrawSprite(canvas,mMatrix,mPaint);
	}
	
	/**Настройка позиции
	 * @param x - x
	 * @param y - y
	 * */
	public void fSetPosition(float x, float y)
	{
		// This uses the current frame's bitmap, so call it after fUpdate. Otherwise the matrix is
		// built from the size of the previous frame.
		Bitmap b = mFireWorkSprites[mFrameCounter].fGetBitmap();
		
		// Scaling about the bitmap centre and then shifting by half its size puts the sprite's
		// centre on (x, y).
		mMatrix.setScale(mScale, mScale, b.getWidth()/2, b.getHeight()/2);
		mMatrix.postTranslate(x - b.getWidth()/2, y - b.getHeight()/2);
	}
}//конец класса
