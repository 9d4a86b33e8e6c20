package evmeVan;

import android.graphics.Canvas;
import android.graphics.Paint;

import scenes.SpriteY;

/**
 * A looping three-frame fuse flame that SparklerY moves along the drawn path.
 */
public class FireY
{
	private SpriteY[] mFireSprites;
	private int mFrameCounter;
	private float mTime;
	private Paint mPaint;
	
	/**Конструктор*/
	public FireY()
	{
		mPaint = new Paint();
		fCreateSprites();
	}
	
	/**Создание спрайтов внутри класса*/
	private void fCreateSprites()
	{
		mFireSprites = new SpriteY[3];
		
		//создаем новые спрайты
		for(int i=0;i<mFireSprites.length;i++)
			mFireSprites[i] = new SpriteY("gfx/game/field_draw/fireworks/fire/0/" + String.valueOf(i) + ".png");
	}
	
	/**Обновление элементов*/
	public void fUpdate(float delta)
	{
		//обновляем время, + нужно переключить спрайт на другой
		mTime += delta;
		
		//Если время переключения наконец подошло наступило
		if(mTime > 0.04f)
		{
			//обновляем время, увеличиваем фрейм, проверяем на целостность
			mTime = 0;
			mFrameCounter++;
			// Frames change after more than 0.04 s. Leftover time is dropped, so the real frame
			// rate depends on delta.
			mFrameCounter%=mFireSprites.length;
		}//конец IF
	}//конец функции Update
	
	/**Отрисовка элементов
	 * @param - передаем Canvas*/
	protected void fDraw(Canvas canvas)
	{
		mFireSprites[mFrameCounter].fDrawSprite(canvas,mPaint);
	}
	
	/**Настройка позиции
	 * @param x - x
	 * @param y - y
	 * */
	public void fSetPosition(float x, float y)
	{
		// All three sprites are moved together, so whichever frame fDraw picks shows at the same
		// spot.
		for(int i=0;i<mFireSprites.length;i++)
			mFireSprites[i].fSetXYInPixelsInCenter(x, y);
	}
}//конец класса
