package evmeVan;

import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.media.MediaPlayer;

import com.cyveto.collorimg.GameActivityY;
import com.cyveto.collorimg.R;

import myLib.AudioY;
import myLib.SizeY;

import scenes.ViewFieldY;

/**
 * One firework. A tap starts it directly in FIREWORK at the touch point. A drawn stroke starts it
 * in FIRE, where a fuse travels along the stroke and explodes at the end. In both cases it removes
 * itself from the field's list when the explosion is done.
 */
public class SparklerY
{
	//внутренние поля
	private SparklerState mState = SparklerState.FIRE;
	private boolean mIsFinished;
	private float mDistance;
	private float mPrevPos;
	private Path mOverPath = new Path();
	private Paint mOverPaint = new Paint();
	/**
	 * The fuse speed is 400 per second, scaled through SizeY.
	 */
	private float mSpeed = SizeY.fGetCurrentSize(400f);
	float[] mPos = new float[2];
	float[] mTan = new float[2];
	private int mIDFuse = -1;
	private ViewFieldFireWorkY mViewFieldFireWorkY;
	private FireWorkY mFireWorkY;
	private int mIDEffect;

	//объекты пути для одного прохода и для всего
	private Path mMainPath;
	private PathMeasure mPathMeasure;
	private float mLenghtPath;
	private FireY mFire;
	
	//----------------------КОНСТРУКТОРЫ----------------------
	//---------------------------------------------------------
	/**Конструктор, начальный
	 * @param numFireWork, viewFieldFireWorky, x, y*/
	public SparklerY(int numFireWork,ViewFieldFireWorkY viewFieldFireWorky, float x, float y)
	{
		mViewFieldFireWorkY = viewFieldFireWorky;

		//создаем фейерверк
		mFireWorkY = new FireWorkY(numFireWork - 1);

		//вызываем обновление, чтоб привести в норму спрайты
		mFireWorkY.fUpdate(0);

		//привязываем точки XY
		mPos[0] = x;
		mPos[1] = y;

		//установка начальной позиции
		mFireWorkY.fSetPosition(mPos[0], mPos[1]);
		
		//состояние сразу становится фейерверком
		mState = SparklerState.FIREWORK;
		
		//звук проигрывания эффекта
		mIDEffect = AudioY.fPlayEffect(AudioY.AU_BUM_0);
	}

	/**Конструктор, анимируем фитильком
	 * @param numFireWork, viewFieldFireWorky, mainPath*/
	public SparklerY(int numFireWork,ViewFieldFireWorkY viewFieldFireWorky, Path mainPath)
	{
		// The fuse is painted in the field's background colour with SRC mode and a thicker stroke
		// than the drawing brush. As it advances, it overwrites the drawn line. The PathMeasure is
		// open (not closed), so the length is the stroke as drawn. fUpdate(0) puts mPos and the
		// flame at the path start before the first draw.
		mViewFieldFireWorkY = viewFieldFireWorky;
		//переданный путь
		mMainPath = mainPath;

		//красим путь в нужный цвет
		fSetColor(viewFieldFireWorky.mCurrentBackColor);
		//создаем измеритель
		mPathMeasure = new PathMeasure(mMainPath,false);
		//получаем длинну пути
		mLenghtPath = mPathMeasure.getLength();
		//Создаем фитилек
		mFire = new FireY();
		//создаем фейерверк
		mFireWorkY = new FireWorkY(numFireWork - 1);
		
		//вызываем обновление, чтоб привести в норму спрайты
		fUpdate(0);
		
		//Находим свободный медиаплеер, на который надо подгрузить и воспроизвести звук фитиля
        for(int i=0;i<AudioY.mMediaFuses.length;i++)
            if (AudioY.mMediaFuses[i] == null)
            {
            	// Only the first free slot is considered. With sound off, or with no free slot,
            	// mIDFuse stays -1 and no fuse sound plays.
            	if(AudioY.mSoundIsTurnedOn)
            	{
	                mIDFuse = i;//теперь знаем ID волшебства
	                AudioY.mMediaFuses[i] = MediaPlayer.create(GameActivityY.SELF, R.raw.fuse);
	                AudioY.mMediaFuses[i].setVolume(1.0f, 1.0f);
	                AudioY.mMediaFuses[i].setLooping(true);
	                AudioY.mMediaFuses[i].start();
            	}
                break;
            }//конец IF
	}//конец конструктора
	
	//-------------------НЕПОСРЕДСТВЕННЫЕ ФУНКЦИИ------------------
	//-------------------------------------------------------------
	/**Обновляет position сточки для последующего рисования на field bitmap*/
	public void fUpdate(float delta)
	{
		switch (mState)
		{
		case FIRE:
			// mIsFinished is set in fDrawPath, not here, so the explosion starts on the first
			// update after a draw has reached the path end.
			if (!mIsFinished)
			{
				// mDistance may run past the path length. PathMeasure clamps it, so mPos stays at
				// the end.
				mDistance += mSpeed * delta;

				//позиция текущей точки на графике к примеру
				mPathMeasure.getPosTan(mDistance, mPos, mTan);

				//обновление фитилька
				mFire.fUpdate(delta);
				
				//Задаем позицию обновляемому фитильку
				mFire.fSetPosition(mPos[0], mPos[1]);
			}//конец IF 2
			else
			{
				mFireWorkY.fUpdate(delta);
				mFireWorkY.fSetPosition(mPos[0], mPos[1]);
				// mPos still holds the last fuse position, so the explosion appears where the fuse
				// ended.
				mState = SparklerState.FIREWORK;
				
				// The looping fuse player is released and its slot freed only if it is still
				// playing.
				if(mIDFuse != -1)
					if(AudioY.mMediaFuses[mIDFuse] != null)
						if(AudioY.mMediaFuses[mIDFuse].isPlaying())
						{
							AudioY.mMediaFuses[mIDFuse].stop();
                            AudioY.mMediaFuses[mIDFuse].release();
                            AudioY.mMediaFuses[mIDFuse] = null;
						}
				
				//воспроизводим звуковой эффект взрыва
				mIDEffect = AudioY.fPlayEffect(AudioY.AU_BUM_0);
			}//конец ELSE
			break;//конец анимации
		case FIREWORK://анимируем фейерверк
			mFireWorkY.fUpdate(delta);
			mFireWorkY.fSetPosition(mPos[0], mPos[1]);
			//достигнув предельного масштаба, удаляем себя из списка
			if(mFireWorkY.fGetScale() > 1.7f)
			{
				// The list removal is the only way a sparkler ends, apart from the field clearing
				// its list.
				mViewFieldFireWorkY.mSparklers.remove(this);
			}
			break;//конец анимации фейерверка
		}//конец SWITCH
	}//конец функции
	
	/** Рисует сегмемент пути*/
	protected void fDrawPath(Canvas canvas)
	{
		switch (mState)
		{
		case FIRE://анимируем фитильком
			if (!mIsFinished)
			{
				// The negated test also catches a NaN distance. The distance is clamped to the
				// end, so the last segment stops exactly there.
				if (!(mDistance < mLenghtPath))
				{
					mIsFinished = true;
					mDistance = mLenghtPath;
				}//конец IF 1

				//получаем часть всего пути
				mPathMeasure.getSegment(mPrevPos, mDistance, mOverPath, true);
				mPrevPos = mDistance;
				
				//рисуем эту часть пути на переданный Canvas
				canvas.drawPath(mOverPath, mOverPaint);

				//убираем весь путь
				mOverPath.reset();
			}//конец IF
			break;//концец анимации фитилька
		default:
				
			break;
		}//конец SWITCH
	}//конец функции fDrawPath
	
	/**Отрисовка огня*/
	protected void fDrawFire(Canvas canvas)
	{
		// The flame and explosion go on the canvas passed in. The caller decides whether that is
		// the screen or a copy.
		switch (mState)
		{
		case FIRE://анимация огня
			mFire.fDraw(canvas);
			break;
		case FIREWORK://анимация фейерверка
			mFireWorkY.fDraw(canvas);
			break;
		default:

			break;
		}//конец SWITCH
	}//конец функции OnDrawFire

	/** Настройка стартовых параметров*/
	public void fSetColor(int color)
	{
		// The colour is fixed when this is called. A later background change does not recolour an
		// existing fuse.
		mOverPaint = new Paint();
		mOverPaint.setAntiAlias(true);
		mOverPaint.setPathEffect(new CornerPathEffect(100));
		mOverPaint.setStyle(Paint.Style.STROKE);
		mOverPaint.setStrokeJoin(Paint.Join.ROUND);
		mOverPaint.setStrokeCap(Paint.Cap.ROUND);
		mOverPaint.setColor(color);
		// SRC replaces pixels instead of blending, so the fuse fully covers the line under it.
		mOverPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
		mOverPaint.setStrokeWidth(ViewFieldY.TOOL_SIZE_THICK * 1.2f);
	}

	/**Останавливает звуки*/
	public void fStopSound()
	{
		//если еще не отпущен MEDIA PLAYER, то отпускаем
		if(mIDFuse != -1)
			if(AudioY.mMediaFuses[mIDFuse] != null)
				if(AudioY.mMediaFuses[mIDFuse].isPlaying())
				{
					AudioY.mMediaFuses[mIDFuse].stop();
                    AudioY.mMediaFuses[mIDFuse].release();
                    AudioY.mMediaFuses[mIDFuse] = null;
				}
		
		//выключаем звук взрыва если до сих пор играл
		AudioY.fStopEffect(mIDEffect);
	}
	//---------------------------------------------------
	/** Status*/
	public enum SparklerState {FIRE,FIREWORK}
}//конец класса
